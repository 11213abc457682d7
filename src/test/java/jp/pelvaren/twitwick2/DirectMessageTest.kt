/*
 * Each test signs in, builds MainActivity and opens DirectMessagesActivity through the drawer's
 * item handler. It then finds each tab's fragment by the mode argument it was given and reads that
 * tab's RecyclerView rows. Replies are composed in a PostDirectMessageActivity built from the
 * intent the reply button started. Results are checked on the rows, the toasts and the stub's
 * stored messages, and several waits exist because a page that arrives late can add back or
 * reorder rows.
 */
package jp.pelvaren.twitwick2

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import jp.pelvaren.twitwick2.TestSupport.idleUntil
import jp.pelvaren.twitwick2.TestSupport.stub
import jp.pelvaren.twitwick2.TestSupport.texts
import jp.pelvaren.twitwick2.activities.DirectMessagesActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.PostDirectMessageActivity
import jp.pelvaren.twitwick2.fragments.DirectMessagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import twitter4j.TwitterObjectFactory

/** The DM tabs reached from the drawer, reply, delete and the compose screen. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Resetting the stub and signing in before MainActivity is built gives each test the same
        // starting messages.
        stub.reset()
        TestSupport.signIn("alice")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openDms(): DirectMessagesActivity {
        // Calls the activity's navigation listener directly with the DM item rather than opening
        // the drawer.
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_dm))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DirectMessagesActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DirectMessagesActivity::class.java, intent).setup().get()
    }

    /**
     * Fragments are told apart by their mode argument, not by their order in the fragment manager.
     */
    private fun fragment(dms: DirectMessagesActivity, mode: DirectMessagesFragment.Mode) =
            dms.supportFragmentManager.fragments.first { it.arguments!!.getSerializable("mode") == mode } as DirectMessagesFragment

    private fun tab(dms: DirectMessagesActivity, mode: DirectMessagesFragment.Mode): RecyclerView =
            fragment(dms, mode).view!!.findViewById(R.id.direct_messages)

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun comments(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.comment).text.toString() }

    private fun row(list: RecyclerView, text: String): View {
        assertTrue(text, idleUntil { comments(list).any { it.startsWith(text) } })
        // Looked up again after the wait, as rows may have been rebound while loading.
        return rows(list).first { it.findViewById<TextView>(R.id.comment).text.startsWith(text) }
    }

    private fun compose(intent: Intent) = Robolectric.buildActivity(PostDirectMessageActivity::class.java, intent).setup().get()

    private fun sendButton(post: PostDirectMessageActivity) = TestSupport.viewWithText(post.window.decorView, "Send")!!

    private fun toastIs(id: Int) = idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(id) }

    /** Waits until the tab's first page, and the next page that its laid-out list asks for, have come back. */
    private fun waitUntilLoaded(fragment: DirectMessagesFragment) = assertTrue(idleUntil { fragment.isReachedLast && !fragment.isDataFetching })

    private fun deleteInSentTab(dms: DirectMessagesActivity, text: String) {
        row(tab(dms, DirectMessagesFragment.Mode.SENT), text)
        // a page landing after the delete would bring the row back
        waitUntilLoaded(fragment(dms, DirectMessagesFragment.Mode.SENT))
        // The row is looked up afresh after the wait, then delete is tapped and the confirmation
        // dialog's positive button pressed.
        row(tab(dms, DirectMessagesFragment.Mode.SENT), text).findViewById<View>(R.id.delete_button).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun tabsShowReceivedAndSentMessagesNewestFirst() {
        val dms = openDms()
        val received = tab(dms, DirectMessagesFragment.Mode.RECEIVED)
        // The received tab holds two messages, newest first, and only received rows show a reply
        // button.
        assertTrue(idleUntil { comments(received).size == 2 })
        assertTrue(comments(received)[0].startsWith("Have you seen"))
        assertEquals("Hi Alice, are you coming to the meetup?", comments(received)[1])
        assertTrue(texts(rows(received)[0]).containsAll(listOf("Carol Singer", "@carol")))
        assertTrue(rows(received).all { it.findViewById<View>(R.id.reply_button).visibility == View.VISIBLE })

        val sent = tab(dms, DirectMessagesFragment.Mode.SENT)
        assertTrue(idleUntil { comments(sent) == listOf("Yes! See you there") })
        assertTrue(texts(rows(sent)[0]).containsAll(listOf("Alice Liddell", "@alice")))
        assertEquals(View.GONE, rows(sent)[0].findViewById<View>(R.id.reply_button).visibility)

        // Tapping a row opens the links dialog, whose first item is the message's expanded link
        // URL.
        rows(received)[0].performClick()
        val links = (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView.adapter
        assertEquals(stub.baseUrl() + "/pages/hello.html", links.getItem(0))
    }

    @Test
    fun scrollingLoadsOlderMessagesUntilTheLast() {
        // A token for another account lets the test send 25 messages to the signed-in one through
        // the app's own client code.
        val (token, secret) = stub.issueToken("bob")
        val bob = jp.pelvaren.twitwick2.libs.TwitterCommon.getTwitterInstance(main, token, secret)
        for (i in 1..25) bob.sendDirectMessage("alice", "message $i")
        val dms = openDms()
        val fragment = fragment(dms, DirectMessagesFragment.Mode.RECEIVED)
        val received = tab(dms, DirectMessagesFragment.Mode.RECEIVED)
        // The first page holds 20 of the 27 messages.
        assertTrue(idleUntil { received.adapter!!.itemCount == 20 })
        // Each retry scrolls far down to ask for the next page, until the fragment reports the
        // last page reached and no fetch running; the 25 new and 2 earlier messages give 27.
        assertTrue(idleUntil { received.scrollBy(0, 10000); fragment.isReachedLast && !fragment.isDataFetching })
        assertEquals(27, received.adapter!!.itemCount)
        assertEquals("Hi Alice, are you coming to the meetup?", comments(received).last())

        // a pull to refresh brings the first page again, and scrolling the older ones
        fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
        // The spinner is set by hand, as a swipe would set it, and then onRefresh is called
        // directly.
        fragment.onRefresh()
        assertTrue(idleUntil { received.adapter!!.itemCount == 20 })
        assertTrue(idleUntil { received.scrollBy(0, 10000); received.adapter!!.itemCount == 27 })
    }

    @Test
    fun aFailedRefreshEndsAndIsTold() {
        val dms = openDms()
        val received = tab(dms, DirectMessagesFragment.Mode.RECEIVED)
        assertTrue(idleUntil { received.adapter!!.itemCount == 2 })
        // a load of either tab still in flight would fail too, and its toast would come first
        DirectMessagesFragment.Mode.values().forEach { waitUntilLoaded(fragment(dms, it)) }
        val fragment = fragment(dms, DirectMessagesFragment.Mode.RECEIVED)
        val refresh = fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // stub.down makes the stub refuse requests, so the refresh below fails.
        stub.down = true
        refresh.isRefreshing = true
        fragment.onRefresh()
        assertTrue(toastIs(R.string.direct_message_load_failed))
        // A failed refresh must stop the spinner and keep the 2 rows already shown.
        assertFalse(refresh.isRefreshing)
        assertEquals(2, received.adapter!!.itemCount)
    }

    @Test
    fun replyReachesTheStandInAndShowsInTheSentTab() {
        val dms = openDms()
        row(tab(dms, DirectMessagesFragment.Mode.RECEIVED), "Hi Alice").findViewById<View>(R.id.reply_button).performClick()
        var intent: Intent? = null
        // The start from the reply button is polled for instead of read at once.
        assertTrue(idleUntil { intent = shadowOf(dms).nextStartedActivity; intent != null })
        val post = compose(intent!!)
        // The title names the recipient's handle, and the replied-to message is shown.
        assertEquals(main.getString(R.string.direct_message_compose_title, "@bob"), post.supportActionBar!!.title)
        assertTrue(texts(post.window.decorView).contains("Hi Alice, are you coming to the meetup?"))
        val send = sendButton(post)
        // Send is waited on until enabled before it is tapped.
        assertTrue(idleUntil { send.isEnabled })

        send.performClick() // nothing typed: nothing is sent
        // The stub still holds its 3 messages and the screen stays open.
        assertFalse(post.isFinishing)
        assertEquals(3, stub.directMessages("alice").length())

        // The compose screen has exactly one EditText, which single asserts.
        TestSupport.viewsOf(post.window.decorView, EditText::class.java).single().setText("See you at six")
        send.performClick()
        assertTrue(toastIs(R.string.direct_message_success))
        assertTrue(post.isFinishing)
        // The stub lists messages newest first, so index 0 is the one just sent, addressed to the
        // replied-to account.
        val newest = stub.directMessages("alice").getJSONObject(0)
        assertEquals(listOf("See you at six", "bob"), listOf(newest.getString("text"), newest.getString("recipient_screen_name")))
        // The sent tab of the still-open DM screen updates with the new message on top.
        assertTrue(idleUntil { comments(tab(dms, DirectMessagesFragment.Mode.SENT)) == listOf("See you at six", "Yes! See you there") })
    }

    @Test
    fun deletingASentMessageAndAFailedDelete() {
        // Two screens load the same sent message; the second deletes it, leaving the first showing
        // a row that is gone on the server.
        val stale = openDms()
        val dms = openDms()
        deleteInSentTab(dms, "Yes! See you there")
        assertTrue(toastIs(R.string.direct_message_delete_success))
        assertTrue(idleUntil { tab(dms, DirectMessagesFragment.Mode.SENT).adapter!!.itemCount == 0 }) // the row's removal animation may linger
        // The stub drops from 3 messages to 2.
        assertEquals(2, stub.directMessages("alice").length())

        // Already gone on the server: the stale screen keeps its row and says so.
        deleteInSentTab(stale, "Yes! See you there")
        assertTrue(toastIs(R.string.direct_message_delete_failed))
        assertEquals(listOf("Yes! See you there"), comments(tab(stale, DirectMessagesFragment.Mode.SENT)))
    }

    @Test
    fun composingToAUserWhoDoesNotFollowYouClosesWithTheCaution() {
        // Builds a twitter4j User from the stub's JSON for an account that does not follow the
        // signed-in one.
        val erin = TwitterObjectFactory.createUser(stub.user("erin").toString())
        val post = compose(Intent(main, PostDirectMessageActivity::class.java).putExtra("to_user", erin))
        // Opening compose to such a user shows the caution toast and finishes at once, with Send
        // left disabled.
        assertTrue(toastIs(R.string.direct_message_caution))
        assertTrue(post.isFinishing)
        assertFalse(sendButton(post).isEnabled)
    }
}
