/*
 * Robolectric tests of the preferences screen and of what it affects, run against the TestSupport
 * stub with alice signed in. They cover switches stored in MyPreference, font size and muted
 * retweets reaching the home timeline, buttons that open other screens, adding and switching
 * accounts, logging out, and the mention notifications of FetchService. Helpers build activity
 * controllers, find the visible timeline RecyclerView, read account cells as a name-to-current
 * map, and run FetchService once, returning its notification. Most checks poll with idleUntil
 * because profiles, timelines and dialogs load asynchronously.
 */
package jp.pelvaren.twitwick2

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import jp.pelvaren.twitwick2.activities.*
import jp.pelvaren.twitwick2.adapters.TweetListRecyclerViewAdapter.TweetListCellViewHolder
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.Auth
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.services.FetchService
import jp.pelvaren.twitwick2.ui.timeline.MentionListFragment
import jp.pelvaren.twitwick2.ui.timeline.TweetListFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import twitter4j.User

@RunWith(RobolectricTestRunner::class)
class PreferenceTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The order of these ids matches the order of the Boolean lists in the assertions.
     */
    private val switches = listOf(R.id.preference_notification_switch, R.id.preference_mute_retweet_switch,
            R.id.preference_hide_image_on_tweets, R.id.preference_zoom_image_on_tweets)

    @Before
    fun setUp() {
        TestSupport.stub.reset()
        TestSupport.signIn("alice")
    }

    /**
     * Controllers are returned instead of activities so tests can pause, resume or deliver new
     * intents.
     */
    private fun prefs() = Robolectric.buildActivity(PreferenceActivity::class.java).setup()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun list(main: MainActivity): RecyclerView {
        TestSupport.idleUntil { main.supportFragmentManager.fragments.any { it.isVisible } }
        // The first visible fragment's view must hold tweet_list_recycler, or findViewById returns
        // null and the return fails.
        return main.supportFragmentManager.fragments.first { it.isVisible }.view!!.findViewById(R.id.tweet_list_recycler)
    }

    /**
     * A fresh MyProfile is loaded on each call, so the result shows what is currently stored.
     */
    private fun profileName() = MyProfile(context).apply { load() }.screenName

    /** account name -> marked current, as the account cells show them. */
    private fun accounts(prefs: PreferenceActivity) = prefs.findViewById<ViewGroup>(R.id.accounts_container).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.account_name).text.toString() to (it.findViewById<View>(R.id.current_account_label).visibility == View.VISIBLE)
        }
    }

    @Test
    fun switchesAreSavedAtOnceAndShownOnReopening() {
        var screen = prefs().get()
        // Defaults are: notifications on, and muted retweets, hidden images and image zoom off.
        assertEquals(listOf(true, false, false, false), switches.map { screen.findViewById<Switch>(it).isChecked })
        for (id in listOf(R.id.preference_notification_switch, R.id.preference_hide_image_on_tweets, R.id.preference_zoom_image_on_tweets))
            screen.findViewById<Switch>(id).performClick()
        val saved = MyPreference(context)
        // The three clicks are stored at once, without closing the screen: notifications become
        // off, and image hiding and zoom become on.
        assertEquals(listOf(false, false, true, true), listOf(saved.notificationEnable, saved.muteRetweetEnable, saved.imageHideEnable, saved.imageTapEnable))

        // A new PreferenceActivity reads the switches back from storage.
        screen = prefs().get()
        assertEquals(listOf(false, false, true, true), switches.map { screen.findViewById<Switch>(it).isChecked })
    }

    @Test
    fun closingThePreferencesAppliesMutedRetweetsAndFontSizeToTheTimeline() {
        val home = main()
        // alice's home timeline shows 10 rows before any preference changes. Home is then paused
        // while the preferences screen is in front.
        assertTrue(TestSupport.idleUntil { list(home.get()).adapter!!.itemCount == 10 })
        home.pause()

        val prefs = prefs()
        prefs.get().findViewById<Switch>(R.id.preference_mute_retweet_switch).performClick()
        TestSupport.tap(prefs.get(), "Font size")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.resources.getStringArray(R.array.font_sizes).toList(), shadowOf(dialog).items.map { it.toString() })
        // The dialog lists the font_sizes array. Item 5 is stored as a font size of 22.
        shadowOf(dialog).clickOnItem(5)
        assertEquals(22, MyPreference(context).fontSize)
        // The preferences screen is destroyed before home resumes. The changes are expected to
        // apply when home resumes.
        prefs.pause().stop().destroy()
        home.resume()

        // alice's retweet 1007 is dropped and the text grows
        val recycler = list(home.get())
        // Muting retweets takes the count from 10 to 9, and no row shows a retweeter.
        assertTrue(TestSupport.idleUntil { recycler.adapter!!.itemCount == 9 })
        assertTrue(TestSupport.tweetRows(recycler).none { it.retweeter.visibility == View.VISIBLE })
        // The expected text size is 22sp converted to pixels for the test display's metrics.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, context.resources.displayMetrics)
        assertTrue(TestSupport.idleUntil { (recycler.findViewHolderForAdapterPosition(0) as? TweetListCellViewHolder)?.binding?.content?.textSize == size })
    }

    @Test
    fun buttonsOpenTheirScreensAndClearCacheEmptiesIt() {
        val screen = prefs().get()
        // open taps a label and returns the intent the screen recorded, which can be null.
        fun open(label: String): Intent { TestSupport.tap(screen, label); return shadowOf(screen).nextStartedActivity }
        // my profile hands on the account once it is loaded
        var next: Intent? = null
        // "Show my profile" is tapped again until the recorded intent carries the loaded user.
        assertTrue(TestSupport.idleUntil { next = open("Show my profile"); next?.getSerializableExtra("user") != null })
        for ((intent, type) in listOf(next!! to UserActivity::class.java, open("Edit profile") to EditProfileActivity::class.java)) {
            assertEquals(type.name, intent.component!!.className)
            assertEquals("alice", (intent.getSerializableExtra("user") as User).screenName)
        }
        for ((label, mode) in listOf("Muted users" to UsersActivity.Mode.MUTES, "Blocked users" to UsersActivity.Mode.BLOCKS)) {
            next = open(label)
            assertEquals(UsersActivity::class.java.name, next!!.component!!.className)
            assertEquals(mode, next!!.getSerializableExtra("mode"))
        }

        DiscCache.saveDrafts(arrayListOf("a draft"), context)
        TestSupport.tap(screen, "Clear cache")
        assertTrue(TestSupport.toastShown(context.getString(R.string.clear_cache_done)))
        assertEquals(emptyList<String>(), DiscCache.loadDrafts(context))
    }

    @Test
    fun addedAccountIsListedAndSwitchingToItShowsItsTimeline() {
        val home = main()
        // alice's timeline is cached, as after a refresh
        assertTrue(TestSupport.idleUntil { list(home.get()).adapter!!.itemCount == 10 })
        (home.get().supportFragmentManager.findFragmentByTag("TL") as TweetListFragment).run {
            // The spinner is set as a pull would set it, then onRefresh is called directly. The
            // timeline is then cached under "TL" in DiscCache.
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
            onRefresh()
        }
        assertTrue(TestSupport.idleUntil { DiscCache.loadStatuses(context, "TL").isNotEmpty() })

        val prefs = prefs()
        assertTrue(TestSupport.idleUntil { accounts(prefs.get()) == mapOf("@alice" to true) })
        prefs.get().findViewById<View>(R.id.login_button).performClick()
        var browser: Intent? = null
        // The login button opens the authorization page asynchronously. Its URL is then passed to
        // TestSupport.authorize for carol.
        assertTrue(TestSupport.idleUntil { browser = shadowOf(prefs.get()).nextStartedActivity; browser != null })
        val callback = TestSupport.authorize(browser!!.dataString!!, "carol", true)
        // The callback is passed as the assertion message, so a wrong scheme shows the whole URL.
        assertTrue(callback, callback.startsWith("twitwick-preference://PreferenceActivity"))
        // Delivering the callback as an ACTION_VIEW intent adds carol as an account without making
        // her current.
        prefs.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        assertTrue(TestSupport.idleUntil { accounts(prefs.get()) == mapOf("@alice" to true, "@carol" to false) })

        (TestSupport.viewWithText(prefs.get().findViewById(R.id.accounts_container), "@carol")!!.parent as View).performClick()
        // Clicking carol's cell makes her the stored profile and token at once, and records a
        // restart intent with clear_all.
        assertEquals("carol", profileName())
        assertTrue(Auth.getInstance(context)!!.token!!.startsWith("103-"))
        val switched = shadowOf(context).nextStartedActivity
        assertTrue(switched.getBooleanExtra("clear_all", false))

        val old = home.get()
        home.newIntent(switched)
        // Delivering the clear_all intent makes home show a new MainActivity instance, which is
        // what is waited for.
        assertTrue(TestSupport.idleUntil { home.get() !== old })
        // no cached alice timeline: carol's comes afresh, with dave's tweets (alice mutes him)
        val dave = TestSupport.stub.tweet(1011).getString("text")
        assertTrue(TestSupport.idleUntil { TestSupport.tweetRows(list(home.get())).any { it.content.text.toString() == dave } })
        // carol's timeline includes dave's tweets and has 12 rows.
        assertEquals(12, list(home.get()).adapter!!.itemCount)
    }

    @Test
    fun addingAnAccountWhileTheServerIsDownIsTold() {
        val prefs = prefs().get()
        assertTrue(TestSupport.idleUntil { accounts(prefs) == mapOf("@alice" to true) })
        // With the stub down, pressing login shows login_failed and starts no browser.
        TestSupport.stub.down = true
        prefs.findViewById<View>(R.id.login_button).performClick()
        assertTrue(TestSupport.toastShown(context.getString(R.string.login_failed)))
        assertNull(shadowOf(prefs).nextStartedActivity)
    }

    @Test
    fun drawerAccountsButtonSwitchesAccount() {
        val alice = Auth.getInstance(context)!!
        TwitterCommon.storeAccounts(context, alice.token!!, alice.tokenSecret!!)
        // Two accounts are stored: alice's current token and a token the stub issues for carol.
        val (token, secret) = TestSupport.stub.issueToken("carol")
        TwitterCommon.storeAccounts(context, token, secret)
        val main = main().get()
        // A dialog counts only if it is new since the click and carries the choose_account title,
        // so an earlier chooser is not taken for the new one.
        fun chooser(): AlertDialog {
            val before = ShadowAlertDialog.getLatestAlertDialog()
            main.findViewById<View>(R.id.change_account_button).performClick()
            var dialog: AlertDialog? = null
            assertTrue(TestSupport.idleUntil {
                dialog = ShadowAlertDialog.getLatestAlertDialog()
                dialog != null && dialog !== before && shadowOf(dialog).title == context.getString(R.string.choose_account)
            })
            return dialog!!
        }
        // OK with no new pick keeps the current account, whichever place it is listed in
        for ((t, s) in listOf(token to secret, alice.token!! to alice.tokenSecret!!)) {
            alice.token = t
            alice.tokenSecret = s
            chooser().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(t, Auth.getInstance(context)!!.token)
            assertNull(shadowOf(main).nextStartedActivity)
        }

        val dialog = chooser()
        val items = shadowOf(dialog).items.map { it.toString() }
        assertEquals(setOf("@alice", "@carol"), items.toSet())
        // carol is picked by the index of her label, since the test does not fix the dialog's
        // order.
        shadowOf(dialog).clickOnItem(items.indexOf("@carol"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming the pick switches the token to carol's, stores her profile, and records a
        // MainActivity intent with clear_all.
        assertTrue(TestSupport.idleUntil { Auth.getInstance(context)!!.token == token })
        assertEquals("carol", profileName())
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("clear_all", false))
    }

    @Test
    fun logOutReachesLoginWithNoStoredToken() {
        val screen = prefs().get()
        assertTrue(TestSupport.idleUntil { profileName() == "alice" })
        // Logging out opens LoginActivity, finishes the preferences screen and clears the stored
        // profile.
        TestSupport.tap(screen, "Log out")
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        assertNull(profileName())
        // the next start of the app, in the same process, finds no one signed in
        assertFalse(Auth.getInstance(context)!!.isLogin)
        assertEquals(LoginActivity::class.java.name, shadowOf(main().get()).nextStartedActivity.component!!.className)
        // With no one signed in, a fetch posts no notification.
        assertNull(fetch(Intent(context, FetchService::class.java)))
    }

    /** Runs FetchService as its alarm does; returns the notification it posted, if any. */
    private fun fetch(alarm: Intent): Notification? {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Cancelling first means that notification 1 can only come from this run.
        manager.cancelAll()
        // startCommand is given flags 0 and start id 1.
        val service = Robolectric.buildService(FetchService::class.java, alarm).create().startCommand(0, 1)
        // The service runs asynchronously, so the helper waits until it has stopped itself before
        // reading the notification.
        assertTrue(TestSupport.idleUntil { shadowOf(service.get()).isStoppedBySelf })
        return shadowOf(manager).getNotification(1)
    }

    private fun title(n: Notification?) = n!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun mentionNotificationComesOncePerNewMentionAndOpensTheMentions() {
        val home = main()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .single { it.interval == AlarmManager.INTERVAL_FIFTEEN_MINUTES }
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(FetchService::class.java.name, intent.component!!.className)

        // alice's newest mention is bob's: dave's later one is muted
        val first = fetch(intent)
        assertEquals(context.getString(R.string.notification_mention, "@bob"), title(first))
        // A second fetch with no new mention posts nothing. A new mention from carol then gives a
        // notification naming her.
        assertNull(fetch(intent))
        TestSupport.tweetAs("carol", "@alice Lunch today?")
        assertEquals(context.getString(R.string.notification_mention, "@carol"), title(fetch(intent)))

        val open = shadowOf(first!!.contentIntent).savedIntent
        // The notification's intent carries open_menu "mention". Delivered to home, it makes the
        // mention list visible.
        assertEquals("mention", open.getStringExtra("open_menu"))
        home.newIntent(open)
        assertTrue(TestSupport.idleUntil { home.get().supportFragmentManager.fragments.any { it is MentionListFragment && it.isVisible } })
    }

    @Test
    fun noMentionNotificationWhenNotificationsAreOff() {
        MyPreference(context).notificationEnable = false
        assertNull(fetch(Intent(context, FetchService::class.java)))
        // With notifications off, no last mention is recorded in the "fetch" preferences.
        assertNull(context.getSharedPreferences("fetch", 0).getString("last_mention", null))
    }
}
