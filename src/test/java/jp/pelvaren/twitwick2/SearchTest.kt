/*
 * Robolectric tests of the search screen opened from MainActivity's drawer and of SearchActivity
 * started with a "keyword" extra, run against the shared TwitterStub after it is reset and alice
 * is signed in. Helpers open the screen, submit a query through the SearchView and idle the main
 * looper so bindings and background loads land. Other helpers read back the result adapter's tweet
 * ids or the visible words in the history and trend containers. The tests check result sets by
 * seed tweet id, the FAB's post intent, history order and its persistence through DiscCache, trend
 * ranking, and the mute-retweet preference.
 */
package jp.pelvaren.twitwick2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.PostActivity
import jp.pelvaren.twitwick2.activities.SearchActivity
import jp.pelvaren.twitwick2.adapters.TweetListRecyclerViewAdapter
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val stub get() = TestSupport.stub

    @Before
    fun setUp() {
        // The stub is reset before signIn, so the token signIn issues is made against the restored
        // seed state.
        stub.reset()
        TestSupport.signIn("alice")
    }

    /** The drawer's search screen. */
    private fun openSearch(): Activity {
        // setup() drives the activity through create, start and resume; the drawer item is then
        // chosen by calling the listener directly rather than by opening the drawer.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_search))
        frame()
        return main
    }

    /** Lets a frame pass, so data binding shows what changed. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Passing true submits the query, which fires the submit listener; the frame afterwards lets
     * the visibility changes land before callers assert on them.
     */
    private fun search(a: Activity, query: String) = a.findViewById<SearchView>(R.id.search_view).setQuery(query, true).also { frame() }

    /** The search screen's own views (the drawer's container has the same id as its result area). */
    private fun <T : View> on(a: Activity, id: Int): T = (a.findViewById<View>(R.id.search_view).parent as View).findViewById(id)

    /** Ids of the tweets the result list holds, once it has n. */
    private fun shown(a: Activity, n: Int): Set<Long> {
        // The lambda looks the list up anew on each call, because the RecyclerView and its adapter
        // may only appear once the search answers; the null-safe casts make it return null until
        // then.
        val list = { on<ViewGroup>(a, R.id.fragment_container).findViewById<RecyclerView>(R.id.tweet_list_recycler)?.adapter as TweetListRecyclerViewAdapter? }
        // The wait's result is ignored: if the count never reaches n, the next line reads whatever
        // list exists, and the !! throws if there is none.
        TestSupport.idleUntil { list()?.itemCount == n }
        // Every row must carry a status, or the !! throws; the ids go into a set, so row order is
        // not checked.
        return list()!!.let { l -> (0 until l.itemCount).map { l.getTweet(it).status!!.id }.toSet() }
    }

    /**
     * Only VISIBLE children count, so hidden cells are left out; each child must hold a trend_word
     * TextView, or reading its text throws.
     */
    private fun words(container: ViewGroup) = (0 until container.childCount).map { container.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }.map { it.findViewById<TextView>(R.id.trend_word).text.toString() }

    /**
     * Unlike words, this also searches hidden children; first throws NoSuchElementException when
     * no cell shows the word.
     */
    private fun cell(container: ViewGroup, word: String) = (0 until container.childCount).map { container.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.trend_word).text.toString() == word }

    @Test
    fun queryListsMatchingTweetsAndFabPostsTheKeyword() {
        val a = openSearch()
        // "morning" matches seed tweets 1001 and 1008, as asserted below.
        search(a, "morning")
        assertEquals(View.VISIBLE, on<View>(a, R.id.fragment_container).visibility)
        // While results are shown, the keyword area (history and trends) is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.keywords_container_scroll).visibility)
        assertEquals(setOf(1001L, 1008L), shown(a, 2))
        val results = on<View>(a, R.id.fragment_container)
        // The adapter check above covers ids only; this one waits for the rendered row text.
        assertTrue(TestSupport.idleUntil { TestSupport.texts(results).any { it.contains("Morning run done") } })

        // The FAB sits inside the result container, and its intent carries the current query as
        // the "text" extra.
        on<ViewGroup>(a, R.id.fragment_container).findViewById<View>(R.id.fab).performClick()
        val post = shadowOf(a).nextStartedActivity
        assertEquals(PostActivity::class.java.name, post.component!!.className)
        assertEquals("morning", post.getStringExtra("text"))

        // Clearing the query without submitting still swaps the views back, so the text-change
        // path reacts to empty text on its own.
        a.findViewById<SearchView>(R.id.search_view).setQuery("", false)
        frame()
        assertEquals(View.GONE, on<View>(a, R.id.fragment_container).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.keywords_container_scroll).visibility)
    }

    @Test
    fun historyIsNewestFirstTappableAndRemovalSticks() {
        val a = openSearch()
        val history = on<ViewGroup>(a, R.id.history_container)
        // Each pair is a query and the history expected after it; searching "morning" again moves
        // it to the front instead of adding a second entry, so the list stays at two words.
        for ((query, saved) in listOf("morning" to listOf("morning"), "sunset" to listOf("sunset", "morning"), "morning" to listOf("morning", "sunset"))) {
            search(a, query)
            assertTrue(query, TestSupport.idleUntil { words(history) == saved })
        }
        // The disk copy keeps the same newest-first order as the screen.
        assertEquals(listOf("morning", "sunset"), DiscCache.loadKeywords(app))
        a.findViewById<SearchView>(R.id.search_view).setQuery("", false)
        // The second child of label_layout is the History tab; choosing it shows history and hides
        // trends.
        on<ViewGroup>(a, R.id.label_layout).getChildAt(1).performClick() // "History"
        frame()
        assertEquals(View.VISIBLE, history.visibility)
        assertEquals(View.GONE, on<View>(a, R.id.trend_container).visibility)

        // Tapping a history cell both fills the SearchView and runs the search; "sunset" yields
        // 1006 and 1007.
        cell(history, "sunset").performClick()
        frame()
        assertEquals("sunset", a.findViewById<SearchView>(R.id.search_view).query.toString())
        assertEquals(setOf(1006L, 1007L), shown(a, 2))

        // Only the remove_word button of the "morning" cell is clicked, so just that entry goes.
        cell(history, "morning").findViewById<View>(R.id.remove_word).performClick()
        assertTrue(TestSupport.idleUntil { words(history) == listOf("sunset") })
        // A second search screen, reading history anew, shows the removal was written to disk and
        // not only to the first screen.
        val again = openSearch().findViewById<ViewGroup>(R.id.history_container)
        assertTrue(TestSupport.idleUntil { words(again) == listOf("sunset") })
        assertEquals(listOf("sunset"), DiscCache.loadKeywords(app))
    }

    @Test
    fun trendFromRecentHashtagsSearchesWhenTapped() {
        val a = openSearch()
        val trends = a.findViewById<ViewGroup>(R.id.trend_container)
        // #kotlin and #android are used three times each, #kotlin most recently; #music twice
        assertTrue(TestSupport.idleUntil { words(trends).take(3) == listOf("#kotlin", "#android", "#music") })
        // Trend cells hide the remove button that history cells show.
        assertEquals(View.GONE, cell(trends, "#kotlin").findViewById<View>(R.id.remove_word).visibility)
        cell(trends, "#kotlin").performClick()
        frame()
        // Tapping a trend searches for its word; "#kotlin" matches 1002, 1003 and 1013.
        assertEquals(setOf(1002L, 1003L, 1013L), shown(a, 3))
    }

    @Test
    fun hashtagOpensSearchActivityWithItsTweetsAndTopsTheHistory() {
        // History written to disk before the activity starts, so the test can check where the new
        // keyword lands.
        DiscCache.saveKeywords(app, arrayListOf("coffee", "harbour"))
        // A "keyword" extra makes SearchActivity run that search as soon as it starts.
        val a = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("keyword", "#android")).setup().get()
        frame()
        assertEquals(setOf(1002L, 1005L, 1010L), shown(a, 3))
        // The hashtag goes ahead of the existing entries, and the saved history keeps the older
        // two in their order.
        assertTrue(TestSupport.idleUntil { words(on(a, R.id.history_container)) == listOf("#android", "coffee", "harbour") })
        assertEquals(listOf("#android", "coffee", "harbour"), DiscCache.loadKeywords(app))
    }

    @Test
    fun mutedRetweetsAreLeftOutOfResults() {
        MyPreference(app).muteRetweetEnable = true
        val sunset = Intent(app, SearchActivity::class.java).putExtra("keyword", "sunset")
        // carol's sunset stays, alice's retweet of it goes
        assertEquals(setOf(1006L), shown(Robolectric.buildActivity(SearchActivity::class.java, sunset).setup().get(), 1))
    }
}
