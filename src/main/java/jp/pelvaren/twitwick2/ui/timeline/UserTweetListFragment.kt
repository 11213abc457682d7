/*
 * Shows one user's tweets. The screen name comes from the "screenName" argument or, when that is
 * missing, from MyProfile after load() fills it.
 */
package jp.pelvaren.twitwick2.ui.timeline

import android.os.Bundle
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import rx.Single
import twitter4j.Paging

class UserTweetListFragment : TweetListFragment() {
    internal var screenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            screenName = it.getString("screenName")
        }
        // Without an argument, show the signed-in user's own tweets
        screenName ?: run {
            val profile = MyProfile(activity!!).apply { load() }
            screenName = profile.screenName
        }
        // screenName is settled before super.onCreate runs. If neither source gives one,
        // screenName!! in getTweetListSingle throws.
        super.onCreate(savedInstanceState)
    }

    override fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> = Tweet.loadUserTweets(activity!!, paging, screenName!!)
}
