package jp.pelvaren.twitwick2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import jp.pelvaren.twitwick2.models.Auth
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import twitterstub.TwitterStub

/**
 * Shared by the tests: the one Twitter stand-in of this JVM, signing in as a seed account, and
 * waiting for Rx and coroutine work by idling the main looper.
 */
object TestSupport {
    val stub: TwitterStub by lazy { TwitterStub.start() }

    private val context get() = RuntimeEnvironment.getApplication()

    /** Forgets the process-wide Auth, so the next getInstance reads the (fresh) preferences. */
    fun signOut() {
        Auth::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Stores an access token for the account as a finished sign-in would. */
    fun signIn(screenName: String): Auth {
        stub
        signOut()
        EventBus.getDefault().removeAllStickyEvents()
        // A new bus, as in a new process: activities earlier tests left open stay on the old one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val (token, secret) = stub.issueToken(screenName)
        val auth = Auth.getInstance(context)!!
        auth.token = token
        auth.tokenSecret = secret
        auth.save()
        return auth
    }

    /** Idles the main looper until the condition holds or millis (ten seconds) pass; returns the condition. */
    fun idleUntil(millis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Runs the block and returns what reached this (the main) thread's uncaught-exception handler
     * meanwhile: a crash on a device, only printed here.
     */
    fun uncaught(block: () -> Unit): List<Throwable> {
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        val caught = ArrayList<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> caught += e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = old
        }
        return caught
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The browser's part on the stand-in's authorize page: opens it, then approves (or denies) for
     * the account and returns the callback URL it redirects to.
     */
    fun authorize(authorizationUrl: String, screenName: String, approve: Boolean): String {
        val page = URL(authorizationUrl).readText()
        check(page.contains("<form")) { page }
        val token = Regex("oauth_token=([^&]+)").find(authorizationUrl)!!.groupValues[1]
        val answer = if (approve) "approve=1" else "deny=1"
        val url = URL(stub.baseUrl() + "/oauth/authorize/approve?oauth_token=" + token +
                "&screen_name=" + URLEncoder.encode(screenName, "UTF-8") + "&" + answer)
        val connection = url.openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        check(connection.responseCode == 302) { "authorize answered ${connection.responseCode}" }
        return connection.getHeaderField("Location")
    }

    /** Posts a tweet as the account through the stand-in, as another client would; returns its id. */
    fun tweetAs(screenName: String, text: String): Long {
        val (token, secret) = stub.issueToken(screenName)
        return jp.pelvaren.twitwick2.libs.TwitterCommon.getTwitterInstance(context, token, secret).updateStatus(text).id
    }

    /** The first shown view under root whose text is exactly text (buttons included). */
    fun viewWithText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The views of the type under root, in layout order. */
    fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Labels of the buttons under root, as laid out, that a line break cuts inside a word. */
    fun labelsCutInsideAWord(root: View) = viewsOf(root, com.beardedhen.androidbootstrap.BootstrapButton::class.java)
            .filter { b -> b.layout.let { l -> (0 until l.lineCount - 1).any { !b.text[l.getLineEnd(it) - 1].isWhitespace() } } }
            .map { it.text.toString() }

    /** The activity's options menu as it would show now: created, then prepared. */
    fun menu(activity: android.app.Activity): android.view.Menu {
        val menu = android.widget.PopupMenu(activity, View(activity)).menu
        activity.onCreateOptionsMenu(menu)
        activity.onPrepareOptionsMenu(menu)
        return menu
    }

    /** Clicks the first shown view with exactly that text in the activity. */
    fun tap(activity: android.app.Activity, text: String) = viewWithText(activity.window.decorView, text)!!.performClick()

    /** Idles until the latest toast says text. */
    fun toastShown(text: String) = idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == text }

    /** Presses the positive button of the latest (support) alert dialog. */
    fun confirm() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

    /** Every row of a tweet list, each bound as the list binds it for the screen. */
    fun tweetRows(recycler: android.support.v7.widget.RecyclerView): List<jp.pelvaren.twitwick2.databinding.TweetListCellBinding> {
        val adapter = recycler.adapter!!
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(recycler, 0) as jp.pelvaren.twitwick2.adapters.TweetListRecyclerViewAdapter.TweetListCellViewHolder
            adapter.bindViewHolder(holder, i)
            holder.binding
        }
    }

    /**
     * The first "@" text (screen or list name) of each of the first count rows, scrolling to each
     * (which loads the next page near the end); asserts that no more rows follow.
     */
    fun rows(recycler: android.support.v7.widget.RecyclerView, count: Int): List<String> {
        val names = (0 until count).map { i ->
            check(idleUntil { i < recycler.adapter!!.itemCount }) { "only ${recycler.adapter!!.itemCount} rows" }
            (recycler.layoutManager as android.support.v7.widget.LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            idleUntil { recycler.findViewHolderForAdapterPosition(i) != null }
            texts(recycler.findViewHolderForAdapterPosition(i)!!.itemView).first { it.startsWith("@") }
        }
        check(!idleUntil(1000) { recycler.adapter!!.itemCount > count }) { "more than $count rows" }
        return names
    }
}
