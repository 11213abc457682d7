/*
 * Main screen of the app. It sends a user who isn't logged in to the login activity; otherwise it
 * hosts a drawer whose items either swap tagged fragments in one container or start other
 * activities. currentTag records which fragment is shown, and it drives the toolbar title, whether
 * the list-add menu item is visible, and what is saved across recreation. Each fragment is created
 * once per tag and after that is only shown or hidden, so it keeps its state while another
 * fragment is on screen. Intent extras choose mentions or clear the timeline cache, a sticky
 * EventBus event refreshes the drawer header, and an ad view follows the activity lifecycle.
 */
package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import com.beardedhen.androidbootstrap.BootstrapButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.ListEditDialogBinding
import jp.pelvaren.twitwick2.databinding.NavHeaderBinding
import jp.pelvaren.twitwick2.events.UserUpdateEvent
import jp.pelvaren.twitwick2.fragments.ListsAddedFragment
import jp.pelvaren.twitwick2.fragments.ListsFragment
import jp.pelvaren.twitwick2.fragments.PostFragment
import jp.pelvaren.twitwick2.fragments.SearchFragment
import jp.pelvaren.twitwick2.fragments.UserSearchFragment
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.libs.Scheduler
import jp.pelvaren.twitwick2.models.Auth
import jp.pelvaren.twitwick2.services.FetchService
import jp.pelvaren.twitwick2.ui.timeline.FavoriteListFragment
import jp.pelvaren.twitwick2.ui.timeline.MentionListFragment
import jp.pelvaren.twitwick2.ui.timeline.RetweetListFragment
import jp.pelvaren.twitwick2.ui.timeline.TweetListFragment
import jp.pelvaren.twitwick2.ui.timeline.UserTweetListFragment
import jp.pelvaren.twitwick2.viewmodels.ListEditDialogViewModel
import jp.pelvaren.twitwick2.viewmodels.NavHeaderViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own drawer listener, so every drawer tap arrives in onNavigationItemSelected.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var navigationView: NavigationView? = null
    private var navHeaderViewModel: NavHeaderViewModel? = null
    /**
     * Tag of the fragment now on screen, taken from the companion constants. It stays null only on
     * a restored start whose saved bundle lacked it, and then no title is set.
     */
    private var currentTag: String? = null

    //Adユニット
    private var adView: AdView? = null

    //戻るボタンが押された時のビュー
    private var appFinishView: RelativeLayout? = null
    /**
     * Both buttons live inside appFinishView and are wired up at the end of onCreate.
     */
    private var appFinishButton: BootstrapButton? = null
    private var appFinishCancelButton: BootstrapButton? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //AuthModelのインスタンスを取得する
        val auth = Auth.getInstance(this)
        //LoginしていないときはLoginActivityに遷移する
        if (auth == null || !auth.isLogin) {
            // The return leaves onCreate itself, so for a logged-out user no layout, drawer,
            // scheduler or ad is ever set up.
            run {
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                finish()
                return
            }
        }

        setContentView(R.layout.main)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar?)

        //Drawer
        val toggle = ActionBarDrawerToggle(
                this, findViewById(R.id.drawer_layout) as DrawerLayout?, findViewById(R.id.toolbar) as Toolbar?,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        (findViewById(R.id.drawer_layout) as DrawerLayout).addDrawerListener(toggle)
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState()

        //NavigationView
        navigationView = findViewById(R.id.nav_view) as NavigationView
        navigationView!!.setNavigationItemSelectedListener(this)

        // The header is bound to its own view model so onEvent can later refresh it with the
        // signed-in user.
        val headerView = navigationView!!.getHeaderView(0)
        navHeaderViewModel = NavHeaderViewModel(this)
        val navHeaderBinding = DataBindingUtil.bind<NavHeaderBinding>(headerView)
        navHeaderBinding!!.viewModel = navHeaderViewModel

        // Read only from the launching intent; later intents to a running instance are handled in
        // onNewIntent.
        val openMenu = intent.getStringExtra("open_menu")

        //FragmentManagerを使用してFragmentのインスタンスを登録します
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The "mention" extra opens mentions first and checks the matching drawer item. Any other
        // value, or none, opens the timeline. A recreated activity gets its fragments and checked
        // item back from the saved state, and only its current tag is read here.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString(KEY_CURRENT_TAG)
        } else if (openMenu != null && openMenu == "mention") {
            fragmentTransaction.add(R.id.fragment_container, MentionListFragment(), TAG_MENTION)
            currentTag = TAG_MENTION
            val item = navigationView!!.menu.findItem(R.id.nav_mentions)
            item.isChecked = true
        } else {
            fragmentTransaction.add(R.id.fragment_container, TweetListFragment(), TAG_TL)
            currentTag = TAG_TL
            val item = navigationView!!.menu.findItem(R.id.nav_timeline)
            item.isChecked = true
        }
        fragmentTransaction.commit()
        // Must follow the branch above, because the title is chosen from the currentTag it just
        // set.
        changeActionBarTitle()

        // FetchServiceの定期実行を設定する
        Scheduler(this).set(FetchService::class.java, 0, 1)

        //終了ボタン
        appFinishView = findViewById(R.id.app_finish_view) as RelativeLayout
        // The finish view starts hidden here and is only made visible by onBackPressed.
        appFinishButton = findViewById(R.id.finish) as BootstrapButton
        appFinishCancelButton = findViewById(R.id.cancel) as BootstrapButton

        //広告
        adView = findViewById(R.id.ad) as AdView
        val adRequest = AdRequest.Builder().build()
        // An ad is requested once at creation and again each time the finish view is dismissed.
        adView!!.loadAd(adRequest)

        appFinishButton!!.setOnClickListener {
            finish()
        }
        appFinishCancelButton!!.setOnClickListener { appFinishCancel() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the tag lets the restore branch in onCreate pick the same title and menu state,
        // while the FragmentManager restores the fragments themselves.
        outState.putString(KEY_CURRENT_TAG, currentTag)
    }

    /**
     * EventBus registration is paired with onResume, so the header only receives events while the
     * activity is in the foreground.
     */
    override fun onPause() {
        if (this.adView != null) this.adView!!.pause()
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registering delivers any sticky UserUpdateEvent posted while the activity was paused, so
        // the header catches up on resume.
        EventBus.getDefault().register(this)
        if (this.adView != null) this.adView!!.resume()
    }

    override fun onDestroy() {
        // The null checks cover the logged-out path, where onCreate returned before adView was
        // assigned.
        if (this.adView != null) this.adView!!.destroy()
        super.onDestroy()
    }

    /**
     * Used by both the cancel button and the back key. It hides the finish view and requests a
     * fresh ad.
     */
    private fun appFinishCancel() {
        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)
        appFinishView!!.visibility = View.GONE
    }

    /**
     * Sticky delivery on MAIN lets the view model be touched directly. The event must carry a
     * non-null user, or the !! throws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserUpdateEvent) {
        navHeaderViewModel!!.updateWithUser(event.user!!)
        // Removing the sticky event stops it from being delivered again at the next register in
        // onResume.
        EventBus.getDefault().removeStickyEvent(event)
    }

    public override fun onBackPressed() {
        val drawer = findViewById(R.id.drawer_layout) as DrawerLayout

        // Back first opens a closed drawer. A second back, with the drawer open, shows the finish
        // view, and a third cancels it.
        if (drawer.isDrawerOpen(GravityCompat.START) && appFinishView!!.visibility != View.VISIBLE) {
            // The finish view's visibility is the only state that separates the second back press
            // from the third.
            appFinishView!!.visibility = View.VISIBLE
        } else if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START)
        } else {
            if (appFinishView!!.visibility == View.VISIBLE) {
                appFinishCancel()
            } else {
                super.onBackPressed()
            }
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val openMenu = intent.getStringExtra("open_menu")
        if (openMenu != null && openMenu == "mention") {
            try {
                // Reuses an existing mentions fragment if one was created earlier; the drawer's
                // checked item is not changed here.
                replaceFragment(TAG_MENTION, MentionListFragment::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (intent.getBooleanExtra("clear_all", false)) {
            // The cache is cleared off the main thread. A failure is only printed, and recreate
            // still runs, so the activity rebuilds either way.
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.IO) {
                    try {
                        // Only statuses under the "TL" key are cleared, which matches the timeline
                        // tag TAG_TL.
                        DiscCache.clearStatuses(applicationContext, "TL")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // recreate()はメインスレッドから呼ぶ必要がある
                runOnUiThread { recreate() }
            }
        }
    }

    /**
     * Fragment items fall through to close the drawer. Items that start an activity return early
     * and leave the drawer open, and an unknown id only closes it.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        try {
            if (id == R.id.nav_timeline) replaceFragment(TAG_TL, TweetListFragment::class.java)
            else if (id == R.id.nav_post) replaceFragment(TAG_POST, PostFragment::class.java)
            else if (id == R.id.nav_mentions)
                replaceFragment(TAG_MENTION, MentionListFragment::class.java)
            else if (id == R.id.nav_search) replaceFragment(TAG_SEARCH, SearchFragment::class.java)
            else if (id == R.id.nav_user_search) replaceFragment(TAG_USER_SEARCH, UserSearchFragment::class.java)
            else if (id == R.id.nav_lists) replaceFragment(TAG_LIST, ListsFragment::class.java)
            else if (id == R.id.nav_lists_added) replaceFragment(TAG_LIST_ADDED, ListsAddedFragment::class.java)
            else if (id == R.id.nav_your_tweet) replaceFragment(TAG_TWEET, UserTweetListFragment::class.java)
            else if (id == R.id.nav_your_retweeted) replaceFragment(TAG_RETWEET, RetweetListFragment::class.java)
            else if (id == R.id.nav_favorite) replaceFragment(TAG_FAVORITE, FavoriteListFragment::class.java)
            else if (id == R.id.nav_dm) {
                startActivity(Intent(this@MainActivity, DirectMessagesActivity::class.java))
                return true
            }
            else if (id == R.id.nav_preferences) {
                startActivity(Intent(this@MainActivity, PreferenceActivity::class.java))
                return true
            }
            else if (id == R.id.privacy_policy){
                val uri = Uri.parse("https://app.example/privacy_policy.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                return true
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }

        val drawer = findViewById(R.id.drawer_layout) as DrawerLayout
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_list_add)
        // The list-add action appears only while the lists fragment is shown. replaceFragment
        // calls invalidateOptionsMenu so this check runs again after each switch.
        item.isVisible = currentTag == TAG_LIST
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_list_add) {
            // The dialog binding gets a fresh view model on the application context, flagged as
            // the user's own list.
            val view = DataBindingUtil.inflate<ListEditDialogBinding>(LayoutInflater.from(this), R.layout.list_edit_dialog, null, true)
            val viewModel = ListEditDialogViewModel(applicationContext)
            view!!.viewModel = viewModel
            viewModel.setIsMine(true)

            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.list_add_dialog_title))
                    .setView(view.root)
                    .setPositiveButton("OK") { dialog, which -> viewModel.add() }
                    .setNegativeButton("Cancel") { dialog, which -> }
                    .show()
        }

        // Every item, including list-add, is passed to the superclass afterwards.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every tag in the companion object has a title here. A null or unknown tag leaves the current
     * title unchanged.
     */
    private fun changeActionBarTitle() {
        if (currentTag == TAG_TL) setTitle(R.string.main_activity_title_tl)
        else if (currentTag == TAG_POST) setTitle(R.string.main_activity_title_post)
        else if (currentTag == TAG_MENTION) setTitle(R.string.main_activity_title_mention)
        else if (currentTag == TAG_SEARCH) setTitle(R.string.main_activity_title_search)
        else if (currentTag == TAG_USER_SEARCH) setTitle(R.string.main_activity_title_user_search)
        else if (currentTag == TAG_TWEET) setTitle(R.string.main_activity_title_tweet)
        else if (currentTag == TAG_RETWEET) setTitle(R.string.main_activity_title_retweet)
        else if (currentTag == TAG_FAVORITE) setTitle(R.string.main_activity_title_favorite)
        else if (currentTag == TAG_LIST) setTitle(R.string.main_activity_title_list)
        else if (currentTag == TAG_LIST_ADDED) setTitle(R.string.main_activity_title_list_added)
    }

    /**
     * The reflection in cls.newInstance needs a public no-argument constructor, and its failures
     * are passed to the caller.
     */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    private fun replaceFragment(tag: String, cls: Class<*>) {
        currentTag = tag
        // This re-runs onPrepareOptionsMenu so the list-add item follows the new tag.
        invalidateOptionsMenu()

        changeActionBarTitle()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A new fragment is added only the first time its tag is used. Because it isn't in
        // fragmentManager.fragments until this transaction commits, the loop below leaves it
        // shown.
        if (fragment == null) fragmentTransaction.add(R.id.fragment_container, cls.newInstance() as Fragment, tag)

        // Example: going from TL to SEARCH for the first time adds SEARCH and hides TL. Going back
        // to TL later shows the kept TL fragment and hides SEARCH, with no new instance.
        for (_fragment in fragmentManager.fragments) {
            if (_fragment.tag == tag) fragmentTransaction.show(_fragment)
            else
                fragmentTransaction.hide(_fragment)
        }

        // Allowing state loss lets this run even after onSaveInstanceState, for example from
        // onNewIntent, without an exception; a switch made then may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Each tag is used as the FragmentManager tag, as the saved currentTag value, and as the key
     * for choosing titles.
     */
    companion object {

        //Tag
        private var TAG_TL = "TL"
        private var TAG_POST = "POST"
        private var TAG_MENTION = "MENTION"
        private var TAG_SEARCH = "SEARCH"
        private var TAG_USER_SEARCH = "USER_SEARCH"
        private var TAG_LIST = "LIST"
        private var TAG_LIST_ADDED = "LIST_ADDED"
        private var TAG_TWEET = "TWEET"
        private var TAG_RETWEET = "RETWEET"
        private var TAG_FAVORITE = "FAVORITE"

        /**
         * Bundle key for currentTag, written in onSaveInstanceState and read in onCreate.
         */
        private const val KEY_CURRENT_TAG = "current_tag"
    }

}
