/*
 * Turns a submitted SearchView query into a user search by opening UsersActivity in SEARCH mode
 * with the query as search_word.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.SearchView

import jp.pelvaren.twitwick2.activities.UsersActivity

class UserSearchViewModel(internal var activity: Activity) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Null or empty queries are ignored, and returning false keeps the SearchView's default
        // submit handling.
        if (query != null && query != "") {
            val intent = Intent(activity, UsersActivity::class.java)
            intent.putExtra("mode", UsersActivity.Mode.SEARCH)
            intent.putExtra("search_word", query)
            activity.startActivity(intent)
        }
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }
}
