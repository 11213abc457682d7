package jp.pelvaren.twitwick2

import android.os.Looper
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
}
