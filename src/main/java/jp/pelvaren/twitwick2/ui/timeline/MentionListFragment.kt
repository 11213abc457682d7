/*
 * A tweet list whose pages come from Tweet.loadMentions, given the hosting activity and the
 * paging.
 */
package jp.pelvaren.twitwick2.ui.timeline

import jp.pelvaren.twitwick2.models.Tweet
import rx.Single
import twitter4j.Paging

class MentionListFragment : TweetListFragment() {
    override fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> = Tweet.loadMentions(activity!!, paging)
}
