/*
 * A tweet list whose pages come from Tweet.loadRetweets, given the hosting activity and the
 * paging.
 */
package jp.pelvaren.twitwick2.ui.timeline

import jp.pelvaren.twitwick2.models.Tweet
import rx.Single
import twitter4j.Paging

class RetweetListFragment : TweetListFragment() {
    override fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> = Tweet.loadRetweets(activity!!, paging)
}
