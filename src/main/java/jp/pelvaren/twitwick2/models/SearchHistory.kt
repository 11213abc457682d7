/*
 * Wraps DiscCache's keyword storage in RxJava Singles, so search history is read and written on an
 * IO thread and reported on the Android main thread. As a Kotlin object it keeps no state of its
 * own, and the keywords exist only in what DiscCache stores.
 */
package jp.pelvaren.twitwick2.models

import android.content.Context

import java.util.ArrayList

import jp.pelvaren.twitwick2.libs.DiscCache

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object SearchHistory {

    /**
     * Emits the keywords DiscCache returns. Any exception becomes onError without being logged,
     * unlike the calls in List.
     */
    fun loadHistory(context: Context): Single<ArrayList<String>> = Single
            .create<ArrayList<String>> { subscriber ->
                try {
                    subscriber.onSuccess(
                            DiscCache.loadKeywords(context))
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Hands the whole keyword list to DiscCache and emits true once it returns, so false is never
     * emitted.
     */
    fun saveHistory(context: Context, keywords: ArrayList<String>): Single<Boolean> = Single
            .create<Boolean> { subscriber ->
                try {
                    DiscCache.saveKeywords(context, keywords)
                    subscriber.onSuccess(true)
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
