/*
 * Drives the OAuth sign-in flow under Robolectric: MainActivity with no signed-in Auth starts
 * LoginActivity, the login button leads to a browser ACTION_VIEW intent, TestSupport.authorize
 * answers the stub's authorize page, and the redirect URL is handed to CallBackActivity.
 * signInFromLauncher returns the callback activity once it finishes, together with whatever intent
 * it started. The tests check the resulting timeline, a refused authorization and a server that
 * cannot be reached.
 */
package jp.pelvaren.twitwick2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import jp.pelvaren.twitwick2.activities.CallBackActivity
import jp.pelvaren.twitwick2.activities.LoginActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.models.Auth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** From the launcher to the browser's callback; returns the activity the callback started. */
    private fun signInFromLauncher(screenName: String, approve: Boolean): Pair<Activity, Intent?> {
        // The stub is shared across tests and is not reset here, so a down flag left by an earlier
        // test must be cleared.
        TestSupport.stub.down = false
        // Dropping the cached Auth makes MainActivity see no sign-in, so it starts LoginActivity,
        // whose intent is reused on the next line.
        TestSupport.signOut()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.findViewById<Button>(R.id.login_button).performClick()
        var browser: Intent? = null
        // The login button's work ends asynchronously, so the browser intent is polled for while
        // the main looper idles; the assignment inside the condition keeps the intent that was
        // found.
        assertTrue(TestSupport.idleUntil { browser = shadowOf(login).nextStartedActivity; browser != null })
        assertEquals(Intent.ACTION_VIEW, browser!!.action)

        // authorize returns the Location header of the stub's 302 answer, which must use the app's
        // callback scheme.
        val callback = TestSupport.authorize(browser!!.dataString!!, screenName, approve)
        assertTrue(callback, callback.startsWith("twitwick://CallBackActivity"))
        val back = Robolectric.buildActivity(CallBackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(callback))).setup().get()
        // The wait's result is ignored; the returned intent is null when the callback started
        // nothing.
        TestSupport.idleUntil { back.isFinishing }
        return Pair(back, shadowOf(back).nextStartedActivity)
    }

    @Test
    fun signingInShowsTheAccountsTimeline() {
        val (_, next) = signInFromLauncher("alice", true)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The callback must have stored the token, so a fresh Auth reports a sign-in.
        assertTrue(Auth.getInstance(RuntimeEnvironment.getApplication())!!.isLogin)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val recycler = main.findViewById<android.view.View>(R.id.tweet_list_recycler)
        // bob's tweets reach alice's home timeline because she follows him
        val bobsTweet = TestSupport.stub.tweetsBy("bob").getJSONObject(0).getString("text")
        // The text is read from the stub's own data for bob, and the test waits until a rendered
        // row contains it.
        assertTrue(TestSupport.idleUntil { TestSupport.texts(recycler).any { it.contains(bobsTweet) } })
    }

    @Test
    fun unreachableServerIsToldAndTheButtonWorksAgain() {
        // With the server down the login request fails, a toast says so, and no browser intent is
        // started.
        TestSupport.stub.down = true
        TestSupport.signOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.login_button).performClick()
        assertTrue(TestSupport.toastShown(login.getString(R.string.login_failed)))
        assertNull(shadowOf(login).nextStartedActivity)

        // Once the server is back, the same button must work again.
        TestSupport.stub.down = false
        login.findViewById<Button>(R.id.login_button).performClick()
        assertTrue(TestSupport.idleUntil { shadowOf(login).nextStartedActivity?.action == Intent.ACTION_VIEW })
    }

    @Test
    fun refusedAuthorizationStaysOnLogin() {
        // On denial the callback activity finishes without starting anything, and no sign-in is
        // stored.
        val (back, next) = signInFromLauncher("alice", false)
        assertNull(next)
        assertTrue(back.isFinishing)
        assertFalse(Auth.getInstance(RuntimeEnvironment.getApplication())!!.isLogin)
    }
}
