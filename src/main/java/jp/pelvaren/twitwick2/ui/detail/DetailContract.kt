/*
 * Defines the contracts for the tweet detail screen: a View that shows results, a Presenter that
 * takes clicks and lifecycle events, an Interactor that does the work and reports back through
 * DetailInteractorOutput, and a Router that opens other screens from an Activity. A click reaches
 * the Presenter, which either asks the Router to navigate or asks the Interactor to act.
 * Interactor results come back as Boolean or list callbacks, and the Presenter turns them into
 * View calls.
 */
package jp.pelvaren.twitwick2.ui.detail

import android.app.Activity
import android.content.Context

import jp.pelvaren.twitwick2.models.Page
import jp.pelvaren.twitwick2.models.Tweet

import twitter4j.User

interface DetailContract {
    interface View {
        fun showHashTags()
        fun showImages()
        fun showQuoted()

        fun showFavoriteSuccess()
        fun showFavoriteError()

        fun showUnfavoriteSuccess()
        fun showUnfavoriteError()

        fun showRetweetDialog()
        fun showRetweetSuccess()
        fun showRetweetError()

        fun showConversations(conversations: ArrayList<Tweet>)

        fun showRemoveDialog()
        fun showRemoveSuccess()
        fun showRemoveError()

        fun showContentDialog()

        fun showPages(pages: ArrayList<Page>)
        fun showRetweeters(users: ArrayList<User>)
    }

    interface Presenter {
        fun onClickUserProfile()
        fun onClickContent()
        fun onClickFavorite()
        fun onClickReply()
        fun onClickRetweet()
        fun onClickQuote()
        fun onClickQuoted()
        fun onClickShare()
        fun onClickVideoPlay()
        fun onClickMoreRetweeters()
        fun onClickRemove()

        fun onResume()
        fun onPause()
    }

    /**
     * Each Boolean is true on success and false on failure. DetailPresenter maps it to the
     * matching success or error call on the View.
     */
    interface DetailInteractorOutput {
        fun onFavoriteResult(result: Boolean)
        fun onUnFavoriteResult(result: Boolean)
        fun onRetweetResult(result: Boolean)
        fun onRemoveResult(result: Boolean)

        fun onPagesLoadResult(pages: ArrayList<Page>)
        fun onRetweetersLoadResult(users: ArrayList<User>)
        fun onConversationLoadResult(tweets: ArrayList<Tweet>)
    }

    interface Router {
        fun openUserProfile(activity: Activity, tweet: Tweet)
        fun openRetweeters(activity: Activity, tweet: Tweet)
        fun openPostReply(activity: Activity, tweet: Tweet)
        fun openPostQuote(activity: Activity, tweet: Tweet)
        fun openTweetDetail(activity: Activity, tweet: Tweet)
        fun openShare(activity: Activity, tweet: Tweet)
        fun openVideoPlay(activity: Activity, tweet: Tweet)
    }

    interface Interactor {
        fun favorite(context: Context, tweet: Tweet)
        fun unfavorite(context: Context, tweet: Tweet)
        fun retweet(context: Context, tweet: Tweet)
        fun remove(context: Context, tweet: Tweet)

        /**
         * Unlike the other Interactor calls, pages takes no Context. Its result arrives through
         * onPagesLoadResult.
         */
        fun pages(tweet: Tweet)
        fun retweeters(context: Context, tweet: Tweet)
        /**
         * Takes only a tweet id rather than a Tweet, and answers with onConversationLoadResult.
         */
        fun conversations(context: Context, tweetId: Long)
    }
}
