/*
 * Shows a search screen: two lists of tappable word rows, one of trends and one of stored search
 * history, above a slot that holds a result list. onCreate reads an optional starting keyword.
 * onActivityCreated sets up the SearchView with a SearchViewModel as its query listener, then
 * starts loading both lists. Tapping any row puts its word into the SearchView and submits it. The
 * loaded history list becomes the in-memory historyWords, which addHistory and the rows' remove
 * icons edit and save back before the history rows are changed.
 */
package jp.pelvaren.twitwick2.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.SearchBinding
import jp.pelvaren.twitwick2.models.SearchHistory
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.ui.timeline.SearchTweetListFragment
import jp.pelvaren.twitwick2.viewmodels.SearchViewModel

import rx.Subscriber

import twitter4j.Trend

class SearchFragment : Fragment() {
    /**
     * Keyword from the arguments, still waiting to be searched. loadHistories clears it after
     * submitting it, so later reloads do not submit it again.
     */
    internal var searchWord: String? = null
    internal var binding: SearchBinding? = null
    /**
     * Newest word first. It starts empty here and is replaced by the list that loadHistories
     * receives, so later edits act on the loaded list.
     */
    internal var historyWords: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // If the "keyword" entry is absent this gives null, and no search is started.
            searchWord = args.getString("keyword")
        }
        historyWords = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<SearchBinding>(inflater, R.layout.search, container, false)
        // The binding is null until this point, and every later use goes through ?., so that use
        // does nothing while no view exists.
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The same view model instance is both the SearchView's text listener and the layout's
        // binding variable.
        val viewModel = SearchViewModel(this)
        // Keeps the search field expanded instead of shown only as an icon.
        this.binding?.searchView?.setIconifiedByDefault(false)
        this.binding?.searchView?.setQueryHint(getString(R.string.search_form_hint))
        this.binding?.searchView?.setOnQueryTextListener(viewModel)
        this.binding?.viewModel = viewModel

        // Both loads add rows to their containers and do not clear them first. A second call while
        // the views remain would show the same rows twice.
        loadTrends()
        loadHistories()
    }

    /**
     * Uses the child fragment manager and replace, so each call removes the result list shown
     * before. commit only schedules the change, so it does not take place at once.
     */
    fun showSearchResultFragment(keyword: String) {
        val transaction = childFragmentManager.beginTransaction()

        val newFragment = SearchTweetListFragment()
        val bundle = Bundle()
        bundle.putSerializable("keyword", keyword)
        newFragment.arguments = bundle

        transaction.replace(R.id.fragment_container, newFragment)
        transaction.commit()
    }

    /**
     * Needs the fragment attached when called: context is forced non-null. A result that arrives
     * after the fragment has gone is dropped. Errors are only logged and no trend is shown.
     */
    fun loadTrends() {
        Tweet.loadTrends(context!!).subscribe(object : Subscriber<ArrayList<Trend>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            // Each trend becomes one row with its remove icon hidden, added in the order received.
            override fun onNext(trends: ArrayList<Trend>?) {
                if (trends == null) {
                    return
                }

                for (trend in trends) {
                    // A result that comes after the screen has gone shows nothing.
                    val view = (activity ?: return).layoutInflater.inflate(R.layout.trend_word_cell, null) as RelativeLayout
                    val removeWordImageView = view.findViewById(R.id.remove_word) as ImageView
                    removeWordImageView.visibility = View.GONE
                    val trendWordTextView = view.findViewById(R.id.trend_word) as TextView
                    val nameString = trend.name.toString()
                    trendWordTextView.text = nameString
                    // The word is kept in the tag so the shared click code can read it back.
                    // setQuery with true submits it as if typed.
                    view.tag = nameString
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val keyword = v.tag as String
                            this@SearchFragment.binding?.searchView?.setQuery(keyword, true)
                            this@SearchFragment.binding?.searchView?.clearFocus()
                        }
                    })
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    this@SearchFragment.binding?.trendContainer?.addView(view, layoutParams)
                }
            }
        })
    }

    /**
     * Moves the keyword to the front without adding a copy. For example, [a, b, c] with b becomes
     * [b, a, c]. The list is then saved. When the save reports success, all history rows are
     * cleared and built again from storage.
     */
    fun addHistory(keyword: String) {
        // remove drops only the first equal entry.
        if (this.historyWords?.contains(keyword) == true) {
            this.historyWords?.remove(keyword)
        }

        this.historyWords?.add(0, keyword)
        // Needs the fragment attached. Save errors are ignored, so the list in memory can hold a
        // change that storage does not.
        SearchHistory.saveHistory(context!!, this.historyWords!!).subscribe(object : Subscriber<Boolean>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(aBoolean: Boolean?) {
                this@SearchFragment.binding?.historyContainer?.removeAllViews()
                this@SearchFragment.loadHistories()
            }
        })
    }

    fun loadHistories() {
        SearchHistory.loadHistory(context!!).subscribe(object : Subscriber<ArrayList<String>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            // The loaded list replaces the field, so addHistory and the remove icons act on this
            // instance.
            override fun onNext(historyWords: ArrayList<String>?) {
                if (historyWords == null) {
                    return
                }

                this@SearchFragment.historyWords = historyWords

                for (keyword in historyWords) {
                    val view = (activity ?: return).layoutInflater.inflate(R.layout.trend_word_cell, null) as RelativeLayout
                    val removeWordImageView = view.findViewById(R.id.remove_word) as ImageView
                    removeWordImageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // keyword is captured for this row. The row leaves the screen only
                            // after the save reports success, and a failed save leaves it visible.
                            this@SearchFragment.historyWords?.remove(keyword)
                            SearchHistory.saveHistory(this@SearchFragment.context!!, this@SearchFragment.historyWords!!).subscribe(object : Subscriber<Boolean>() {
                                override fun onCompleted() {

                                }

                                override fun onError(e: Throwable) {

                                }

                                override fun onNext(aBoolean: Boolean?) {
                                    this@SearchFragment.binding?.historyContainer?.removeView(view)
                                }
                            })
                        }
                    })
                    val trendWordTextView = view.findViewById(R.id.trend_word) as TextView
                    trendWordTextView.text = keyword
                    view.tag = keyword
                    // Same tap behaviour as the trend rows: the word goes into the search field
                    // and is submitted.
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val keyword = v.tag as String
                            this@SearchFragment.binding?.searchView?.setQuery(keyword, true)
                            this@SearchFragment.binding?.searchView?.clearFocus()
                        }
                    })
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    this@SearchFragment.binding?.historyContainer?.addView(view, layoutParams)
                }

                // The given keyword is searched once, after the stored history has loaded, so
                // addHistory puts it on top of that list. The query listener submits it as if
                // typed; focus then moves to the root, off the search field.
                if (searchWord != null) {
                    this@SearchFragment.binding?.searchView?.setQuery(searchWord, true)
                    searchWord = null
                    this@SearchFragment.binding?.searchView?.clearFocus()
                    this@SearchFragment.binding?.root?.requestFocus()
                }
            }
        })
    }
}
