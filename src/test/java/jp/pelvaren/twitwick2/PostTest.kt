/*
 * Robolectric tests of the post screen, run against the TestSupport stub with alice signed in.
 * They cover text entry and the character counter, replies and quotes, attaching pictures from the
 * library and the camera, voice and music input, drafts and shared URLs. Helpers find the form's
 * own buttons by label, type text and let a frame pass so data binding updates the views, and read
 * alice's newest tweet from the stub. Outcomes are checked through toasts, the form's text, and
 * what the stub stored.
 */
package jp.pelvaren.twitwick2

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.support.design.widget.NavigationView
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import java.io.ByteArrayInputStream
import java.net.URL
import java.time.Duration
import jp.pelvaren.twitwick2.activities.DraftsActivity
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.PostActivity
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.ui.detail.DetailRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import twitter4j.TwitterObjectFactory

@RunWith(RobolectricTestRunner::class)
class PostTest {
    /**
     * Getters are used so that each access reads the current application and the shared stub.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val stub get() = TestSupport.stub

    @Before
    fun setUp() {
        stub.reset()
        TestSupport.signIn("alice")
    }

    /** The drawer's title can say "Tweet" too. */
    private fun click(a: Activity, label: String) = assertTrue(TestSupport.viewWithText(form(a).parent as View, label)!!.performClick())

    private fun form(a: Activity) = a.findViewById<AutoCompleteTextView>(R.id.post_form)

    /** Lets a frame pass, so data binding shows what changed. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Setting the text and then passing a frame makes bound views, such as the character counter,
     * reflect the new text before the next assertion.
     */
    private fun type(a: Activity, text: String) = form(a).setText(text).also { frame() }

    private fun toastIs(res: Int) = TestSupport.toastShown(app.getString(res))

    /**
     * Index 0 of the stub's tweets is treated as the newest tweet of that user.
     */
    private fun newest(who: String) = stub.tweetsBy(who).getJSONObject(0)

    /**
     * setup runs the activity through create, start and resume. The default intent carries no
     * extras, which gives a blank post screen.
     */
    private fun post(intent: Intent = Intent(app, PostActivity::class.java)): ActivityController<PostActivity> =
            Robolectric.buildActivity(PostActivity::class.java, intent).setup()

    @Test
    fun postFromDrawerReachesTheHomeTimeline() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_post))
        shadowOf(Looper.getMainLooper()).idle()
        type(main, "Posting from the drawer")
        // The counter shows the characters left: "Posting from the drawer" is 23 characters, so
        // 140 − 23 = 117.
        assertEquals("117", main.findViewById<TextView>(R.id.char_count).text.toString())
        click(main, "Tweet")
        assertTrue(toastIs(R.string.post_success))
        // A successful post clears the form and stores the text as alice's newest tweet.
        assertEquals("", form(main).text.toString())
        assertEquals("Posting from the drawer", newest("alice").getString("text"))
    }

    @Test
    fun refusedAndEmptyPostsLeaveNothingPosted() {
        val a = post().get()
        val before = stub.tweetsBy("alice").length()
        click(a, "Tweet") // an empty form sends nothing, not even a toast
        shadowOf(Looper.getMainLooper()).idle()
        // A null latest toast means no toast was shown during this test.
        assertNull(ShadowToast.getTextOfLatestToast())

        val count = a.findViewById<TextView>(R.id.char_count)
        type(a, "x".repeat(139))
        // Pairing the text with the colour check puts both values in one failure message. At 139
        // characters, 1 is left in the normal colour; at 140, 0 is left and the counter turns red.
        assertEquals("1" to false, count.text.toString() to (count.currentTextColor == Color.RED))
        type(a, "x".repeat(140))
        assertEquals("0" to true, count.text.toString() to (count.currentTextColor == Color.RED))

        // 281 characters are sent but refused, with post_failed. The text stays in the form and
        // alice's tweet count is unchanged.
        val long = "y".repeat(281)
        type(a, long)
        click(a, "Tweet")
        assertTrue(toastIs(R.string.post_failed))
        assertEquals(long, form(a).text.toString())
        assertEquals(before, stub.tweetsBy("alice").length())
    }

    @Test
    fun replyAndQuoteLinkTheirTweet() {
        // A bare Activity hosts the router calls, so its shadow records the post screen intent
        // that the router starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        /** Opens the post screen the router starts, checks the tweet shown above the form, posts text. */
        fun postOn(id: Long, open: (Tweet) -> Unit, prefilled: String, text: String) {
            // The stub's JSON for the tweet is turned into a twitter4j Status and wrapped in the
            // app's Tweet model, as the detail screen would pass it.
            open(Tweet(TwitterObjectFactory.createStatus(stub.tweet(id, "alice").toString())))
            val a = post(shadowOf(host).nextStartedActivity).get()
            assertEquals(prefilled, form(a).text.toString())
            assertEquals(stub.tweet(id).getString("text"), a.findViewById<TextView>(R.id.reply_tweet).text.toString())
            type(a, text)
            click(a, "Tweet")
            // Posting finishes the screen. This is polled because the finish comes only after the
            // send completes.
            assertTrue(TestSupport.idleUntil { a.isFinishing })
        }
        // A reply arrives with handles prefilled, and the stored tweet records
        // in_reply_to_status_id. A quote arrives with an empty form, and the stored text is the
        // typed text followed by a twitter.com link.
        postOn(1011, { DetailRouter().openPostReply(host, it) }, "@dave @alice @carol", "@dave Sure!")
        assertEquals(1011L, newest("alice").getLong("in_reply_to_status_id"))
        postOn(1002, { DetailRouter().openPostQuote(host, it) }, "", "Worth a look")
        assertEquals(1002L, newest("alice").getLong("quoted_status_id"))
        assertTrue(newest("alice").getString("text").startsWith("Worth a look https://twitter.com/"))
    }

    /** A MediaStore that knows one picture; each uri's bytes are the stand-in's image at its path. */
    private fun photoInMediaStore(vararg pictures: Pair<Uri, String>) {
        // Every query answers one row whose DATA column is the same path, whatever uri is asked
        // for. insert answers the given uri with "8" appended.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                    MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf<Any>("/sdcard/DCIM/photo.png")) }
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri = Uri.withAppendedPath(u, "8")
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // Each picture's bytes are fetched once from the stub's HTTP server. The supplier then
        // hands out a fresh stream over those bytes on every open.
        for ((uri, path) in pictures) {
            val png = URL(stub.baseUrl() + path).readBytes()
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        }
    }

    /** A 96x96 picture picked from the library, then a 600x200 one taken with the camera; previews are decoded at half size. */
    private fun pickThenTake(): PostActivity {
        val picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:8")
        // insert returns EXTERNAL_CONTENT_URI plus "8". That is the second registered uri, so a
        // capture target created through insert reads back the banner's bytes.
        photoInMediaStore(picked to "/img/photo_normal.png", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8") to "/img/banner-1.png")
        val a = post().get()
        click(a, "Photos")
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // receiveResult delivers the result to onActivityResult, as the document picker would.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        click(a, "Camera")
        val asked = shadowOf(a).lastRequestedPermission
        // The camera asks for WRITE_EXTERNAL_STORAGE before it starts anything.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(a).nextStartedActivityForResult // the permission dialog; the camera waits for the grant
        // The permission is granted on the application before the callback is delivered, so a
        // later permission check agrees with the grant result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val capture = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The capture result has no data intent. A second preview can therefore only come from the
        // output uri chosen before the capture.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertEquals(2, a.findViewById<ViewGroup>(R.id.photo_previews).childCount)
        return a
    }

    @Test
    fun anInterruptedPermissionRequestStartsNoCamera() {
        val a = post().get()
        click(a, "Camera")
        val asked = shadowOf(a).lastRequestedPermission
        shadowOf(a).nextStartedActivityForResult // the permission dialog
        a.onRequestPermissionsResult(asked.requestCode, arrayOf(), intArrayOf()) // as Android delivers a cancelled request
        // A null means that no capture intent was started after the cancelled request.
        assertNull(shadowOf(a).nextStartedActivityForResult)
        assertEquals(0, a.findViewById<ViewGroup>(R.id.photo_previews).childCount)
    }

    /** Widths of the pictures attached to alice's newest tweet, in order. */
    private fun attachedWidths() = newest("alice").getJSONObject("extended_entities").getJSONArray("media")
            .let { m -> (0 until m.length()).map { m.getJSONObject(it).getJSONObject("sizes").getJSONObject("large").getInt("w") } }

    @Test
    fun libraryAndCameraImagesAreBothUploadedAndAttached() {
        val a = pickThenTake()
        type(a, "With two pictures")
        click(a, "Tweet")
        assertTrue(toastIs(R.string.post_success))
        // Each uploaded width is half the source width: 96 / 2 = 48 for the library picture and
        // 600 / 2 = 300 for the camera picture, in pick order.
        assertEquals(listOf(48, 300), attachedWidths())
    }

    @Test
    fun removedCameraPreviewIsNotUploaded() {
        val a = pickThenTake()
        val previews = a.findViewById<ViewGroup>(R.id.photo_previews)
        // Child index 1 is the camera preview, because it was added after the library one.
        previews.getChildAt(1).findViewById<View>(R.id.remove_preview_button).performClick()
        assertEquals(1, previews.childCount)
        val media = stub.media().length()
        type(a, "Only the library picture")
        click(a, "Tweet")
        assertTrue(toastIs(R.string.post_success))
        assertEquals(listOf(48), attachedWidths())
        // The stub's media count grows by exactly one, so the removed picture was never uploaded.
        assertEquals(media + 1, stub.media().length())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun buttonLabelsKeepTheirWordsWholeOnA360dpPhone() {
        val a = post().get()
        frame()
        assertEquals(emptyList<String>(), TestSupport.labelsCutInsideAWord(a.window.decorView))
    }

    @Test
    fun friendsVoiceAndMusicFillTheForm() {
        val a = post().get()
        // The suggestions are sorted, so the check does not depend on the adapter's order.
        val shown = { (0 until form(a).adapter.count).map { form(a).adapter.getItem(it) as String }.sorted() }
        // alice follows bob and carol, who follow her back; dave follows her but she doesn't follow him
        assertTrue(TestSupport.idleUntil { shown() == listOf("@bob", "@carol") })

        click(a, "Voice")
        val voice = shadowOf(a).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.action)
        shadowOf(a).receiveResult(voice.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("best guess", "other guess")))
        frame()
        assertEquals("best guess", form(a).text.toString())

        // Idling after the broadcast lets a registered receiver take the track, album and artist
        // before Music is pressed. The form then reads "Now Playing... Song - Album - Band".
        app.sendBroadcast(Intent("com.android.music.metachanged").putExtra("track", "Song").putExtra("album", "Album").putExtra("artist", "Band"))
        shadowOf(Looper.getMainLooper()).idle()
        click(a, "Music")
        frame()
        assertEquals("Now Playing... Song - Album - Band", form(a).text.toString())
    }

    @Test
    fun draftIsSavedListedPickedRemovedAndSavedOnLeaving() {
        val controller = post()
        val a = controller.get()
        type(a, "first draft")
        click(a, "Save draft")
        assertTrue(toastIs(R.string.draft_submit_success))
        // Saving a draft clears the form, so the second draft is typed into an empty field.
        assertEquals("", form(a).text.toString())
        type(a, "second draft")
        click(a, "Save draft")
        assertTrue(toastIs(R.string.draft_submit_success))

        click(a, "Drafts")
        // Pausing keeps the post screen behind the drafts screen while the drafts screen is in
        // front.
        controller.pause()
        val drafts = Robolectric.buildActivity(DraftsActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val list = drafts.findViewById<ViewGroup>(R.id.drafts)
        // Drafts are listed newest first. Each row's "Delete" label comes before its text.
        assertTrue(TestSupport.idleUntil { TestSupport.texts(list) == listOf("Delete", "second draft", "Delete", "first draft") })
        (TestSupport.viewWithText(list, "first draft")!!.parent as View).performClick()
        assertTrue(TestSupport.idleUntil { drafts.isFinishing })
        controller.resume()
        frame()
        assertEquals("first draft", form(a).text.toString())
        // After resume, the picked draft is back in the form and has been removed from the stored
        // drafts.
        assertEquals(listOf("second draft"), DiscCache.loadDrafts(app))

        val again = Robolectric.buildActivity(DraftsActivity::class.java).setup().get()
        assertTrue(TestSupport.idleUntil { TestSupport.texts(again.findViewById(R.id.drafts)).contains("second draft") })
        TestSupport.tap(again, "Delete")
        // Deleting the last draft empties both the store and the list. This is polled because the
        // list reloads asynchronously.
        assertTrue(TestSupport.idleUntil { DiscCache.loadDrafts(app).isEmpty() && TestSupport.texts(again.findViewById(R.id.drafts)).isEmpty() })

        a.onBackPressed() // leaving with unsent text saves it first
        assertTrue(toastIs(R.string.drafts_auto_saved))
        assertTrue(a.isFinishing)
        // Leaving with "first draft" still in the form stores it as the only draft.
        assertEquals(listOf("first draft"), DiscCache.loadDrafts(app))
    }

    @Test
    fun sharedUrlPrefillsTitleAndUrl() {
        // putPage serves the HTML from the stub's /pages/ path, which the shared URL points to.
        stub.putPage("shared.html", "<html><head><title>A shared page</title></head><body></body></html>")
        val url = stub.baseUrl() + "/pages/shared.html"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Have a look: $url")
        // the stand-in answers only after the form has been bound, as a real network is slower than a frame
        val a = synchronized(stub) { post(send).get().also { frame() } }
        // The form is filled with the page title, a space, then the URL. This happens after the
        // page is fetched, hence the polling.
        assertTrue(TestSupport.idleUntil { form(a).text.toString() == "A shared page $url" })
    }
}
