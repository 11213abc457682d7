package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.Auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The browser returns here (twitwick://CallBackActivity) after the authorize page. The verifier is
 * exchanged for the access token, which is saved before MainActivity opens. A denied or failed
 * exchange just closes this screen, back to LoginActivity.
 */
class CallBackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val oauthVerifier = intent.data?.getQueryParameter("oauth_verifier")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val accessToken = withContext(Dispatchers.IO) {
                    Auth.oauth.getOAuthAccessToken(Auth.requestToken, oauthVerifier)
                }
                val auth = Auth.getInstance(this@CallBackActivity)!!
                auth.token = accessToken.token
                auth.tokenSecret = accessToken.tokenSecret
                auth.save()
                TwitterCommon.storeAccounts(this@CallBackActivity, accessToken.token, accessToken.tokenSecret)

                val intent = Intent(this@CallBackActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }
}
