/*
 * Caches the signed-in user's avatar URL, display name and screen name in a private preferences
 * file, and fills them from Twitter when any is missing. load first reads the three cached strings
 * on the caller's thread. It then returns a Single that, when subscribed, runs on the io
 * scheduler, does the network lookup only if a field is still null, saves the result and reports
 * on the main thread. The fields are public and mutable, so callers may also set them and call
 * save themselves.
 */
package jp.pelvaren.twitwick2.models.sharedpreferences

import android.content.Context
import android.content.Context.MODE_PRIVATE
import jp.pelvaren.twitwick2.libs.TwitterCommon
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyProfile (private val context: Context) {

    companion object {
        private val PREF_NAME = "my_data"

        private val IMAGE_URL = "imageUrl"
        private val NICKNAME = "nickname"
        private val SCREEN_NAME = "screenName"
    }

    var imageUrl: String? = null
    var nickname: String? = null
    var screenName: String? = null

    /**
     * Obtained once at construction and only used for reading; save asks the context for the same
     * file again.
     */
    private val preferences = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE)

    private fun hasAllData(): Boolean {
        return imageUrl != null && nickname != null && screenName != null
    }

    /**
     * The network call only happens on subscription; until then the fields hold just the cached
     * values, which may be null.
     */
    fun load(): Single<Boolean> {
        imageUrl = preferences.getString(IMAGE_URL, null)
        nickname = preferences.getString(NICKNAME, null)
        screenName = preferences.getString(SCREEN_NAME, null)

        // Fetches the profile from Twitter only when the cached data is incomplete
        return Single.create<Boolean> { subscriber ->
            try {
                if (!hasAllData()) {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    // Looks up the account's own id; the first entry of the returned list is taken
                    // as the current user.
                    val user = twitter.lookupUsers(twitter.id)[0]

                    imageUrl = user.biggerProfileImageURL
                    nickname = user.name
                    screenName = user.screenName

                    save()
                }
                // Emits true whether the data came from the cache or from the network, so the
                // value only signals success.
                subscriber.onSuccess(true)
            } catch (e: Exception) {
                // If getting the client or the lookup throws, the fields keep their cached values
                // because the assignments come after the lookup.
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes all three keys even when a value is null; putString with null removes that key.
     */
    fun save() {
        val editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()
        editor.putString(IMAGE_URL, imageUrl)
        editor.putString(NICKNAME, nickname)
        editor.putString(SCREEN_NAME, screenName)
        editor.apply()
    }
}
