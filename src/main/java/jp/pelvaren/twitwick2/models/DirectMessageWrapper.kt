/*
 * Wraps four twitter4j direct-message calls as RxJava 1 Singles: listing sent messages, listing
 * received messages, deleting one by id and sending one to a user id. Each Single builds a fresh
 * client from the Auth-stored token when it is subscribed and runs the blocking call on the io
 * scheduler. It then delivers the result, or any thrown exception, on the Android main thread.
 * Nothing runs until subscription, and each new subscription repeats the network call.
 */
package jp.pelvaren.twitwick2.models

import android.content.Context
import jp.pelvaren.twitwick2.libs.TwitterCommon
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import twitter4j.DirectMessage
import twitter4j.Paging
import twitter4j.ResponseList

object DirectMessageWrapper {

    fun loadSent(context: Context, paging: Paging?) = Single.create(object : Single.OnSubscribe<ResponseList<DirectMessage>> {
        override fun call(subscriber: SingleSubscriber<in ResponseList<DirectMessage>>) {
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                // A null paging uses the no-argument call with the API's defaults; otherwise the
                // given Paging controls which page is fetched.
                if (paging == null) {
                    subscriber.onSuccess(twitter.sentDirectMessages)
                } else {
                    subscriber.onSuccess(twitter.getSentDirectMessages(paging))
                }
            } catch (e: Exception) {
                // Exceptions from building the client or from the request reach the subscriber as
                // onError rather than escaping the subscribe call.
                subscriber.onError(e)
            }

        }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun loadReceived(context: Context, paging: Paging?) = Single.create(object : Single.OnSubscribe<ResponseList<DirectMessage>> {
        override fun call(subscriber: SingleSubscriber<in ResponseList<DirectMessage>>) {
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                // Same paging rule as loadSent, applied to received messages.
                if (paging == null) {
                    subscriber.onSuccess(twitter.directMessages)
                } else {
                    subscriber.onSuccess(twitter.getDirectMessages(paging))
                }
            } catch (e: Exception) {
                subscriber.onError(e)
            }

        }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun remove(context: Context, directMessageId: Long) = Single.create(object : Single.OnSubscribe<Boolean> {
        override fun call(subscriber: SingleSubscriber<in Boolean>) {
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                // true is emitted only after destroyDirectMessage returns, and the value that call
                // returns is discarded.
                twitter.destroyDirectMessage(directMessageId)
                subscriber.onSuccess(true)
            } catch (e: Exception) {
                subscriber.onError(e)
            }

        }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun send(context: Context, toUserId: Long, message: String) = Single.create(object : Single.OnSubscribe<Boolean> {
        override fun call(subscriber: SingleSubscriber<in Boolean>) {
            try {
                // A failed send reports through onError, so true means the request finished
                // without throwing.
                TwitterCommon.getTwitterInstance(context).sendDirectMessage(toUserId, message)
                subscriber.onSuccess(true)
            } catch (e: Exception) {
                subscriber.onError(e)
            }

        }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
