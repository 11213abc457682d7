/*
 * Robolectric tests drive the profile screen, the follower and following lists, user search and
 * suggestion categories, the list-membership dialog and profile editing against `stub`. They check
 * two things: the text the screens show, and what `stub` stores afterwards. `setUp` runs before
 * each test, resets `stub` and signs in as alice, so every test starts from the same seeded users
 * and relations. The helpers start activities from intents, and `user` puts a twitter4j `User`
 * parsed from `stub`'s own JSON into the intent, the same shape the app passes around. Checks on
 * data that loads after the screen opens sit inside `idleUntil`.
 */
package jp.pelvaren.twitwick2

import android.app.Activity
import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import jp.pelvaren.twitwick2.activities.EditProfileActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.PostDirectMessageActivity
import jp.pelvaren.twitwick2.activities.PreferenceActivity
import jp.pelvaren.twitwick2.activities.TweetsActivitiy
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.activities.UsersActivity
import jp.pelvaren.twitwick2.TestSupport.confirm
import jp.pelvaren.twitwick2.TestSupport.idleUntil
import jp.pelvaren.twitwick2.TestSupport.stub
import jp.pelvaren.twitwick2.TestSupport.tap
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import twitter4j.TwitterObjectFactory

@RunWith(RobolectricTestRunner::class)
class UserTest {

    @Before
    fun setUp() {
        // Resetting first drops follows, mutes, blocks, list members and profile edits made by
        // earlier tests, which would otherwise change the counts and rows asserted here.
        stub.reset()
        TestSupport.signIn("alice")
    }

    /**
     * Builds the twitter4j object from `stub`'s JSON for the named user, so a screen opened with
     * this intent starts from the same values `stub` later returns.
     */
    private fun user(screenName: String) = Intent().putExtra("user", TwitterObjectFactory.createUser(stub.user(screenName).toString()))

    private fun profile(screenName: String) = Robolectric.buildActivity(UserActivity::class.java, user(screenName)).setup().get()

    /**
     * Looks the item up in the activity's own options menu and feeds it to
     * `onOptionsItemSelected`, as a tap on that menu entry would.
     */
    private fun choose(page: Activity, item: Int) = page.onOptionsItemSelected(TestSupport.menu(page).findItem(item))

    /**
     * Gives the next intent the activity asked to start; reading it consumes it, so a second call
     * returns the one started after that.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Collects the row labels of the users `RecyclerView`, expecting `count` of them, for
     * comparison with screen names in order.
     */
    private fun rows(users: UsersActivity, count: Int) = TestSupport.rows(users.findViewById(R.id.users), count)

    private fun users(intent: Intent) = Robolectric.buildActivity(UsersActivity::class.java, intent).setup().get()

    @Test
    fun followingAndUnfollowingChangeTheStandInAndTheButton() {
        val page = profile("dave")
        val shown = { texts(page.binding.root) }
        // "Follows you" and the "Follow" button together show that dave follows alice while alice
        // does not yet follow him.
        assertTrue(idleUntil { shown().containsAll(listOf("Dave Runner", "@dave", "Follows you", "Follow")) })
        assertTrue(idleUntil { shown().any { it.contains("Morning run done") } }) // last tweets
        assertTrue(shown().contains("@alice/friends")) // the lists dave has (subscribes to)

        // Each click must flip the stored relationship and the button label; the second click
        // turns the first one back.
        page.binding.followButton.performClick()
        assertTrue(toastShown("Followed"))
        assertTrue(stub.relationship("alice", "dave").getBoolean("following"))
        assertTrue(shown().contains("Unfollow"))

        page.binding.followButton.performClick()
        assertTrue(toastShown("Unfollowed"))
        assertFalse(stub.relationship("alice", "dave").getBoolean("following"))
        assertTrue(shown().contains("Follow"))
    }

    @Test
    fun profileButtonsFollowTheirRules() {
        val page = profile("dave")
        assertTrue(idleUntil { page.isFollowed }) // "Follows you" shows before the relationship loads
        // The tap is allowed only because dave follows alice; erin below shows the refused case.
        tap(page, "Message")
        assertEquals(PostDirectMessageActivity::class.java.name, next(page).component!!.className)
        // Each triple is a button label, the mode the started `TweetsActivitiy` must get, and the
        // title it must show for dave.
        for ((button, mode, title) in listOf(Triple("2\nTweets", TweetsActivitiy.Mode.USER, "@dave"), Triple("1 favorites", TweetsActivitiy.Mode.FAVORITE, "@dave Favorites"))) {
            tap(page, button)
            val tweets = next(page).also { assertEquals(mode, it.getSerializableExtra("mode")); assertEquals("dave", it.getStringExtra("screen_name")) }
            assertEquals(title, Robolectric.buildActivity(TweetsActivitiy::class.java, tweets).setup().get().supportActionBar!!.title)
        }
        val erin = profile("erin") // does not follow alice
        assertTrue(idleUntil { texts(erin.binding.root).contains("Does not follow you") })
        tap(erin, "Message")
        assertTrue(toastShown("You can only message users who follow you"))
        assertEquals(null, shadowOf(erin).nextStartedActivity)

        // The tap on bob's description opens a dialog; its first row must be the link from that
        // description, resolved against `stub`'s base URL.
        val bob = profile("bob") // the description's links are listed in the contents dialog
        assertTrue(idleUntil { texts(bob.binding.root).contains("Bob Builder") })
        tap(bob, stub.user("bob").getString("description"))
        assertEquals(stub.baseUrl() + "/pages/bob.html", (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.getItem(0))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun countButtonsKeepTheirWordsWholeOnA360dpPhone() {
        val page = profile("dave")
        assertTrue(idleUntil { texts(page.binding.root).contains("1 favorites") })
        // Runs the queued main-thread work once more so layout of the loaded counts is finished
        // before the labels are measured.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // An empty list means no label was broken inside a word.
        assertEquals(emptyList<String>(), TestSupport.labelsCutInsideAWord(page.binding.root))
    }

    @Test
    fun followersAndFollowsListTheRightUsersAcrossPages() {
        // Twenty-one new users each follow alice and are followed by her. With the three seeded
        // followers that makes 24 followers and, with the two seeded follows, 23 following.
        val added = (1..21).map { "fan$it" }
        for (name in added) {
            stub.addUser(name, "Fan $name")
            stub.follow(name, "alice")
            stub.follow("alice", name)
        }
        val page = profile("alice")
        assertTrue(idleUntil { texts(page.binding.root).contains("24\nFollowers") })
        tap(page, "24\nFollowers")
        val followers = users(next(page))
        assertEquals("Followers", followers.supportActionBar!!.title)
        // Newest first: fan21 down to fan1, then the seeded users.
        assertEquals(added.reversed().map { "@$it" } + listOf("@dave", "@carol", "@bob"), rows(followers, 24))
        // At 20 users a page, the first call returns 20 users and the second the last 4 with a
        // next cursor of 0, so the list ends after two calls.
        assertEquals(2, stub.calls("followers/list")) // the second page's next cursor of 0 ends the list

        tap(page, "23\nFollowing")
        assertEquals(added.reversed().map { "@$it" } + listOf("@carol", "@bob"), rows(users(next(page)), 23))
    }

    @Test
    fun muteAndBlockThenUnmuteAndUnblock() {
        val page = profile("erin")
        assertTrue(idleUntil { texts(page.binding.root).contains("Does not follow you") })
        fun visible(id: Int) = TestSupport.menu(page).findItem(id).isVisible
        // erin is neither muted nor blocked at the start, so only the mute and block items show.
        assertTrue(visible(R.id.action_mute) && visible(R.id.action_block))

        // Each step picks the menu item, accepts the confirmation dialog and waits for its toast,
        // in the order given.
        fun act(vararg steps: Pair<Int, String>) = steps.forEach { (item, toast) -> choose(page, item); confirm(); assertTrue(toastShown(toast)) }
        act(R.id.action_mute to "Muted the user", R.id.action_block to "Blocked the user")
        stub.relationship("alice", "erin").let { assertTrue(it.getBoolean("muting") && it.getBoolean("blocking")) }
        // dave is already muted in the seed data; erin, muted just now, comes first.
        assertEquals(listOf("@erin", "@dave"), rows(users(Intent().putExtra("mode", UsersActivity.Mode.MUTES)), 2))
        assertEquals(listOf("@erin"), rows(users(Intent().putExtra("mode", UsersActivity.Mode.BLOCKS)), 1))
        // After both actions the menu must swap each item for its opposite.
        assertTrue(visible(R.id.action_unmute) && visible(R.id.action_unblock) && !visible(R.id.action_mute) && !visible(R.id.action_block))

        act(R.id.action_unmute to "Unmuted the user", R.id.action_unblock to "Unblocked the user")
        stub.relationship("alice", "erin").let { assertFalse(it.getBoolean("muting") || it.getBoolean("blocking")) }
        assertTrue(visible(R.id.action_mute) && visible(R.id.action_block))

        // on one's own page the four are hidden
        val own = profile("alice")
        // The four items stay hidden on alice's own profile.
        assertTrue(idleUntil { listOf(R.id.action_mute, R.id.action_unmute, R.id.action_block, R.id.action_unblock)
                .none { TestSupport.menu(own).findItem(it).isVisible } })
    }

    @Test
    fun addingAUserToAListAndRemovingThem() {
        val page = profile("dave")
        // Opens the list dialog again on each call and builds every row view from the adapter.
        // This gives freshly bound check boxes that show the stored membership, then returns the
        // box of the list whose name matches.
        fun listDialogRow(fullName: String): CheckBox {
            choose(page, R.id.action_list)
            var dialog: AlertDialog? = null
            assertTrue(idleUntil { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.listView != null })
            val list = dialog!!.listView
            val row = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
                    .first { it.findViewById<TextView>(R.id.list_name).text == fullName }
            return row.findViewById(R.id.current_choice)
        }
        // Reads the members of alice's first list in `stub`; the check goes by the text of the
        // whole JSON array.
        fun members() = stub.lists("alice").getJSONObject(0).getJSONArray("members").toString() // Friends

        // dave starts as a member of @alice/runners but not of @alice/friends.
        assertTrue(listDialogRow("@alice/runners").isChecked)
        val friends = listDialogRow("@alice/friends")
        assertFalse(friends.isChecked)
        // Clicking the box must add dave to the list in `stub`; clicking the reopened box removes
        // him again.
        friends.performClick()
        assertTrue(toastShown("Added to the list"))
        assertTrue(members().contains("dave"))

        val again = listDialogRow("@alice/friends")
        assertTrue(again.isChecked)
        again.performClick()
        assertTrue(toastShown("Removed from the list"))
        assertFalse(members().contains("dave"))
    }

    @Test
    fun userSearchAndASuggestionCategoryListTheRightUsers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_user_search))
        // The three category names show once the suggestion categories have loaded.
        assertTrue(idleUntil { texts(main.window.decorView).containsAll(listOf("Technology", "Music", "Sports")) })

        // Submitting the query starts the search results screen; only erin matches "painter".
        main.findViewById<SearchView>(R.id.search_view).setQuery("painter", true)
        val found = users(next(main))
        assertEquals("Search results", found.supportActionBar!!.title)
        assertEquals(listOf("@erin"), rows(found, 1))
        // Tapping the first row must open erin's profile with her `User` in the intent.
        found.findViewById<RecyclerView>(R.id.users).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val erin = next(found)
        assertEquals(UserActivity::class.java.name, erin.component!!.className)
        assertEquals("erin", (erin.getSerializableExtra("user") as twitter4j.User).screenName)

        (TestSupport.viewWithText(main.window.decorView, "Music")!!.parent as android.view.View).performClick()
        val music = users(next(main))
        assertEquals("Music", music.supportActionBar!!.title)
        // carol and erin are the users in the Music category.
        assertEquals(listOf("@carol", "@erin"), rows(music, 2))
    }

    @Test
    fun profileEditReachesTheStandInAndTheDrawerHeader() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val header = { texts(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)) }
        assertTrue(idleUntil { header().contains("Alice Liddell") })
        val prefs = Robolectric.buildActivity(PreferenceActivity::class.java).setup().get()
        var intent: Intent? = null
        // Taps "Edit profile" again on each try until the started intent carries the signed-in
        // user, since that user loads after the screen opens.
        assertTrue(idleUntil { tap(prefs, "Edit profile"); intent = next(prefs); intent!!.getSerializableExtra("user") != null })
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        val fields = TestSupport.viewsOf(edit.window.decorView, EditText::class.java)
        // The first field holds the name; the test writes the description into the third field.
        assertEquals("Alice Liddell", fields[0].text.toString())
        fields[0].setText("Alice L.")
        fields[2].setText("Now on the stand-in")
        tap(edit, "Save")
        assertTrue(toastShown("Profile updated"))
        stub.user("alice").let {
            assertEquals("Alice L.", it.getString("name"))
            assertEquals("Now on the stand-in", it.getString("description"))
        }
        // The drawer header must pick up the new name as well as `stub`.
        assertTrue(idleUntil { header().contains("Alice L.") })
    }

    @Test
    fun aProfileWithNoUrlIsSavedAndAnEmptyNameIsRefused() {
        // Signing in as dave makes his profile the one that the save updates.
        TestSupport.signIn("dave") // Twitter sends "url": null for him
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, user("dave")).setup().get()
        val name = TestSupport.viewsOf(edit.window.decorView, EditText::class.java)[0]
        // A blank name makes `stub` refuse the update, so the app shows the failure toast and the
        // stored name stays "Dave Runner".
        name.setText("")
        tap(edit, "Save")
        assertTrue(toastShown("Could not update the profile"))
        assertEquals("Dave Runner", stub.user("dave").getString("name"))

        // With a name set, the same screen must save even though dave has no url.
        name.setText("Dave R.")
        tap(edit, "Save")
        assertTrue(toastShown("Profile updated"))
        assertEquals("Dave R.", stub.user("dave").getString("name"))
    }
}
