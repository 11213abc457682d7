/*
 * Robolectric tests of the lists feature, run against the TestSupport stub, which each test resets
 * before signing in as alice. The helpers chain together. screen waits for the drawer header's
 * "@name" before selecting a drawer item. recycler polls for the visible fragment's
 * lists_recycler, shown reads a fixed number of row labels from it, and open clicks the row
 * holding a full name and builds the ListTweetsActivity that the click asked for. Results are
 * checked on screen and also in the stub's stored lists, read through lists.
 */
package jp.pelvaren.twitwick2

import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import jp.pelvaren.twitwick2.activities.ListTweetsActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.activities.UsersActivity
import jp.pelvaren.twitwick2.TestSupport.confirm
import jp.pelvaren.twitwick2.TestSupport.idleUntil
import jp.pelvaren.twitwick2.TestSupport.stub
import jp.pelvaren.twitwick2.TestSupport.texts
import jp.pelvaren.twitwick2.TestSupport.toastShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @Before
    fun setUp() {
        // Resetting the stub first gives every test the same users, lists and tweets, because the
        // stub's state is shared through TestSupport.
        stub.reset()
        TestSupport.signIn("alice")
    }

    /** MainActivity (a new one unless given), once the drawer header has the profile, switched to the drawer item. */
    private fun screen(item: Int, main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        val drawer = main.findViewById<NavigationView>(R.id.nav_view)
        // The header gets the profile asynchronously. Selecting an item before a "@name" longer
        // than the bare "@" appears would act on a drawer that is not ready yet.
        assertTrue(idleUntil { texts(drawer.getHeaderView(0)).any { it.length > 1 && it.startsWith("@") } })
        main.onNavigationItemSelected(drawer.menu.findItem(item))
        return main
    }

    private fun recycler(main: MainActivity): RecyclerView {
        var found: RecyclerView? = null
        // The search is redone on each poll because the fragment that holds the list can be
        // replaced after a drawer switch. Only visible fragments count, so a hidden earlier list
        // is never picked.
        assertTrue(idleUntil { found = main.supportFragmentManager.fragments.filter { it.isVisible }
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.lists_recycler) }.firstOrNull(); found != null })
        return found!!
    }

    private fun shown(main: MainActivity, count: Int) = TestSupport.rows(recycler(main), count)

    private fun listsScreen() = screen(R.id.nav_lists).also { shown(it, 3) }

    /**
     * Rows are matched by their text, not by position. The click only records an intent on
     * MainActivity's shadow, and that intent is what builds the list screen.
     */
    private fun open(main: MainActivity, fullName: String): ListTweetsActivity {
        val rv = recycler(main)
        val row = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }.first { texts(it).contains(fullName) }
        row.performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ListTweetsActivity::class.java, intent).setup().get()
    }

    /** Fills the shown list dialog's name and description (unless null: left untouched), then presses OK. */
    private fun fillDialog(name: String, description: String?) {
        // Idling first lets the dialog's data binding fill its fields before they are overwritten.
        // Otherwise the typed text could be replaced by the bound values.
        shadowOf(Looper.getMainLooper()).idle() // the dialog's bindings first
        // The dialog's EditTexts are taken in view order: index 0 is the name and index 1 is the
        // description.
        val fields = TestSupport.viewsOf(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java)
        fields[0].setText(name)
        description?.let { fields[1].setText(it) }
        confirm()
    }

    /**
     * The stub returns a JSONArray, which is turned into a Kotlin list of objects so tests can use
     * size, last and map.
     */
    private fun lists(owner: String) = stub.lists(owner).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    @Test
    fun yourListsAndTheListsYouAreInAreListed() {
        val main = screen(R.id.nav_lists)
        // "Your lists" holds bob's list that alice is on as well as her own two, in the order the
        // stub returns them. The add action is shown only on this screen.
        assertEquals(listOf("@bob/musicians", "@alice/runners", "@alice/friends"), shown(main, 3))
        assertTrue(TestSupport.menu(main).findItem(R.id.action_list_add).isVisible)
        val list = open(main, "@alice/friends")
        assertEquals("@alice/friends", list.supportActionBar!!.title)

        // the row's thumbnail opens the owner's profile
        val rv = recycler(main)
        // The first ImageView in row 0 is the thumbnail. The intent it records carries the owner
        // as a serialized twitter4j User under "user".
        TestSupport.viewsOf(rv.findViewHolderForAdapterPosition(0)!!.itemView, android.widget.ImageView::class.java)[0].performClick()
        val owner = shadowOf(main).nextStartedActivity
        assertEquals(UserActivity::class.java.name, owner.component!!.className)
        assertEquals("bob", (owner.getSerializableExtra("user") as twitter4j.User).screenName)

        // After switching to carol, the "added" screen lists only the lists she is on and hides
        // the add action. This checks that the visibility follows the screen, not the account.
        TestSupport.signIn("carol")
        val added = screen(R.id.nav_lists_added)
        assertFalse(TestSupport.menu(added).findItem(R.id.action_list_add).isVisible)
        assertEquals(listOf("@bob/musicians", "@alice/friends"), shown(added, 2))
    }

    @Test
    fun creatingAListShowsItAndAnEmptyNameIsRefused() {
        val main = listsScreen()
        main.onOptionsItemSelected(TestSupport.menu(main).findItem(R.id.action_list_add))
        // An empty name is refused before anything is sent. alice still owns exactly her two
        // original lists after the refusal.
        fillDialog("", "no name")
        assertTrue(toastShown("Enter a list name"))
        assertEquals(2, lists("alice").size)

        main.onOptionsItemSelected(TestSupport.menu(main).findItem(R.id.action_list_add))
        fillDialog("Climbers", null)
        assertTrue(toastShown("List created"))
        lists("alice").last().let {
            assertEquals("Climbers", it.getString("name"))
            // When the description field is left untouched, the list is stored with an empty
            // description, not a missing one.
            assertEquals("", it.getString("description"))
        }
        // The count goes from 3 to 4 only after the screen reloads, so it is polled. The new row
        // shows the slug in lower case, "@alice/climbers" for the name "Climbers".
        assertTrue(idleUntil { recycler(main).adapter!!.itemCount == 4 })
        assertTrue(shown(main, 4).contains("@alice/climbers"))
    }

    @Test
    fun aListsTimelineShowsItsMembersTweetsAndOpensMembersAndSubscribers() {
        val main = listsScreen()
        val list = open(main, "@alice/friends")
        val tweets = list.findViewById<RecyclerView>(R.id.tweet_list_recycler)
        assertTrue(idleUntil { texts(tweets).any { it.startsWith("Demo video of the new feature") } }) // bob's newest
        assertTrue(texts(tweets).any { it.startsWith("So true!") }) // carol's
        assertFalse(texts(tweets).any { it.contains("Coffee later?") }) // dave's, newer, but he is not a member

        list.onOptionsItemSelected(TestSupport.menu(list).findItem(R.id.action_member))
        val members = Robolectric.buildActivity(UsersActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Members come back carol first, then bob. Only dave is a subscriber.
        assertEquals(listOf("@carol", "@bob"), TestSupport.rows(members.findViewById(R.id.users), 2))
        list.onOptionsItemSelected(TestSupport.menu(list).findItem(R.id.action_subscriber))
        val subscribers = Robolectric.buildActivity(UsersActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals(listOf("@dave"), TestSupport.rows(subscribers.findViewById(R.id.users), 1))
    }

    @Test
    fun editRenamesYourListAndDeleteRemovesIt() {
        val main = listsScreen()
        val list = open(main, "@alice/friends")
        val menu = TestSupport.menu(list)
        // The list is alice's own, so the menu offers edit and hides subscribe.
        assertTrue(menu.findItem(R.id.action_edit).isVisible && !menu.findItem(R.id.action_subscribe).isVisible)
        list.onOptionsItemSelected(menu.findItem(R.id.action_edit))
        val fields = TestSupport.viewsOf(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java)
        // The edit dialog fills its fields from the list asynchronously. Filling it before that
        // would race with the binding.
        assertTrue(idleUntil { fields.map { it.text.toString() } == listOf("Friends", "People I know") })
        fillDialog("Pals", "People I know")
        assertTrue(toastShown("List updated"))
        // The stored name changes from "Friends" to "Pals", and the row label follows as
        // "@alice/pals" once the lists screen reloads.
        assertEquals("Pals", lists("alice")[0].getString("name"))
        assertTrue(idleUntil { texts(recycler(main)).contains("@alice/pals") })

        val runners = open(main, "@alice/runners")
        assertFalse(TestSupport.menu(runners).findItem(R.id.action_subscriber).isVisible) // it has no subscribers
        runners.onOptionsItemSelected(TestSupport.menu(runners).findItem(R.id.action_delete))
        confirm()
        assertTrue(toastShown("List deleted"))
        // Confirming the delete finishes the list screen. The stub then holds only "Pals", and the
        // lists screen drops the "@alice/runners" row.
        assertTrue(runners.isFinishing)
        assertEquals(listOf("Pals"), lists("alice").map { it.getString("name") })
        assertTrue(idleUntil { !texts(recycler(main)).contains("@alice/runners") })
    }

    @Test
    fun listsFollowSubscriptionsWhileTheListsYouAreOnKeepTheirRows() {
        TestSupport.signIn("carol") // on @alice/friends and @bob/musicians, with no lists of her own
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen(R.id.nav_lists_added, controller.get())
        val listsYouAreOn = listOf("@bob/musicians", "@alice/friends")
        assertEquals(listsYouAreOn, shown(main, 2))
        val musicians = open(main, "@bob/musicians")
        // Reusing main switches the same activity to "your lists", which is empty for carol, so
        // shown is asked for 0 rows.
        assertEquals(emptyList<String>(), shown(screen(R.id.nav_lists, main), 0))

        // Each pass subscribes, then unsubscribes. "Your lists" must show exactly the expected
        // rows, and the "added" screen must keep both rows through both changes.
        for ((item, toast, lists) in listOf(Triple(R.id.action_subscribe, "Subscribed to the list", listOf("@bob/musicians")),
                Triple(R.id.action_unsubscribe, "Unsubscribed from the list", emptyList()))) {
            // Pausing and resuming around the menu action imitates returning from the list screen.
            // The test expects the lists screen to pick up the change on resume.
            controller.pause() // the list's screen is in front
            musicians.onOptionsItemSelected(TestSupport.menu(musicians).findItem(item))
            assertTrue(toastShown(toast))
            controller.resume()
            assertEquals(lists, shown(main, lists.size))
            assertEquals(listsYouAreOn, shown(screen(R.id.nav_lists_added, main), 2))
            screen(R.id.nav_lists, main)
        }
    }

    @Test
    fun subscribingAndUnsubscribingAnothersList() {
        val main = listsScreen()
        val list = open(main, "@bob/musicians")
        val menu = TestSupport.menu(list)
        assertTrue(menu.findItem(R.id.action_unsubscribe).isVisible && !menu.findItem(R.id.action_edit).isVisible)
        // Index 0 of bob's lists is "musicians". The count is read from the stub after each
        // action, so it shows what was sent, not what is displayed.
        fun subscribers() = stub.lists("bob").getJSONObject(0).getInt("subscriber_count")

        list.onOptionsItemSelected(menu.findItem(R.id.action_unsubscribe))
        assertTrue(toastShown("Unsubscribed from the list"))
        // The count drops from 1 to 0 on unsubscribing and returns to 1 on subscribing. The row on
        // the lists screen disappears and reappears to match.
        assertEquals(0, subscribers())
        assertTrue(idleUntil { !texts(recycler(main)).contains("@bob/musicians") })

        list.onOptionsItemSelected(menu.findItem(R.id.action_subscribe))
        assertTrue(toastShown("Subscribed to the list"))
        assertEquals(1, subscribers())
        assertTrue(idleUntil { texts(recycler(main)).contains("@bob/musicians") })
    }
}
