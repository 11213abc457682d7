/*
 * Shows direct messages in two swipeable tabs, received and sent, each a DirectMessagesFragment
 * told which list to show through a "mode" argument. onCreate sets the pager adapter on the
 * ViewPager and then links the TabLayout to it, so the tab labels come from getPageTitle. The
 * toolbar's up arrow finishes the activity, and the post item opens PostDirectMessageActivity.
 */
package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.fragments.DirectMessagesFragment

class DirectMessagesActivity : AppCompatActivity() {

    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    private lateinit var mViewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.direct_messages_container)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val fm = supportFragmentManager
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only when a page's fragment does not exist there yet.
        mSectionsPagerAdapter = SectionsPagerAdapter(fm)
        mViewPager = findViewById(R.id.container) as ViewPager
        mViewPager.adapter = mSectionsPagerAdapter
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        // Must come after the adapter is set, because setupWithViewPager builds the tabs from the
        // adapter's count and page titles.
        tabLayout.setupWithViewPager(mViewPager)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_post_direct_message -> {
                startActivity(Intent(this, PostDirectMessageActivity::class.java))
                // Returning true marks the item as handled, so the superclass is not consulted.
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val fragment = DirectMessagesFragment()
            val bundle = Bundle()
            // Position 0 gets RECEIVED; any other position, which with a count of 2 can only be 1,
            // gets SENT.
            if (position == 0) {
                bundle.putSerializable("mode", DirectMessagesFragment.Mode.RECEIVED)
            } else {
                bundle.putSerializable("mode", DirectMessagesFragment.Mode.SENT)
            }
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Gives labels for positions 0 and 1 only; any other position yields null, which the
            // fixed count of 2 never asks for.
            when (position) {
                0 -> return getString(R.string.direct_message_received)
                1 -> return getString(R.string.direct_message_sent)
            }
            return null
        }
    }
}
