/*
 * Shows received or sent direct messages in a swipe-refreshable list, loading the first page on
 * create and older pages as the user scrolls near the end. Every load goes through
 * getDirectMessagesSingle, which raises isDataFetching and stores the paging that the shared
 * messageSubscriber later reads to detect the last page. A refresh is marked by the
 * SwipeRefreshLayout's refreshing state: onNext clears the adapter only while that flag is set,
 * then appends the messages older than the current last one. While resumed it listens on the event
 * bus for a sticky DirectMessageSentEvent, which refreshes only the sent list.
 */
package jp.pelvaren.twitwick2.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import java.util.ArrayList

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.adapters.DirectMessagesAdapter
import jp.pelvaren.twitwick2.events.DirectMessageSentEvent
import jp.pelvaren.twitwick2.models.DirectMessageWrapper
import jp.pelvaren.twitwick2.uis.Divider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Single
import rx.Subscriber
import rx.Subscription

import twitter4j.DirectMessage
import twitter4j.Paging
import twitter4j.ResponseList

class DirectMessagesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private var adapter: DirectMessagesAdapter? = null
    /**
     * Read from the "mode" argument; if that is missing or not a Mode, it falls back to RECEIVED.
     */
    private var mode: Mode? = null
    /**
     * Paging of the latest request, or null for a first-page load; onNext compares its maxId with
     * the last message id.
     */
    private var paging: Paging? = null
    /**
     * True from the start of a request until onCompleted or onError; while it is set, the scroll
     * listener starts no further page.
     */
    internal var isDataFetching: Boolean = false
    /**
     * Set when a paged load brings nothing older; only onRefresh clears it.
     */
    internal var isReachedLast: Boolean = false
    internal var refreshLayout: SwipeRefreshLayout? = null
    // The older page in flight; a refresh drops it, so it cannot land in the refreshed list.
    private var pageLoad: Subscription? = null

    enum class Mode {
        SENT, RECEIVED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments, neither the adapter nor the first load is set up.
        if (arguments != null) {
            mode = arguments.getSerializable("mode") as? Mode
            if (mode == null) {
                mode = Mode.RECEIVED
            }
            adapter = DirectMessagesAdapter(activity!!, ArrayList<DirectMessage>())
            adapter!!.setMode(mode!!)
            // First page, with null paging; this subscription is not kept in pageLoad, so
            // onRefresh does not cancel it.
            getDirectMessagesSingle(null).subscribe(messageSubscriber)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.direct_message_list, container, false)
        refreshLayout = root.findViewById(R.id.swipe_refresh) as SwipeRefreshLayout
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener(this)
        }
        val recyclerView = root.findViewById(R.id.direct_messages) as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(Divider(activity!!))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView!!.layoutManager as LinearLayoutManager
                // Load older messages when the list is scrolled near its end
                if (adapter!!.itemCount - 5 <= manager.findLastVisibleItemPosition() &&
                        !isDataFetching && !isReachedLast) {
                    // An empty list has nothing to page on from.
                    val lastMessage = adapter!!.last ?: return
                    val paging = Paging()
                    // The response also repeats the message with this id, because max_id is
                    // inclusive; onNext skips it because its id is not smaller than the last one.
                    paging.maxId = lastMessage.id
                    pageLoad = getDirectMessagesSingle(paging).subscribe(messageSubscriber)
                }
            }
        })
        return root
    }

    override fun onPause() {
        // The fragment is registered only between onResume and onPause; because the event is
        // sticky, a post made while paused is delivered on resume.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: DirectMessageSentEvent) {
        // In RECEIVED mode the event is neither handled nor removed, so it stays sticky.
        if (mode == Mode.SENT) {
            if (refreshLayout != null) {
                // Setting the flag makes onNext clear the adapter before it adds the fresh first
                // page, just as a swipe does.
                refreshLayout!!.isRefreshing = true
            }
            onRefresh()
            // Removed, so it is not delivered again on the next registration.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    override fun onRefresh() {
        // The first page comes again, so the older pages can be loaded again too.
        isReachedLast = false
        pageLoad?.unsubscribe()
        getDirectMessagesSingle(null).subscribe(messageSubscriber)
    }

    /**
     * Each access builds a new Subscriber, so every load gets its own.
     */
    protected val messageSubscriber: Subscriber<ResponseList<DirectMessage>>
        get() = object : Subscriber<ResponseList<DirectMessage>>() {
            override fun onCompleted() {
                isDataFetching = false
            }

            override fun onError(e: Throwable) {
                isDataFetching = false
                e.printStackTrace()
                // A failed refresh ends too, so a later page load does not take it for one.
                refreshLayout?.isRefreshing = false
                context?.let { Toast.makeText(it, R.string.direct_message_load_failed, Toast.LENGTH_SHORT).show() }
            }

            override fun onNext(messages: ResponseList<DirectMessage>?) {
                // A set flag marks this result as the first page after a refresh, so the old list
                // is dropped first.
                if (refreshLayout!!.isRefreshing) {
                    if (refreshLayout != null) {
                        refreshLayout!!.isRefreshing = false
                    }
                    adapter!!.clear()
                }
                if (messages != null && messages.size > 0) {
                    for (message in messages) {
                        // Only messages older than the current last one are appended, which drops
                        // overlap at the boundary. For example, with last id 100, a page of 100,
                        // 95 and 90 adds 95 and 90. On an empty adapter, the first message goes in
                        // through the second branch.
                        if (adapter!!.last != null && message.id < adapter!!.last!!.id) {
                            adapter!!.add(message)
                        } else if (adapter!!.itemCount == 0) {
                            adapter!!.add(message)
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    // After a paged load, an unchanged last id means nothing older came back. For
                    // example, maxId 100 returning only message 100 stops paging until a refresh.
                    if (adapter!!.last != null && paging != null && paging!!.maxId == adapter!!.last!!.id) {
                        isReachedLast = true
                    }
                }
            }
        }

    protected fun getDirectMessagesSingle(paging: Paging?): Single<ResponseList<DirectMessage>> {
        // Raised before the Single is returned; only the subscriber clears it.
        isDataFetching = true
        // Kept for onNext's last-page check; it is null for a first load or a refresh.
        this.paging = paging
        return if (mode == Mode.RECEIVED)
            DirectMessageWrapper.loadReceived(activity!!, paging)
        else
            DirectMessageWrapper.loadSent(activity!!, paging)
    }
}
