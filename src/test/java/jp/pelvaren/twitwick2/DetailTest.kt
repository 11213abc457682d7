/*
 * Each test signs in, builds MainActivity, taps a home timeline row and builds DetailActivity from
 * the intent that tap started. It then checks the detail's text, the toasts, the timeline rows and
 * the stub's stored tweets. Intents are parcelled before use, as a real hand-off would be, so
 * their extras must survive serialization. homeRow searches only rows that are laid out, and the
 * tall screen qualifier gives the home list room to lay out many of them.
 */
package jp.pelvaren.twitwick2

import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import jp.pelvaren.twitwick2.TestSupport.idleUntil
import jp.pelvaren.twitwick2.TestSupport.stub
import jp.pelvaren.twitwick2.TestSupport.texts
import jp.pelvaren.twitwick2.TestSupport.viewWithText
import jp.pelvaren.twitwick2.activities.ImageZoomActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.SearchActivity
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.Video
import jp.pelvaren.twitwick2.ui.detail.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/** The tweet detail opened from a home timeline row, its actions, links, images and video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class DetailTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Resetting the stub first drops favorites, retweets and deletions left by earlier tests;
        // signing in comes before MainActivity is built so it starts on the signed-in account.
        stub.reset()
        TestSupport.signIn("alice")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun homeRow(text: String): View {
        val recycler = main.findViewById<RecyclerView>(R.id.tweet_list_recycler)
        var row: View? = null
        // idleUntil repeats the search until a row matches or it gives up, since rows appear only
        // after the timeline loads; the text becomes the failure message.
        assertTrue(text, idleUntil {
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                    .firstOrNull { r -> r.findViewById<TextView>(R.id.content).text.contains(text) }
            row != null
        })
        return row!!
    }

    /** The next started activity's intent, parcelled as Android hands it on. */
    private fun started(expected: Class<*>): Intent {
        // nextStartedActivity takes the intent off Robolectric's queue, so each call returns the
        // next start.
        val intent = shadowOf(main.application).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Writing to a Parcel and reading back turns Serializable extras into new objects, and the
        // class loader lets getSerializableExtra resolve the app's classes.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
    }

    private fun detail(intent: Intent): DetailActivity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()

    private fun openFromHome(text: String): DetailActivity {
        homeRow(text).performClick()
        return detail(started(DetailActivity::class.java))
    }

    private fun shows(detail: DetailActivity, text: String) = idleUntil { texts(detail.window.decorView).any { it.contains(text) } }

    private fun toastIs(id: Int) = idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(id) }

    private fun tweetOf(intent: Intent) = (intent.getSerializableExtra("tweet") as Tweet).status!!

    /**
     * The favorite button is found by position, the third child of the row holding Reply, so it
     * depends on the order of the action buttons.
     */
    private fun favoriteButton(detail: DetailActivity) = (viewWithText(detail.window.decorView, "Reply")!!.parent as ViewGroup).getChildAt(2)

    /**
     * Favoriting raises the count from 2 to 3 in the detail and the home row and sets the stub's
     * flag. Reopening from the row then checks that the row's tweet carries that state, so the
     * next tap removes the favorite and the count returns to 2.
     */
    @Test
    fun favoriteThenUnfavoriteFollowsTheStandInAndTheTimeline() {
        var detail = openFromHome("Hello world from the stand-in")
        assertTrue(shows(detail, "2 favorites"))

        favoriteButton(detail).performClick()
        assertTrue(toastIs(R.string.favorite_tweet_success))
        assertTrue(stub.tweet(1003, "alice").getBoolean("favorited"))
        assertTrue(shows(detail, "3 favorites"))
        assertTrue(idleUntil { texts(homeRow("Hello world from the stand-in")).contains("3 favorites") })

        // back to the timeline, the same row again
        detail.finish()
        detail = openFromHome("Hello world from the stand-in")
        assertTrue(shows(detail, "3 favorites"))
        favoriteButton(detail).performClick()
        assertTrue(toastIs(R.string.remove_favorite_tweet_success))
        assertFalse(stub.tweet(1003, "alice").getBoolean("favorited"))
        assertTrue(shows(detail, "2 favorites"))
        assertTrue(idleUntil { texts(homeRow("Hello world from the stand-in")).contains("2 favorites") })
    }

    @Test
    fun favoriteFromARetweetRowReachesTheOriginalsRowToo() {
        // alice's retweet of carol's sunset (newer, so found first) and carol's own tweet, which alice has favorited
        val pink = android.graphics.Color.parseColor("#e9546b")
        val recycler = main.findViewById<RecyclerView>(R.id.tweet_list_recycler)
        fun colors() = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .filter { it.findViewById<TextView>(R.id.content).text.contains("Look at this sunset") }
                .map { it.findViewById<TextView>(R.id.favorite_count).currentTextColor == pink }
        val detail = openFromHome("Look at this sunset")
        // Starts with removal because the original is already favorited, then favorites again;
        // after each tap both rows, the retweet and the original, must show the same state.
        for ((toast, favorited) in listOf(R.string.remove_favorite_tweet_success to false, R.string.favorite_tweet_success to true)) {
            favoriteButton(detail).performClick()
            assertTrue(toastIs(toast))
            assertTrue(idleUntil { colors() == listOf(favorited, favorited) })
        }
    }

    @Test
    fun retweetCountsOnceAndASecondRetweetFails() {
        val detail = openFromHome("Just shipped a new build")
        assertTrue(shows(detail, "0 retweets"))
        val retweet = viewWithText(detail.window.decorView, "Retweet")!!

        retweet.performClick()
        // Retweet opens a choice dialog, and its first item makes the retweet, as the checks below
        // show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertTrue(toastIs(R.string.done_retweet))
        assertTrue(shows(detail, "1 retweets"))
        // The signed-in account's newest stored tweet is the retweet, pointing at tweet 1002.
        assertEquals(1002L, stub.tweetsBy("alice").getJSONObject(0).getJSONObject("retweeted_status").getLong("id"))

        retweet.performClick()
        // The stub refuses a second retweet of the same tweet, so the toast reports failure and
        // the count stays at 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertTrue(toastIs(R.string.failed_retweet))
        assertTrue(shows(detail, "1 retweets"))
    }

    @Test
    fun removingYourTweetClosesTheDetailAndDropsItFromTheTimeline() {
        val detail = openFromHome("Reading about #kotlin coroutines")
        shadowOf(detail).clickMenuItem(R.id.action_remove)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removal finishes the detail; the stub no longer holds tweet 1013 and the
        // timeline drops its row.
        assertTrue(idleUntil { detail.isFinishing })
        assertEquals(main.getString(R.string.remove_tweet_done), ShadowToast.getTextOfLatestToast())
        assertNull(stub.tweet(1013))
        val recycler = main.findViewById<RecyclerView>(R.id.tweet_list_recycler)
        // Requiring some text keeps an empty, not yet loaded list from passing the none check.
        assertTrue(idleUntil { texts(recycler).isNotEmpty() && texts(recycler).none { it.contains("Reading about #kotlin") } })
    }

    @Test
    fun removingAnothersTweetIsNotOfferedAndFails() {
        val detail = openFromHome("Just shipped a new build")
        assertFalse(shadowOf(detail).optionsMenu.findItem(R.id.action_remove).isVisible)
        // clickMenuItem fires the hidden item anyway, so the failure path runs: the stub refuses,
        // the detail stays open and the tweet remains.
        shadowOf(detail).clickMenuItem(R.id.action_remove)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(toastIs(R.string.remove_tweet_failed))
        assertFalse(detail.isFinishing)
        assertTrue(stub.tweet(1002) != null)
    }

    @Test
    fun conversationListsTheRepliedToTweetsNearestFirst() {
        val detail = openFromHome("A Twitter client, of course")
        val conversation = detail.binding!!.conversations
        assertTrue(idleUntil { texts(conversation).any { it.startsWith("Hello world") } })
        val shown = texts(conversation)
        // indexOf gives -1 when the reply is absent, which falls outside the range, so this proves
        // the reply is shown and sits before the chain's first tweet.
        assertTrue(shown.indexOf("@alice Welcome! What are you building?") in 0 until shown.indexOfFirst { it.startsWith("Hello world") })
    }

    @Test
    fun conversationKeepsTheTweetsFoundBeforeADeletedOne() {
        // Deleting that tweet before opening makes the conversation lookup reach a missing tweet;
        // the replies found before it must still be listed.
        jp.pelvaren.twitwick2.libs.TwitterCommon.getTwitterInstance(main).destroyStatus(1003) // the top of the chain
        val detail = openFromHome("A Twitter client, of course")
        assertTrue(idleUntil { texts(detail.binding!!.conversations).contains("@alice Welcome! What are you building?") })
        assertTrue(texts(detail.binding!!.conversations).none { it.startsWith("Hello world") })
    }

    @Test
    fun linkPageShowsItsTitleAndHashtagOpensSearch() {
        val detail = openFromHome("Hello world from the stand-in")
        // The pages list shows the title fetched from the linked page.
        assertTrue(idleUntil { texts(detail.binding!!.pages) == listOf("Hello page") })

        (detail.binding!!.hashes.getChildAt(0)).performClick()
        // The first hashtag view opens SearchActivity with the # kept in the keyword.
        assertEquals("#kotlin", started(SearchActivity::class.java).getStringExtra("keyword"))
    }

    @Test
    fun quotedTweetAndTweetLinkOpenThatTweet() {
        val detail = openFromHome("So true!")
        assertTrue(shows(detail, "Just shipped a new build"))
        // Tapping the quote opens a detail for the quoted tweet, shown with its author's handle.
        detail.binding!!.quoteTweet.performClick()
        val quoted = detail(started(DetailActivity::class.java))
        assertTrue(shows(quoted, "Just shipped a new build"))
        assertEquals("@bob", quoted.binding!!.screenName.text.toString())

        val pages = detail.binding!!.pages
        assertTrue(idleUntil { texts(pages) == listOf("bob " + main.getString(R.string.tweet)) })
        pages.getChildAt(0).performClick()
        var opened: Intent? = null
        // peekNextStartedActivity leaves the intent queued, so started can still take it; the poll
        // is needed because the start does not happen at once.
        assertTrue(idleUntil { opened = shadowOf(main.application).peekNextStartedActivity(); opened != null })
        assertEquals(1002L, tweetOf(started(DetailActivity::class.java)).id)
    }

    /** MediaStore as it answers an app targeting SDK 25 (legacy storage: "_data" may be given). */
    class LegacyMediaStore : ContentProvider() {
        /**
         * Every insert is recorded so the test can read the values the app passed, including the
         * _data path.
         */
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Returns the given uri with id 1 appended, so the caller gets a row uri back.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri { inserted += values!!; return Uri.withAppendedPath(uri, "1") }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun savingAnImageWritesAJpegAndVideoPlaysInZoom() {
        val mediaStore = LegacyMediaStore()
        // Registering under MediaStore's authority routes the app's media inserts to this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore)
        val detail = openFromHome("Look at this sunset")
        val photo = detail.binding!!.photos.getChildAt(0)
        photo.performClick()
        val zoomIntent = started(ImageZoomActivity::class.java)
        assertTrue(zoomIntent.getStringExtra("URL")!!.endsWith("/media/3001.png"))
        val zoom = Robolectric.buildActivity(ImageZoomActivity::class.java, zoomIntent).setup().get()
        val save = zoom.findViewById<View>(R.id.save_image_button)
        // Saving is tried only once the zoomed image has a drawable.
        assertTrue(idleUntil { zoom.findViewById<android.widget.ImageView>(R.id.image_view).drawable != null })
        save.performClick()
        assertTrue(toastIs(R.string.save_image_success))
        // Exactly one file must land in the app's folder under external storage.
        val saved = File(Environment.getExternalStorageDirectory(), "Twitwick").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg"))
        // Checks the content as well as the name, masking with 0xff because Kotlin bytes are
        // signed.
        assertEquals(0xd8, saved.readBytes()[1].toInt() and 0xff)
        // The provider's single insert carries the file's absolute path as _data.
        assertEquals(saved.absolutePath, mediaStore.inserted.single().getAsString("_data"))

        val video = openFromHome("Demo video of the new feature")
        viewWithText(video.window.decorView, "Play video")!!.performClick()
        val play = started(ImageZoomActivity::class.java)
        // Play video starts ImageZoomActivity in VIDEO mode with a Serializable Video holding a
        // media url and a width and height of 16 and 9.
        assertEquals(ImageZoomActivity.Mode.VIDEO, play.getSerializableExtra("mode"))
        val v = play.getSerializableExtra("video") as Video
        assertEquals(listOf(16, 9), listOf(v.width, v.height))
        assertTrue(v.url!!.startsWith(stub.baseUrl() + "/media/"))
    }

    @Test
    fun webModeShowsTheGivenPage() {
        val url = stub.baseUrl() + "/pages/hello.html"
        val zoom = Robolectric.buildActivity(ImageZoomActivity::class.java, Intent(main, ImageZoomActivity::class.java)
                .putExtra("mode", ImageZoomActivity.Mode.WEB).putExtra("URL", url)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the bindings' frame
        val web = zoom.findViewById<android.webkit.WebView>(R.id.web_view)
        // The WebView must have been asked to load exactly the given URL, and it must be visible.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
    }
}
