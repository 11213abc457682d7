/*
 * Robolectric tests of MainActivity's tweet lists against the shared TwitterStub, signed in as
 * alice after a reset. Each opened activity controller is recorded so tearDown can destroy it.
 * Helpers find the visible fragment's RecyclerView, bind every row to read its text (with "gap"
 * for gap rows), scroll a row into view, trigger a refresh and read the next started intent. The
 * tests cover row contents and taps, the drawer's lists for two accounts, refresh with the disk
 * cache, gap rows, paging, mute-retweet, load errors and recovery, recreation, drawer navigation,
 * back handling and the "open_menu" extra. Expected ids refer to the stub's seed tweets.
 */
package jp.pelvaren.twitwick2

import android.content.Intent
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import jp.pelvaren.twitwick2.activities.*
import jp.pelvaren.twitwick2.adapters.TweetListRecyclerViewAdapter.TweetListCellViewHolder
import jp.pelvaren.twitwick2.databinding.TweetListCellBinding
import jp.pelvaren.twitwick2.fragments.*
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import jp.pelvaren.twitwick2.ui.detail.DetailActivity
import jp.pelvaren.twitwick2.ui.timeline.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import twitter4j.User

@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Every opened controller is kept here for tearDown; tests that close one early remove it
     * first, so it is not destroyed twice.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()
    private lateinit var main: MainActivity
    // alice follows bob and carol, mutes dave and does not follow erin; 1007 is her retweet of 1006
    private val seedHome = listOf(1013L, 1010, 1009, 1006, 1006, 1005, 1004, 1003, 1002, 1001)

    @Before
    fun setUp() {
        TestSupport.stub.reset()
        TestSupport.signIn("alice")
    }

    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    private fun open(intent: Intent? = null) {
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()
    }

    private fun shown(): android.support.v4.app.Fragment? {
        // The fragment manager keeps one fragment per drawer item visited, so only the visible one
        // is the current screen; the result is null if none becomes visible within the wait.
        TestSupport.idleUntil { main.supportFragmentManager.fragments.any { it.isVisible } }
        return main.supportFragmentManager.fragments.firstOrNull { it.isVisible }
    }

    private fun recycler() = shown()!!.view!!.findViewById<RecyclerView>(R.id.tweet_list_recycler)

    /** The text each row shows; "gap" for a gap row. */
    private fun contents() = TestSupport.tweetRows(recycler()).map {
        // Rows come from tweetRows, which binds each position itself, so rows that are off screen
        // are covered too.
        if (it.loadMoreTweets.visibility == View.VISIBLE) "gap" else it.content.text.toString()
    }

    private fun text(id: Long) = TestSupport.stub.tweet(id).getString("text")

    /**
     * The count is the adapter's item count, which includes gap rows.
     */
    private fun waitForRows(count: Int) =
            assertTrue(TestSupport.idleUntil { recycler().adapter!!.itemCount == count })

    /** The laid-out row at the position, scrolled into view. */
    private fun row(position: Int): TweetListCellBinding {
        val recycler = recycler()
        // findViewHolderForAdapterPosition returns null until a layout pass places the row, hence
        // the polling.
        recycler.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        assertTrue(TestSupport.idleUntil { holder = recycler.findViewHolderForAdapterPosition(position); holder != null })
        return (holder as TweetListCellViewHolder).binding
    }

    private fun pullToRefresh() = (shown() as TweetListFragment).run {
        // Sets the spinner and calls onRefresh directly, which is what a swipe would trigger.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
        onRefresh()
    }

    private fun drawer() = main.findViewById<NavigationView>(R.id.nav_view)

    private fun select(id: Int) = main.onNavigationItemSelected(drawer().menu.findItem(id))

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * activity or null.
     */
    private fun started() = shadowOf(main).nextStartedActivity

    private fun tweetIn(intent: Intent): Long {
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // Detail intents carry the Tweet as a Serializable extra; the id is the status's own, so
        // for a retweet it is the retweet's id.
        return (intent.getSerializableExtra("tweet") as Tweet).status!!.id
    }

    private fun headerShows(screenName: String) =
            assertTrue(TestSupport.idleUntil { TestSupport.texts(drawer().getHeaderView(0)).contains("@$screenName") })

    @Test
    fun homeRowsShowTheTweetsAndOpenTheirScreens() {
        open()
        waitForRows(10)
        // The seed home shows ten rows, with 1006's text twice because 1007, alice's retweet of
        // it, shows the retweeted text.
        assertEquals(seedHome.map { text(it) }, contents())

        val top = row(0)
        assertEquals("Alice Liddell @alice 30m", "${top.nickname.text} ${top.screenName.text} ${top.time.text}")

        val quote = row(2)
        // Row 2 is 1009, which quotes bob's 1002; the quote's name, screen name and text come from
        // 1002.
        assertEquals("Bob Builder @bob ${text(1002)}", "${quote.quotedName.text} ${quote.quotedScreenName.text} ${quote.quotedText.text}")
        quote.quoteTweet.performClick()
        // Tapping the quote opens the quoted tweet, not the quoting one.
        assertEquals(1002L, tweetIn(started()))

        // alice's retweet of carol's photo, which she favorited
        val retweet = row(3)
        assertEquals("Alice Liddell Carol Singer", "${retweet.retweeterName.text} ${retweet.nickname.text}")
        assertEquals("1 favorites 1 retweets", "${retweet.favoriteCount.text} ${retweet.retweetCount.text}")
        // The favorited retweet's count colour is compared with the quote's count, which is not
        // favorited.
        assertEquals(0xffe9546b.toInt(), retweet.favoriteCount.currentTextColor)
        assertEquals(0xff666666.toInt(), quote.favoriteCount.currentTextColor)

        retweet.root.performClick()
        // Tapping the retweet row opens the retweet's own id, 1007, not carol's 1006.
        assertEquals(1007L, tweetIn(started()))
        retweet.thumbnail.performClick()
        assertEquals("carol", (started().getSerializableExtra("user") as User).screenName)
        retweet.tweetImage.performClick()
        // Before imageTapEnable is set, tapping the image opens the tweet like a row tap; once it
        // is set, the same tap opens the media URL.
        assertEquals(1007L, tweetIn(started()))
        MyPreference(context).imageTapEnable = true
        retweet.tweetImage.performClick()
        assertEquals(TestSupport.stub.baseUrl() + "/media/3001.png", started().getStringExtra("URL"))

        val fab = shown()!!.view!!.findViewById<View>(R.id.fab)
        fab.performClick()
        assertEquals(PostActivity::class.java.name, started().component!!.className)
        val layout = recycler().layoutManager as LinearLayoutManager
        // Earlier row() calls scrolled down, so the top is off screen before the page-top button
        // is pressed.
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        (fab.parent as ViewGroup).getChildAt(2).performClick() // page top
        // The page-top button is the FAB container's third child, and the scroll back to position
        // 0 may take several frames.
        assertTrue(TestSupport.idleUntil { layout.findFirstVisibleItemPosition() == 0 })
    }

    @Test
    fun drawerListsShowTheSignedInAccountsTweets() {
        val lists = mapOf(
                "alice" to listOf(R.id.nav_mentions to listOf(1004L), R.id.nav_your_tweet to listOf(1013L, 1006, 1005, 1003),
                        R.id.nav_your_retweeted to listOf<Long>(), R.id.nav_favorite to listOf(1006L, 1002)),
                "carol" to listOf(R.id.nav_mentions to listOf(1011L), R.id.nav_your_tweet to listOf(1009L, 1006, 1001),
                        R.id.nav_your_retweeted to listOf(1006L), R.id.nav_favorite to listOf(1005L, 1003, 1002)))
        for ((account, items) in lists) {
            TestSupport.signIn(account)
            context.getSharedPreferences("my_data", 0).edit().clear().commit() // MyProfile of the last account
            open()
            headerShows(account)
            for ((item, ids) in items) {
                select(item)
                // Each list loads asynchronously after selection, so the test waits until its rows
                // equal the expected tweets in order; an empty expected list means no rows.
                assertTrue("$account $item", TestSupport.idleUntil { contents() == ids.map { text(it) } })
            }
            // The activity is closed and removed from opened before the next account signs in, so
            // tearDown does not destroy it again.
            opened.removeAt(0).pause().stop().destroy()
        }
    }

    @Test
    fun refreshPutsAnotherAccountsTweetOnTopAndTheNextStartShowsTheCacheFirst() {
        open()
        waitForRows(10)
        // bob posts from another client after the first load, so only a refresh can bring the
        // tweet in.
        val bobs = TestSupport.tweetAs("bob", "Fresh from bob")
        pullToRefresh()
        // Ten seed rows plus the new tweet make eleven, and the toast reports one new tweet.
        waitForRows(11)
        assertEquals("Fresh from bob", contents().first())
        assertEquals(context.getString(R.string.new_tweets_message, 1), ShadowToast.getTextOfLatestToast())
        // the first ten are cached
        assertTrue(TestSupport.idleUntil { contents().take(10) == DiscCache.loadStatuses(context, "TL").map { (it.status!!.retweetedStatus ?: it.status!!).text } })

        TestSupport.tweetAs("carol", "Fresh from carol")
        // A new tweet by carol is posted before reopening; the reopened screen first shows the
        // cached ten, then its own refresh adds carol's tweet on top.
        opened.removeAt(0).pause().stop().destroy()
        open()
        // the cached ten, then the refresh it starts
        waitForRows(11)
        // Eleven rows: carol's tweet plus the cached ten, the newest of which is bob's; the oldest
        // seed row is no longer among them.
        assertEquals(listOf("Fresh from carol", text(bobs)), contents().take(2))
    }

    @Test
    fun gapRowLoadsTheTweetsBetweenItsNeighbours() {
        open()
        waitForRows(10)
        // 41 tweets are newer than the newest shown tweet, more than one refresh page takes.
        val ids = (1..41).map { TestSupport.tweetAs("bob", "Tweet number $it") }
        pullToRefresh()
        // 31 rows: the 20 newest of the 41, a gap row, then the ten seed rows.
        waitForRows(31)
        // 20 new tweets do not reach the newest shown one, so a gap row follows them
        assertEquals(ids.takeLast(20).reversed().map { text(it) } + "gap" + text(1013), contents().take(22))

        // a page of the gap: 19 tweets and a gap row for the rest
        row(20).root.performClick()
        // 50 rows: positions 0 to 19 are the first page, 20 to 38 are the 19 loaded tweets, 39 is
        // a new gap row, and 40 to 49 are the seed ten; the toast counts 20 loaded.
        waitForRows(50)
        assertEquals(context.getString(R.string.loaded_gap, 20), ShadowToast.getTextOfLatestToast())
        assertEquals("gap", contents()[39])

        row(39).root.performClick()
        // 41 − 20 − 19 = 2 tweets remain, so the gap row is replaced by two rows: 50 − 1 + 2 = 51.
        waitForRows(51)
        assertEquals(context.getString(R.string.loaded_gap, 2), ShadowToast.getTextOfLatestToast())
        // All 41 now appear newest first, directly above 1013, with no gap left.
        assertEquals(ids.reversed().map { text(it) } + text(1013), contents().take(42))
    }

    @Test
    fun scrollingNearTheEndLoadsOlderPages() {
        // 25 newer tweets by bob push the seed tweets past the first page of 20.
        val older = (1..25).map { TestSupport.tweetAs("bob", "Older page test $it") }
        open()
        waitForRows(20)
        // Scrolling to the last row of the first page triggers the next page: 25 + 10 = 35 rows.
        row(19)
        waitForRows(35)
        assertEquals((older.reversed() + seedHome).map { text(it) }, contents())
    }

    @Test
    fun mutedRetweetsAreLeftOutOfTheTimeline() {
        MyPreference(context).muteRetweetEnable = true
        open()
        // Nine rows: the seed ten without alice's retweet 1007.
        waitForRows(9)
        assertTrue(TestSupport.tweetRows(recycler()).none { it.retweeter.visibility == View.VISIBLE })
    }

    @Test
    fun loadErrorShowsErrorLoadTweets() {
        // The token is changed on the Auth that signIn saved and returns; the test expects the
        // load to fail with the error toast.
        TestSupport.signIn("alice").token = "101-revoked"
        open()
        assertTrue(TestSupport.toastShown(context.getString(R.string.error_load_tweets)))
    }

    @Test
    fun afterFailedLoadsRefreshAndPagingGoOn() {
        val older = (1..25).map { TestSupport.tweetAs("bob", "Older page test $it") }
        val error = context.getString(R.string.error_load_tweets)
        // Down while the activity starts, so the first load fails and the list stays empty.
        TestSupport.stub.down = true
        open()
        assertTrue(TestSupport.toastShown(error))
        TestSupport.stub.down = false
        pullToRefresh() // into the empty list: the tweets, and no gap row
        waitForRows(20)
        // The refresh into the empty list reports 20 new tweets, one page.
        assertEquals(context.getString(R.string.new_tweets_message, 20), ShadowToast.getTextOfLatestToast())

        TestSupport.stub.down = true
        // Reaching the end while the server is down makes the page load fail with the same toast.
        row(19)
        assertTrue(TestSupport.toastShown(error))
        TestSupport.stub.down = false
        // Scrolling to the top and back to row 19 triggers the page load again, which now succeeds
        // with the same 35 rows as a plain scroll.
        row(0)
        row(19)
        waitForRows(35)
        assertEquals((older.reversed() + seedHome).map { text(it) }, contents())
    }

    @Test
    fun recreatingKeepsOneScreenPerItemAndShowsTheCurrentOne() {
        open()
        waitForRows(10)
        select(R.id.nav_mentions)
        assertTrue(TestSupport.idleUntil { shown() is MentionListFragment })
        // recreate destroys the activity and builds a new one from saved state on the same
        // controller, so opened still has one entry.
        main = opened.single().recreate().get()
        assertEquals(context.getString(R.string.main_activity_title_mention), main.title)
        // Recreation restores the two lists visited, one each, with no duplicate fragment for
        // either.
        assertEquals(listOf("TL", "MENTION"), main.supportFragmentManager.fragments.filter { it is TweetListFragment }.map { it.tag })
        assertTrue(TestSupport.idleUntil { shown() is MentionListFragment })
    }

    @Test
    fun rotatingWhileTheTweetsLoadShowsThemOnce() {
        // Anything reaching the main thread's uncaught-exception handler during the block is
        // collected and must be empty.
        val crashes = TestSupport.uncaught {
            // the stand-in answers once the screen has been made again
            synchronized(TestSupport.stub) {
                open()
                main = opened.single().recreate().get()
            }
            waitForRows(10)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // After the recreation the seed rows appear exactly once each, not once per activity
        // instance.
        assertEquals(seedHome.map { text(it) }, contents())
    }

    @Test
    fun drawerItemsSwitchScreenAndTitle() {
        open()
        headerShows("alice")
        // the drawer's screens, in menu order
        val types = listOf(TweetListFragment::class.java, PostFragment::class.java, MentionListFragment::class.java,
                SearchFragment::class.java, UserSearchFragment::class.java, ListsFragment::class.java, ListsAddedFragment::class.java,
                UserTweetListFragment::class.java, RetweetListFragment::class.java, FavoriteListFragment::class.java)
        // Items are chosen from last to first, so the loop ends back on the home list.
        for (i in types.indices.reversed()) {
            val item = drawer().menu.getItem(i)
            main.onNavigationItemSelected(item)
            assertTrue(item.title.toString(), TestSupport.idleUntil { shown()?.javaClass == types[i] })
            // The activity title follows the selected item's title.
            assertEquals(item.title, main.title)
        }
        // These two items start activities rather than switching fragments.
        for ((item, type) in listOf(R.id.nav_dm to DirectMessagesActivity::class.java, R.id.nav_preferences to PreferenceActivity::class.java)) {
            select(item)
            assertEquals(type.name, started().component!!.className)
        }
        // The privacy policy item opens a URL with ACTION_VIEW.
        select(R.id.privacy_policy)
        assertEquals(Intent.ACTION_VIEW, started().action)

        // Tapping the drawer header opens the signed-in user's profile; the intent arrives
        // asynchronously, hence the wait.
        drawer().getHeaderView(0).performClick()
        var profile: Intent? = null
        assertTrue(TestSupport.idleUntil { profile = started(); profile != null })
        assertEquals(UserActivity::class.java.name, profile!!.component!!.className)
        assertEquals("alice", (profile!!.getSerializableExtra("user") as User).screenName)
    }

    @Test
    fun backOpensTheDrawerThenTheFinishView() {
        open()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val finishView = main.findViewById<View>(R.id.app_finish_view)
        // The first back press opens the drawer instead of finishing.
        main.onBackPressed()
        // the drawer slides in as frames are drawn
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(View.GONE, finishView.visibility)
        // With the drawer open, a back press shows the finish view; cancel hides it again.
        main.onBackPressed()
        assertEquals(View.VISIBLE, finishView.visibility)
        main.findViewById<View>(R.id.cancel).performClick()
        assertEquals(View.GONE, finishView.visibility)
        main.onBackPressed()
        // Another back press shows the finish view again, and its finish button ends the activity.
        main.findViewById<View>(R.id.finish).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mentionExtraOpensTheMentions() {
        // The "open_menu" value "mention" makes the activity start on the mentions list with its
        // title set.
        open(Intent(context, MainActivity::class.java).putExtra("open_menu", "mention"))
        assertEquals(context.getString(R.string.main_activity_title_mention), main.title)
        assertTrue(TestSupport.idleUntil { shown() is MentionListFragment })
    }
}
