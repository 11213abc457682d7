/*
 * Shows a list of tweets in a RecyclerView with pull-to-refresh, paging toward older tweets on
 * scroll and filling gaps marked by Tweet(null). Every load goes through getTweetSingle, which
 * records the requested paging and sets isDataFetching before asking getTweetListSingle for an rx
 * Single. tweetSubscriber then merges the result into the adapter. A null paging with the spinner
 * on prepends new tweets, and any other result is appended. Load results and EventBus events,
 * registered only between onResume and onPause, change the adapter on the main thread. The shared
 * flags paging, withCache, isDataFetching and isReachedLast decide which branch runs and whether
 * another page may be requested.
 */
package jp.pelvaren.twitwick2.ui.timeline

import android.os.AsyncTask
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.adapters.TweetListRecyclerViewAdapter
import jp.pelvaren.twitwick2.databinding.TweetListBinding
import jp.pelvaren.twitwick2.events.HitTimeLineCacheEvent
import jp.pelvaren.twitwick2.events.PreferenceChangedEvent
import jp.pelvaren.twitwick2.events.TweetFavoriteChangedEvent
import jp.pelvaren.twitwick2.events.TweetGapLoadEvent
import jp.pelvaren.twitwick2.events.TweetRemoveEvent
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import jp.pelvaren.twitwick2.uis.Divider
import jp.pelvaren.twitwick2.viewmodels.TweetListViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Single
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

import twitter4j.Paging

/**
 * Open so that a subclass can supply a different tweet source by overriding getTweetListSingle;
 * the base class loads from Tweet.loadTimeLine.
 */
open class TweetListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreate rather than with the view, so the loaded tweets stay when the view is
     * rebuilt and the adapter is attached again in onActivityCreated.
     */
    internal var adapter: TweetListRecyclerViewAdapter? = null
    /**
     * ツイートの読み出しが終了したらfalseになる
     */
    internal var isDataFetching = false

    /**
     * 現在読み出されているページの情報を格納する
     */
    internal var paging: Paging? = null

    /**
     * キャッシュを利用して読み出すならtrue
     */
    private var withCache: Boolean = false

    /**
     * 最後のツイートまでたどり着いていたらtrue
     */
    internal var isReachedLast: Boolean = false

    /**
     * タイムラインを読み込んでいるならtrue
     */
    private var isTimeLine = false

    /**
     * タイムラインのキャッシュを読み込んだらtrue
     */
    private var isNeedDetectNewTweet = false

    internal var viewModel: TweetListViewModel? = null
    /**
     * Set in onActivityCreated and cleared in onDestroyView.
     */
    internal var binding: TweetListBinding? = null

    /**
     * The loads in flight. They are unsubscribed in onDestroyView, so no result reaches a gone view.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TweetListViewModel()
        adapter = TweetListRecyclerViewAdapter(activity!!, java.util.ArrayList<Tweet>())

        // The first load may be served from the disc cache; onRefresh turns this off so pulled
        // refreshes go to the network.
        withCache = true
        // Starts before any view exists, with null paging and no spinner, so its result takes the
        // append branch of onNext.
        subscriptions.add(getTweetSingle(null).subscribe(tweetSubscriber))
    }

    /**
     * Sets isTimeLine, which onNext needs before it writes the cache, so an override that does not
     * call super never saves tweets under "TL".
     */
    protected open fun getTweetListSingle(paging: Paging?): Single<ArrayList<Tweet>> {
        isTimeLine = true
        return Tweet.loadTimeLine(activity!!, paging, withCache)
    }

    /**
     * The stored paging is read by onNext when the result arrives, so the branch taken follows the
     * most recent request.
     */
    private fun getTweetSingle(paging: Paging?): Single<ArrayList<Tweet>> {
        isDataFetching = true
        this.paging = paging
        return getTweetListSingle(paging)
    }

    /**
     * A getter, so each access builds a new Subscriber; an rx Subscriber cannot be subscribed
     * again once it has finished.
     */
    protected val tweetSubscriber: Subscriber<ArrayList<Tweet>>
        get() = object : Subscriber<ArrayList<Tweet>>() {
            override fun onCompleted() {
                this@TweetListFragment.isDataFetching = false
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Toast.makeText(context, R.string.error_load_tweets, Toast.LENGTH_SHORT).show()
                this@TweetListFragment.isDataFetching = false
                // Stops the refresh spinner so a failed pull does not leave it spinning.
                if (binding?.swipeRefresh?.isRefreshing!!) {
                    binding?.swipeRefresh?.isRefreshing = false
                }
            }

            override fun onNext(t: ArrayList<Tweet>) {
                // Tweets from the refresh are kept until one matches the current top. For example,
                // top 100 and result 105,103,100,98 gives [105,103]. If the top is never reached,
                // as with 110,108, a Tweet(null) gap marker is appended: [110,108,marker]. An
                // empty list has no top, so it gets the tweets and no marker.
                if (paging == null && binding!!.swipeRefresh.isRefreshing) { //ページを指定しておらず、引っ張って更新した時は更新を知らせる
                    binding!!.swipeRefresh.isRefreshing = false
                    val newestTweet = adapter?.getFirstTweet()
                    val convertList = ArrayList<Tweet>()
                    var hasBorder = false
                    for (tweet in t) { //リストの一番上を確認
                        if (tweet.status?.id == newestTweet?.status?.id) { //すでに表示されている
                            hasBorder = true
                            break
                        }
                        convertList.add(tweet)
                    }
                    val size = convertList.size
                    if (size > 0) {
                        if (!hasBorder && newestTweet != null) { //まだ未読境界線がなければ追加しておく
                            convertList.add(Tweet(null))
                        }

                        adapter?.addTweetsAtTop(convertList)
                        adapter?.notifyItemRangeInserted(0, convertList.size)


                        Toast.makeText(context, getString(R.string.new_tweets_message, convertList.size), Toast.LENGTH_SHORT).show()
                    }


                } else {
                    // With an empty adapter, lastId is 0 and no incoming tweet is skipped.
                    val lastTweet = adapter?.getLastTweet()
                    val lastId = if (lastTweet != null) lastTweet.status?.id!! else 0L

                    for (tweet in t) {
                        // max_id is inclusive, so a page starts with the tweet already shown last:
                        // with last id 500, a page of 500,498,… adds only 498 onward.
                        if (tweet.status?.id!! == lastId) continue
                        adapter?.addTweet(tweet)
                    }
                    // If the last tweet still has the requested maxId after appending, the page
                    // held nothing older. For example, maxId 500 returning only 500 sets
                    // isReachedLast and stops the scroll pager.
                    if (this@TweetListFragment.paging != null) {
                        val maxId = this@TweetListFragment.paging!!.maxId
                        val lastLoadedTweet = adapter?.getLastTweet()
                        if (lastLoadedTweet!!.status != null && maxId == lastLoadedTweet.status?.id) {
                            isReachedLast = true
                        }
                    } else { //キャッシュから表示していたら新しいツイートを取得
                        // The flag comes from HitTimeLineCacheEvent. Turning the spinner on before
                        // onRefresh sends the network result through the refresh branch, and
                        // clearing the flag keeps this to a single refresh.
                        if (isNeedDetectNewTweet) {
                            binding!!.swipeRefresh.isRefreshing = true
                            this@TweetListFragment.onRefresh()
                            isNeedDetectNewTweet = false
                        }
                    }


                    // A full notify, because the number of appended rows is not counted.
                    adapter?.notifyDataSetChanged()
                }

                //キャッシュに保存
                try {
                    // Saves only after a network load of the newest tweets on the timeline. The
                    // top ten adapter tweets are written off the main thread, so the next start
                    // can show them from the cache.
                    if (!withCache && paging == null && isTimeLine) {
                        object : AsyncTask<Void, Void, Void>() {
                            override fun doInBackground(vararg voids: Void): Void? {
                                //アダプターが持っているツイートの上位10件のステータスをキャッシュに保存
                                val tweets = adapter?.getSubList(0, 10)
                                DiscCache.saveStatuses(tweets, activity!!, "TL")
                                return null
                            }
                        }.execute()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    /**
     * Only inflates; binding is attached in onActivityCreated, once the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tweet_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = TweetListBinding.bind(view!!)
        binding?.setViewModel(viewModel)
        // The view model is given the RecyclerView before the adapter and scroll listener are
        // attached.
        viewModel?.setRecyclerView(binding!!.tweetListRecycler)
        binding?.tweetListRecycler?.adapter = adapter
        binding?.tweetListRecycler?.addItemDecoration(Divider(activity!!))
        binding?.tweetListRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                val lm = binding!!.tweetListRecycler.layoutManager as LinearLayoutManager
                val totalItemCount = adapter?.itemCount
                // Requests the next page when the last visible row is within five of the end. With
                // 40 rows, a last visible index of 35 qualifies, since 40 - 5 = 35.
                if (totalItemCount!! - 5 <= lm.findLastVisibleItemPosition() && !isDataFetching && !isReachedLast) {
                    // An empty list has nothing to page on from.
                    val lastTweet = adapter?.getLastTweet() ?: return
                    val nextPaging = Paging()
                    // The oldest shown tweet becomes the upper bound; onNext then skips its
                    // repeat.
                    nextPaging.maxId = lastTweet.status?.id!!
                    subscriptions.add(getTweetSingle(nextPaging).subscribe(tweetSubscriber))
                }


            }
        })
        binding!!.swipeRefresh.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Forces a network load; the null paging together with the spinner selects the prepend
        // branch.
        withCache = false
        subscriptions.add(getTweetSingle(null).subscribe(tweetSubscriber))
    }

    override fun onDestroyView() {
        // clear, unlike unsubscribe, leaves the composite usable, so loads added after the view is
        // rebuilt are still tracked.
        subscriptions.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sticky events posted while paused are delivered as soon as the fragment registers here.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TweetFavoriteChangedEvent) {
        adapter?.changeFavoriteStatus(event.tweetId, event.favorite)
        // Removing the sticky event stops it from being delivered again at the next onResume.
        EventBus.getDefault().removeStickyEvent(event)

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: TweetRemoveEvent) {
        adapter?.removeWithTweetId(event.id)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreferenceChangedEvent) {
        // Muted retweets are dropped, and the full notify runs either way so that the rows redraw
        // with the changed preferences.
        if (MyPreference(context!!).muteRetweetEnable) {
            adapter?.removeRetweet()
        }
        adapter?.notifyDataSetChanged()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * No threadMode is given, so this runs on the posting thread; it only sets the flag that
     * onNext reads later.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: HitTimeLineCacheEvent) {
        isNeedDetectNewTweet = true
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe
    fun onEvent(event: TweetGapLoadEvent) {
        // The event position is the gap marker, so its neighbours bound the gap. With 900 above
        // and 800 below, the request is maxId 900 and sinceId 799.
        val beforeTweet = adapter?.getTweet(event.position - 1)
        val afterTweet = adapter?.getTweet(event.position + 1)
        val nextPaging = Paging()
        nextPaging.maxId = beforeTweet!!.status?.id!!
        // since_id is exclusive, so one less brings the lower tweet too and shows the gap is filled.
        nextPaging.sinceId = afterTweet!!.status?.id!! - 1
        subscriptions.add(getTweetSingle(nextPaging).subscribe(object : Subscriber<ArrayList<Tweet>>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                Toast.makeText(activity, R.string.error_load_tweets, Toast.LENGTH_SHORT).show()
                this@TweetListFragment.isDataFetching = false
            }

            override fun onNext(t: ArrayList<Tweet>) {
                // Becomes true when the lower neighbour comes back, which means nothing is left
                // between the bounds.
                var deleteBorder = false

                val convertList = ArrayList<Tweet>()
                for (tweet in t) {
                    if (tweet.status?.id!! == afterTweet.status?.id!!) { //隙間の下端まで取得できた
                        deleteBorder = true
                    }

                    // Keeps only ids strictly between the neighbours. For example, 900,870,850,800
                    // gives [870,850] and sets deleteBorder.
                    if (beforeTweet.status?.id!! > tweet.status?.id!!
                            && afterTweet.status?.id!! < tweet.status?.id!!) {
                        convertList.add(tweet)
                    }
                }
                // The marker is removed first so that the new tweets take its position. If the gap
                // is not closed, a new marker goes after them, and size is increased to include it
                // in the insert range and the toast count.
                adapter?.removeWithPosition(event.position)
                var size = convertList.size
                if (size > 0) {

                    adapter?.addTweets(event.position, convertList)

                    if (!deleteBorder) {
                        adapter?.addTweet(event.position + size, Tweet(null)) //境界線を追加
                        size++
                    }

                    adapter?.notifyItemRangeInserted(event.position, size)

                    Toast.makeText(activity, getString(R.string.loaded_gap, size), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCompleted() {
                this@TweetListFragment.isDataFetching = false
            }

        }))


    }

}
