/*
 * Drives the search screen's visibility flags from a SearchView. Submitting a query records it and
 * swaps keyword suggestions for results, and clearing the text swaps them back. Two labels switch
 * between the trends and history lists.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.databinding.ObservableInt
import android.support.v7.widget.SearchView
import android.view.View

import jp.pelvaren.twitwick2.fragments.SearchFragment

class SearchViewModel(private val fragment: SearchFragment) : SearchView.OnQueryTextListener {
    private var query: String? = null
    var keywordSuggestionVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    var searchResultsVisibility: ObservableInt = ObservableInt(View.GONE)
    var trendsVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    var historiesVisibility: ObservableInt = ObservableInt(View.GONE)

    override fun onQueryTextSubmit(query: String): Boolean {
        this.query = query
        fragment.addHistory(query)
        fragment.showSearchResultFragment(query)
        keywordSuggestionVisibility.set(View.GONE)
        searchResultsVisibility.set(View.VISIBLE)
        // Returning false leaves the SearchView's default submit handling in place.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Only an emptied box restores suggestions, so editing a non-empty query leaves the
        // results shown.
        if (newText == "") {
            keywordSuggestionVisibility.set(View.VISIBLE)
            searchResultsVisibility.set(View.GONE)
        }
        return false
    }

    /**
     * Trends and histories are exclusive: each label shows its own list and hides the other.
     */
    fun onClickTrendLabel(view: View) {
        trendsVisibility.set(View.VISIBLE)
        historiesVisibility.set(View.GONE)
    }

    fun onClickHistoryLabel(view: View) {
        trendsVisibility.set(View.GONE)
        historiesVisibility.set(View.VISIBLE)
    }
}
