/*
 * Shows a user search screen: a data-bound layout whose search box forwards query text to a view
 * model, above a list of suggestion categories loaded asynchronously. onCreateView must run first,
 * because onActivityCreated fills the binding it creates. Each loaded category becomes a tappable
 * cell that opens UsersActivity for that category. The load's subscription is kept so
 * onDestroyView can cancel it.
 */
package jp.pelvaren.twitwick2.fragments

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.UsersActivity
import jp.pelvaren.twitwick2.databinding.UserSearchBinding
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.viewmodels.UserSearchViewModel
import rx.Subscriber
import rx.Subscription
import twitter4j.Category
import twitter4j.ResponseList

class UserSearchFragment : Fragment() {

    /**
     * Null until onCreateView runs; every use goes through safe calls, so steps taken without a
     * binding are skipped rather than throwing.
     */
    internal var binding: UserSearchBinding? = null

    /**
     * The category load; unsubscribed in onDestroyView, so no result reaches a gone view.
     */
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_search, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! throws if the fragment is no longer attached to an activity.
        val viewModel = UserSearchViewModel(activity!!)
        binding?.viewModel = viewModel
        // Keeping the search field expanded lets the hint show without a tap.
        binding?.searchView?.setIconifiedByDefault(false)
        binding?.searchView?.queryHint = getString(R.string.search_form_hint)
        binding?.searchView?.setOnQueryTextListener(viewModel)

        subscription = UserWrapper.loadSuggestionCategories(context!!)
                .subscribe(object : Subscriber<ResponseList<Category>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    // Cells are appended to suggestUserSlugs in list order, one per category; an
                    // empty list adds nothing.
                    override fun onNext(categories: ResponseList<Category>) {
                        val inflater = LayoutInflater.from(context)
                        for (category in categories) {
                            // Inflated without a parent, so addView supplies the layout params.
                            val view = inflater.inflate(R.layout.user_suggest_list_cell, null)
                            val text = view.findViewById(R.id.category) as TextView
                            text.text = category.name
                            view.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The listener captures this loop's category, so each cell
                                    // sends its own name and slug, with SUGGEST mode.
                                    val intent = Intent(activity, UsersActivity::class.java)
                                    intent.putExtra("category_name", category.name)
                                    intent.putExtra("category_slug", category.slug)
                                    intent.putExtra("mode", UsersActivity.Mode.SUGGEST)
                                    startActivity(intent)
                                }
                            })
                            binding?.suggestUserSlugs?.addView(view)
                        }
                    }
                })

    }

    override fun onDestroyView() {
        // The safe call covers a view torn down before onActivityCreated set the subscription.
        subscription?.unsubscribe()
        super.onDestroyView()
    }
}
