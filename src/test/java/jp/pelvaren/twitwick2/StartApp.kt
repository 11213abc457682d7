package jp.pelvaren.twitwick2

import android.content.Intent
import android.net.Uri
import android.widget.Button
import jp.pelvaren.twitwick2.activities.CallBackActivity
import jp.pelvaren.twitwick2.activities.LoginActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README), not part of the test suite: Robolectric is the host. Starts the
 * stand-in, opens the launcher activity, signs in as alice through the authorize page and prints
 * what the home timeline screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("Twitter stand-in at " + TestSupport.stub.baseUrl())
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<Button>(R.id.login_button).performClick()
        var browser: Intent? = null
        TestSupport.idleUntil { browser = shadowOf(login).nextStartedActivity; browser != null }
        println("Browser opens " + browser!!.dataString)
        val callback = TestSupport.authorize(browser!!.dataString!!, "alice", true)
        val back = Robolectric.buildActivity(CallBackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(callback))).setup().get()
        var next: Intent? = null
        TestSupport.idleUntil { next = shadowOf(back).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestSupport.idleUntil { TestSupport.texts(main.findViewById(R.id.tweet_list_recycler)).isNotEmpty() }
        println("== " + main.title + " ==")
        TestSupport.texts(main.findViewById(R.id.tweet_list_recycler)).forEach { println(it) }
    }
}
