/*
 * Shows the user's lists in a data-bound RecyclerView, loading them once in onCreate and then
 * keeping the adapter in step with posted RefreshListsEvents. The adapter outlives the view: it is
 * created in onCreate and attached to the recycler in onActivityCreated, while binding is dropped
 * in onDestroyView. Both loadLists results and events add only lists the adapter does not already
 * hold, so repeated loads do not duplicate entries. Event handling runs only between onResume and
 * onPause, and each handled event is removed from the sticky store.
 */
package jp.pelvaren.twitwick2.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.adapters.ListsRecyclerViewAdapter
import jp.pelvaren.twitwick2.databinding.ListsBinding
import jp.pelvaren.twitwick2.events.RefreshListsEvent
import jp.pelvaren.twitwick2.models.List
import jp.pelvaren.twitwick2.uis.Divider
import jp.pelvaren.twitwick2.viewmodels.ListsViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Subscriber

open class ListsFragment : Fragment() {

    internal var adapter: ListsRecyclerViewAdapter? = null
    internal var binding: ListsBinding? = null
    internal var viewModel: ListsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ListsViewModel()
        adapter = ListsRecyclerViewAdapter(ArrayList())
        loadLists()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onEvent(event: RefreshListsEvent) {
        // isRemoved wins over needRefreshAll; when neither is set, the event's list is put at
        // index 0 if it is absent. The remove and add branches require list to be non-null, while
        // a full refresh ignores it.
        if (event.isRemoved) {
            if (adapter != null) {
                adapter!!.remove(event.list!!)
            }
        } else if (event.needRefreshAll) {
            if (adapter != null) {
                // Clearing comes first because the subscriber skips only lists already present;
                // without it, lists gone from the source would remain.
                adapter!!.clear()
            }
            loadLists()
        } else {
            if (adapter != null && !adapter!!.hasList(event.list!!)) {
                if (adapter != null) {
                    adapter!!.addList(0, event.list!!)
                }
            }
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        // Removing the event makes it handled once, not again on the next registration.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Because the event is sticky, a post made while paused arrives here on registration.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.lists, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Binds the view already inflated in onCreateView rather than inflating a new one.
        binding = DataBindingUtil.bind(view!!) as ListsBinding?
        binding!!.viewModel = viewModel
        binding!!.listsRecycler.adapter = adapter
        binding!!.listsRecycler.addItemDecoration(Divider(activity!!))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Results go through subscriber, which merges them into the adapter.
     */
    protected open fun loadLists() {
        List.loadLists(context!!).subscribe(subscriber)
    }

    /**
     * Each access builds a new Subscriber; errors are swallowed, so a failed load leaves the list
     * unchanged.
     */
    protected val subscriber: Subscriber<ArrayList<List>>
        get() = object : Subscriber<ArrayList<List>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(lists: ArrayList<List>) {
                // Appends only lists not yet present, keeping their loaded order.
                for (list in lists) {
                    if (adapter != null && !adapter!!.hasList(list)) {
                        if (adapter != null) {
                            adapter!!.addList(list)
                        }
                    }
                }
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
            }
        }

}
