/*
 * Shows the tweets of one list, taking its id from the "listId" argument. If the arguments or the
 * key are missing, listId stays 0 and 0 is still passed to loadListTweets.
 */
package jp.pelvaren.twitwick2.ui.timeline

import android.os.Bundle
import jp.pelvaren.twitwick2.models.Tweet
import rx.Single
import twitter4j.Paging

class ListTweetsFragment : TweetListFragment() {

    internal var listId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            listId = it.getLong("listId")
        }
        super.onCreate(savedInstanceState)
    }

    override fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> = Tweet.loadListTweets(activity!!, paging, listId)
}
