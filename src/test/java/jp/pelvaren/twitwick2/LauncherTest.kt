/*
 * Robolectric checks of how the app starts. A signed-out launch of MainActivity hands off to
 * LoginActivity, which shows its login button. Drafts stored through DiscCache come back as rows
 * in DraftsActivity.
 */
package jp.pelvaren.twitwick2

import android.view.View
import android.widget.Button
import jp.pelvaren.twitwick2.activities.DraftsActivity
import jp.pelvaren.twitwick2.activities.LoginActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.libs.DiscCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun signedOutUserLandsOnLogin() {
        TestSupport.signOut()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric only records the started intent in the shadow, so the test builds
        // LoginActivity from that intent itself.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<Button>(R.id.login_button).visibility)
    }

    @Test
    fun dataBoundRowShowsItsValue() {
        DiscCache.saveDrafts(arrayListOf("a kept draft"), RuntimeEnvironment.getApplication())
        val drafts = Robolectric.buildActivity(DraftsActivity::class.java).setup().get()
        // The row text is bound asynchronously, so the check is polled with idleUntil instead of
        // asserted once.
        assertTrue(TestSupport.idleUntil { TestSupport.texts(drafts.findViewById(R.id.drafts)).contains("a kept draft") })
    }
}
