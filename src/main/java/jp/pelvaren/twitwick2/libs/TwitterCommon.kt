/*
 * Builds twitter4j clients set up with the app's consumer key and secret from string resources,
 * and keeps a separate preference store that maps each account's access token to its secret. The
 * one-argument overload adds the signed-in token pair from the Auth singleton when both parts are
 * set, and otherwise returns a client with no user token. The other overload uses the pair the
 * caller passes. loadAccounts fills the multi-account store from the Auth pair the first time it
 * finds the store empty.
 */
package jp.pelvaren.twitwick2.libs

import android.content.Context
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.models.Auth
import twitter4j.Twitter
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken

object TwitterCommon {

    private var PREF_MULTI_ACCOUNT = "multi_accounts"

    fun getTwitterInstance(context: Context): Twitter {

        val consumerKey = context.getString(R.string.consumer_key)
        val consumerKeySecret = context.getString(R.string.consumer_key_secret)

        val twitter = TwitterFactory().instance
        twitter.setOAuthConsumer(consumerKey, consumerKeySecret)

        if (hasAccessToken(context))
            twitter.oAuthAccessToken = loadAccessToken(context)

        return twitter
    }

    fun getTwitterInstance(context: Context, token: String, secret: String): Twitter {

        val consumerKey = context.getString(R.string.consumer_key)
        val consumerKeySecret = context.getString(R.string.consumer_key_secret)

        val twitter = TwitterFactory().instance
        twitter.setOAuthConsumer(consumerKey, consumerKeySecret)

        twitter.oAuthAccessToken = AccessToken(token, secret)

        return twitter
    }

    private fun hasAccessToken(context: Context) = loadAccessToken(context) != null


    /**
     * Returns null unless both token and tokenSecret are set on the Auth singleton.
     */
    fun loadAccessToken(context: Context): AccessToken? {

        val token = Auth.getInstance(context)?.token
        val tokenSecret = Auth.getInstance(context)?.tokenSecret

        return if (token != null && tokenSecret != null) AccessToken(token, tokenSecret) else null
    }

    fun storeAccounts(context: Context, token: String, tokenSecret: String) {

        val pref = context.getSharedPreferences(PREF_MULTI_ACCOUNT, Context.MODE_PRIVATE)
        val editor = pref.edit()

        // The token itself is the key, so storing the same token again overwrites its secret
        // instead of adding a second entry.
        editor.putString(token, tokenSecret)
        editor.apply()
    }

    fun loadAccounts(context: Context) : HashMap<String, String> {
        val pref = context.getSharedPreferences(PREF_MULTI_ACCOUNT, Context.MODE_PRIVATE)

        val accounts : HashMap<String, String>

        // Precondition: when the store is empty, a signed-in Auth pair must exist, or the !! below
        // throws NullPointerException.
        if (pref == null || pref.all.size == 0) {
            accounts = HashMap<String, String>()
            val accessToken = TwitterCommon.loadAccessToken(context)
            accounts.put(accessToken!!.token, accessToken!!.tokenSecret)

            TwitterCommon.storeAccounts(context, accessToken!!.token, accessToken!!.tokenSecret)
        } else {
            // Entries come back keyed by token with the secret as value, as storeAccounts wrote
            // them.
            accounts = pref.all as HashMap<String, String>
        }

        return accounts

    }
}
