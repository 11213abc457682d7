/*
 * Shows search results for the "keyword" argument. A null arguments bundle throws in onCreate, and
 * a missing keyword throws on the first load.
 */
package jp.pelvaren.twitwick2.ui.timeline

import android.os.Bundle
import jp.pelvaren.twitwick2.models.Tweet
import rx.Single
import twitter4j.Paging

class SearchTweetListFragment : TweetListFragment() {
    private var keyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        keyword = arguments!!.getString("keyword")
        super.onCreate(savedInstanceState)
        keyword?.let { viewModel?.setKeyword(it) }
    }

    /**
     * Ignores paging and sets isReachedLast on every call.
     */
    override fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> {
        isReachedLast = true
        return Tweet.loadSearchTweets(activity!!, keyword!!)
    }
}
