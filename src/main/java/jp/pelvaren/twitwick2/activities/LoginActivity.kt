package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.models.Auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import twitter4j.TwitterException
import twitter4j.auth.OAuthAuthorization
import twitter4j.conf.ConfigurationContext

class LoginActivity : AppCompatActivity() {

    // Cancelled in onDestroy, so a token that arrives later opens no browser from this screen.
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login)

        // ログインボタン
        findViewById<Button>(R.id.login_button).setOnClickListener {
            execAuth()
        }
    }
    fun execAuth() {
        val conf = ConfigurationContext.getInstance()
        // Each tap replaces the shared authorization, so an earlier request token no longer
        // matches it.
        Auth.oauth = OAuthAuthorization(conf)
        Auth.oauth.setOAuthConsumer(getString(R.string.consumer_key), getString(R.string.consumer_key_secret))

        scope.launch {
            // Fetching the request token is network work, so it runs on IO. It is then stored on
            // Auth so it outlives this activity. A failure is told, and the button can be tapped
            // again.
            try {
                Auth.requestToken = withContext(Dispatchers.IO) {
                    // The browser returns to the app through this custom-scheme callback.
                    Auth.oauth.getOAuthRequestToken("twitwick://CallBackActivity")
                }
            } catch (e: TwitterException) {
                e.printStackTrace()
                Toast.makeText(this@LoginActivity, R.string.login_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val OAuthURL = Auth.requestToken.authorizationURL

            // ブラウザで認証ページを開く
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(OAuthURL))
            startActivityForResult(intent, 0)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
