/*
 * Hosts one SearchFragment placed straight into the window's content view, passing it the keyword
 * extra as a fragment argument, and closes itself when the action bar's up arrow is tapped.
 */
package jp.pelvaren.twitwick2.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import jp.pelvaren.twitwick2.fragments.SearchFragment

/**
 * Shows SearchFragment, which searches the "keyword" extra at once.
 */
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another here would stack two.
        if (savedInstanceState == null) {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putString("keyword", intent.getStringExtra("keyword"))
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
