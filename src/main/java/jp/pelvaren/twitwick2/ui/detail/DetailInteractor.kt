/*
 * Runs each tweet action for the detail screen in a new coroutine on the main dispatcher and
 * reports the outcome through the output given to the constructor. Each method awaits a deferred
 * result from `Tweet`, or fetches statuses on the IO dispatcher, and catches any `Throwable` after
 * printing its stack trace. A failure is reported as false for actions and as an empty list for
 * loads. The methods share no state and need no call order.
 */
package jp.pelvaren.twitwick2.ui.detail

import android.content.Context
import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.Page
import jp.pelvaren.twitwick2.models.Tweet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import twitter4j.User

/**
 * Every callback on `interactorOutput` runs on the main dispatcher, because each `launch` starts
 * there.
 */
class DetailInteractor(val interactorOutput: DetailContract.DetailInteractorOutput) :
    DetailContract.Interactor {

    override fun retweet(context: Context, tweet: Tweet) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                tweet.retweet(context).await()
                // Success is reported only after `await` returns without throwing.
                interactorOutput.onRetweetResult(true)
            } catch (t: Throwable) {
                t.printStackTrace()
                interactorOutput.onRetweetResult(false)
            }
        }
    }

    override fun retweeters(context: Context, tweet: Tweet) {
        CoroutineScope(Dispatchers.Main).launch {
            // If loading fails, this empty list is still passed on, so the output sees an empty
            // list and never an error.
            var result = arrayListOf<User>()
            try {
                result = tweet.loadRetweeters(context).await()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            interactorOutput.onRetweetersLoadResult(result)
        }
    }

    override fun conversations(context: Context, tweetId: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            // The recursive walk makes blocking network calls, so it runs on IO; the finished list
            // is delivered back on Main.
            val conversations: ArrayList<Tweet> = withContext(Dispatchers.IO) {
                var conversations = arrayListOf<Tweet>()
                // Follows the reply chain upwards, skipping the tweet being shown
                fun loadConversation(id: Long) {
                    val tweet = TwitterCommon.getTwitterInstance(context).showStatus(id)
                    // For example, opening tweet 30, which replies to 20, which replies to 10,
                    // gives [20, 10], nearest parent first.
                    if (tweet.id != tweetId) {
                        conversations.add(Tweet(tweet))
                    }
                    // twitter4j reports -1 when a status is not a reply, and that ends the
                    // recursion.
                    if (tweet.inReplyToStatusId > -1) {
                        loadConversation(tweet.inReplyToStatusId)
                    }
                }
                // A failed fetch, such as a deleted parent, ends the walk; the tweets found so far
                // are still shown.
                try {
                    loadConversation(tweetId)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                conversations
            }
            interactorOutput.onConversationLoadResult(conversations)
        }
    }

    override fun pages(tweet: Tweet) {
        CoroutineScope(Dispatchers.Main).launch {
            var result = arrayListOf<Page>();
            try {
                // As in `retweeters`, a failure leaves the empty list to be reported.
                result = tweet.loadPages().await()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            interactorOutput.onPagesLoadResult(result)
        }
    }

    override fun favorite(context: Context, tweet: Tweet) {
        CoroutineScope(Dispatchers.Main).launch {
            // The result starts true and becomes false only when the request throws; `unfavorite`
            // and `remove` follow the same pattern.
            var result = true
            try {
                tweet.createFavorite(context).await()
            } catch (t: Throwable) {
                t.printStackTrace()
                result = false
            }
            interactorOutput.onFavoriteResult(result)
        }
    }

    override fun unfavorite(context: Context, tweet: Tweet) {
        CoroutineScope(Dispatchers.Main).launch {
            var result = true
            try {
                tweet.destroyFavorite(context).await()
            } catch (t: Throwable) {
                t.printStackTrace()
                result = false
            }
            interactorOutput.onUnFavoriteResult(result)
        }
    }

    override fun remove(context: Context, tweet: Tweet) {
        CoroutineScope(Dispatchers.Main).launch {
            var result = true
            try {
                tweet.remove(context).await()
            } catch (t: Throwable) {
                t.printStackTrace()
                result = false
            }
            // False here means the delete request threw, for example because of a network or API
            // error.
            interactorOutput.onRemoveResult(result)
        }
    }
}
