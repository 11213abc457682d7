package jp.pelvaren.twitwick2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import jp.pelvaren.twitwick2.models.Auth
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import twitterstub.TwitterStub

/**
 * Shared by the tests: the one Twitter stand-in of this JVM, signing in as a seed account, and
 * waiting for Rx and coroutine work by idling the main looper.
 */
object TestSupport {
    val stub: TwitterStub by lazy { TwitterStub.start() }

    private val context get() = RuntimeEnvironment.getApplication()

    /** Forgets the process-wide Auth, so the next getInstance reads the (fresh) preferences. */
    fun signOut() {
        Auth::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Stores an access token for the account as a finished sign-in would. */
    fun signIn(screenName: String): Auth {
        stub
        signOut()
        val (token, secret) = stub.issueToken(screenName)
        val auth = Auth.getInstance(context)!!
        auth.token = token
        auth.tokenSecret = secret
        auth.save()
        return auth
    }

    /** Idles the main looper until the condition holds or ten seconds pass; returns the condition. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The browser's part on the stand-in's authorize page: opens it, then approves (or denies) for
     * the account and returns the callback URL it redirects to.
     */
    fun authorize(authorizationUrl: String, screenName: String, approve: Boolean): String {
        val page = URL(authorizationUrl).readText()
        check(page.contains("<form")) { page }
        val token = Regex("oauth_token=([^&]+)").find(authorizationUrl)!!.groupValues[1]
        val answer = if (approve) "approve=1" else "deny=1"
        val url = URL(stub.baseUrl() + "/oauth/authorize/approve?oauth_token=" + token +
                "&screen_name=" + URLEncoder.encode(screenName, "UTF-8") + "&" + answer)
        val connection = url.openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        check(connection.responseCode == 302) { "authorize answered ${connection.responseCode}" }
        return connection.getHeaderField("Location")
    }
}
