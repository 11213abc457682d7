/*
 * Drives the detail screen for one tweet. Click handlers either route to another screen through
 * DetailRouter or hand the work to DetailInteractor. The presenter is also the interactor's
 * output, so the flow is: view click, presenter, interactor, back to the presenter, then a success
 * or error call on the view. The view must be an Activity, because it is cast once at construction
 * and then serves both as the navigation source and as the Context.
 */
package jp.pelvaren.twitwick2.ui.detail

import android.app.Activity

import jp.pelvaren.twitwick2.models.Page
import jp.pelvaren.twitwick2.models.Tweet

import twitter4j.User

class DetailPresenter(val view: DetailContract.View, val tweet: Tweet) : DetailContract.Presenter, DetailContract.DetailInteractorOutput {

    val router = DetailRouter()
    val interactor = DetailInteractor(this)
    /**
     * Throws ClassCastException at construction if the view is not an Activity. Every router call
     * and every interactor call depends on this reference.
     */
    val activity = view as Activity

    override fun onClickUserProfile() {
        router.openUserProfile(activity, tweet)
    }

    override fun onClickContent() {
        view.showContentDialog()
    }

    /**
     * The tweet's isFavorite flag picks the call: a favorited tweet is unfavorited, otherwise it
     * is favorited. Results return on onUnFavoriteResult or onFavoriteResult respectively.
     */
    override fun onClickFavorite() {
        val applicationContext = activity.applicationContext
        if (tweet.isFavorite) {
            interactor.unfavorite(applicationContext, tweet)
        } else {
            interactor.favorite(applicationContext, tweet)
        }
    }

    override fun onFavoriteResult(result: Boolean) {
        if (result) view.showFavoriteSuccess() else view.showFavoriteError()
    }

    override fun onUnFavoriteResult(result: Boolean) {
        if (result) view.showUnfavoriteSuccess() else view.showUnfavoriteError()
    }

    override fun onClickReply() {
        router.openPostReply(activity, tweet)
    }

    override fun onClickRetweet() {
        // Retweet receives the Activity itself as its Context, while favorite and remove receive
        // the application context.
        interactor.retweet(activity, tweet)
    }

    override fun onRetweetResult(result: Boolean) {
        if (result) view.showRetweetSuccess() else view.showRetweetError()
    }

    override fun onClickQuote() {
        router.openPostQuote(activity, tweet)
    }

    /**
     * Removes the tweet at once; no confirmation dialog is shown before the interactor is called.
     */
    override fun onClickRemove() {
        val applicationContext = activity.applicationContext
        interactor.remove(applicationContext, tweet)
    }

    override fun onRemoveResult(result: Boolean) {
        if (result) view.showRemoveSuccess() else view.showRemoveError()
    }

    override fun onClickQuoted() {
        // Only a status that carries a quoted status opens a new detail screen, wrapped in a fresh
        // Tweet. Otherwise the click does nothing.
        val quotedStatus = tweet.status?.quotedStatus
        if (quotedStatus != null) {
            router.openTweetDetail(activity, Tweet(quotedStatus))
        }
    }

    override fun onClickShare() {
        router.openShare(activity, tweet)
    }

    override fun onClickVideoPlay() {
        router.openVideoPlay(activity, tweet)
    }

    override fun onClickMoreRetweeters() {
        router.openRetweeters(activity, tweet)
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    /**
     * List results pass straight through to the view as the same references, without filtering.
     */
    override fun onPagesLoadResult(pages: ArrayList<Page>) {
        view.showPages(pages)
    }

    override fun onRetweetersLoadResult(users: ArrayList<User>) {
        view.showRetweeters(users)
    }

    override fun onConversationLoadResult(tweets: ArrayList<Tweet>) {
        view.showConversations(tweets)
    }
}
