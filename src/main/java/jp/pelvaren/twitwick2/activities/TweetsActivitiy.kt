/*
 * Shows either one user's tweets or their favorites, chosen by the Mode in the "mode" extra, for
 * the user named by "screen_name". The activity builds the matching list fragment with a
 * "screenName" argument, adds it to the container and sets the action bar title from the same
 * name.
 */
package jp.pelvaren.twitwick2.activities

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.ui.timeline.FavoriteListFragment
import jp.pelvaren.twitwick2.ui.timeline.UserTweetListFragment

/**
 * 必要な情報
 * ・モード（お気に入り、TL）
 * ・対象ユーザー
 */
class TweetsActivitiy : AppCompatActivity() {

    /**
     * FAVORITE shows FavoriteListFragment and USER shows UserTweetListFragment.
     */
    enum class Mode {
        FAVORITE, USER
    }

    /**
     * The USER default is replaced in onCreate by the "mode" extra.
     */
    internal var mode = Mode.USER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.tweets)

        mode = intent.getSerializableExtra("mode") as Mode
        val screenName = intent.getStringExtra("screen_name")

        val transaction = supportFragmentManager.beginTransaction()

        var fragment: Fragment? = null
        var title: String? = null
        // Each Mode value has a branch, so fragment and title are set before the transaction.
        if (mode == Mode.FAVORITE) {
            // Title
            title = "@" + screenName + " " + getString(R.string.main_activity_title_favorite)

            // Fragment
            fragment = FavoriteListFragment()
            val bundle = Bundle()
            // The fragment argument key is "screenName", unlike the intent's "screen_name".
            bundle.putString("screenName", screenName)
            fragment.arguments = bundle

        } else if (mode == Mode.USER) {
            // Title
            title = "@" + screenName

            // Fragment
            fragment = UserTweetListFragment()
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            fragment.arguments = bundle
        }
        transaction.add(R.id.tweets, fragment)
        transaction.commit()

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            title?.let {
                actionBar.setTitle(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up finishes the activity while the superclass result is still returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
