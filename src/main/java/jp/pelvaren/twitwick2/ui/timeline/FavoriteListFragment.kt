/*
 * Loads favorited tweets into the shared tweet list. If the "screenName" argument is given, it
 * loads that user's favorites; otherwise it uses the loadFavorites overload that takes no screen
 * name.
 */
package jp.pelvaren.twitwick2.ui.timeline

import android.os.Bundle
import jp.pelvaren.twitwick2.models.Tweet
import rx.Single
import twitter4j.Paging

class FavoriteListFragment : TweetListFragment() {
    internal var screenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            screenName = it.getString("screenName")
        }
        super.onCreate(savedInstanceState)
    }

    override fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> =
        screenName?.let {
            Tweet.loadFavorites(activity!!, paging, it)
        }?: Tweet.loadFavorites(activity!!, paging)
}
