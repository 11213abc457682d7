/*
 * Holds the signed-in account's access token and secret in a process-wide singleton, loaded from a
 * private preference file when it is first created. Assigning token or tokenSecret changes only
 * memory until save or clearAccessToken writes to preferences. The companion also holds request
 * token and OAuth authorization objects as lateinit fields, which throw if read before they are
 * assigned.
 */
package jp.pelvaren.twitwick2.models

import android.content.Context
import android.content.SharedPreferences
import twitter4j.auth.OAuthAuthorization
import twitter4j.auth.RequestToken

class Auth private constructor(context: Context) {

    private val preferences: SharedPreferences
    var token: String? = null
    var tokenSecret: String? = null

    val isLogin: Boolean
        get() = token != null && tokenSecret != null

    init {
        // Both values default to null, so with nothing stored isLogin starts out false.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        token = preferences.getString(TOKEN_NAME, null)
        tokenSecret = preferences.getString(TOKEN_SECRET_NAME, null)
    }

    fun save() {
        val editor = preferences.edit()
        editor.putString(TOKEN_NAME, token)
        editor.putString(TOKEN_SECRET_NAME, tokenSecret)
        // apply writes in the background, while the in-memory fields are already current for other
        // readers.
        editor.apply()
    }

    /**
     * Removes the stored keys and forgets token and tokenSecret, so isLogin turns false.
     */
    fun clearAccessToken() {
        token = null
        tokenSecret = null
        val editor = preferences.edit()
        editor.putString(TOKEN_NAME, null)
        editor.putString(TOKEN_SECRET_NAME, null)
        editor.apply()
    }

    companion object {

        lateinit var requestToken: RequestToken
        lateinit var oauth:OAuthAuthorization
        private var singleton: Auth? = null
        private var TOKEN_NAME = "token"
        private var TOKEN_SECRET_NAME = "token_secret"
        private var PREF_NAME = "twitter_access_token"
        private val PREF_MULTI_ACCOUNT = "multi_accounts"

        /**
         * Only the first caller's context builds the instance, and later calls return the same
         * object whatever context they pass.
         */
        fun getInstance(context: Context): Auth? {
            if (singleton == null) {
                singleton = Auth(context)
            }
            return singleton
        }
    }
}
