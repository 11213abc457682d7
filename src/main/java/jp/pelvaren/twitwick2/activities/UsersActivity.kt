/*
 * Shows a scrolling list of users picked by a Mode passed in the launching intent, loading each
 * batch through a UserWrapper observable into a UserListAdapter. loadUsers starts a fetch and sets
 * isDataFetching. The subscriber from getSubscriber or getUnpagedSubscriber appends the results
 * and clears that flag. Paged modes also advance cursor until isReachedLast is set. The scroll
 * listener calls loadUsers again only while neither flag blocks it, so at most one fetch is in
 * flight at a time.
 */
package jp.pelvaren.twitwick2.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.adapters.UserListAdapter
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.uis.Divider
import rx.Subscriber
import twitter4j.PagableResponseList
import twitter4j.User

class UsersActivity : AppCompatActivity() {

    /**
     * Required. The unchecked cast below throws if the "mode" extra is missing.
     */
    private var mode: Mode? = null
    /**
     * userId, listId and tweetId default to 0 when their extra is absent, and each is read only by
     * the modes that use it.
     */
    private var userId = 0L
    private var listId = 0L
    private var tweetId = 0L
    private var users: RecyclerView? = null
    private var adapter: UserListAdapter? = null
    /**
     * Once set, scrolling never triggers another load. Unpaged modes set it after their single
     * result. Paged modes set it when the cursor stops advancing.
     */
    private var isReachedLast = false
    private var isDataFetching = false
    /**
     * Paging cursor sent to the paged loaders. It starts at -1 in onCreate and is replaced by each
     * page's nextCursor.
     */
    private var cursor = 0L
    private var searchWord: String? = null
    private var categoryName: String? = null
    private var categorySlug: String? = null

    /**
     * FOLLOWER, FOLLOW, LIST_MEMBERS, LIST_SUBSCRIBERS, BLOCKS and MUTES page by cursor.
     * RETWEETERS, SEARCH and SUGGEST load one unpaged result.
     */
    enum class Mode {
        FOLLOWER, FOLLOW, LIST_MEMBERS, LIST_SUBSCRIBERS, RETWEETERS, BLOCKS, MUTES, SEARCH, SUGGEST
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.users)
        mode = intent.getSerializableExtra("mode") as Mode
        userId = intent.getLongExtra("user_id", 0L)
        listId = intent.getLongExtra("list_id", 0L)
        tweetId = intent.getLongExtra("tweet_id", 0L)
        searchWord = intent.getStringExtra("search_word")
        categoryName = intent.getStringExtra("category_name")
        categorySlug = intent.getStringExtra("category_slug")

        users = findViewById(R.id.users) as RecyclerView
        cursor = -1L
        adapter = UserListAdapter(this, ArrayList())
        users!!.adapter = adapter
        users!!.addItemDecoration(Divider(this))
        users!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = users!!.layoutManager as LinearLayoutManager
                // load the next page once the last visible item is within 5 of the end
                if (adapter!!.itemCount - 5 <= layoutManager.findLastVisibleItemPosition() && !isDataFetching && !isReachedLast) {
                    loadUsers()
                }
            }
        })

        // The first page is requested before the title is set, so it loads even when there is no
        // action bar.
        loadUsers()

        val actionBar = supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(true)
        when (mode) {
            UsersActivity.Mode.FOLLOWER -> actionBar.setTitle(R.string.user_list_title_follower)
            UsersActivity.Mode.BLOCKS -> actionBar.setTitle(R.string.user_list_title_blocks)
            UsersActivity.Mode.MUTES -> actionBar.setTitle(R.string.user_list_title_mutes)
            UsersActivity.Mode.FOLLOW -> actionBar.setTitle(R.string.user_list_title_follow)
            UsersActivity.Mode.LIST_MEMBERS -> actionBar.setTitle(R.string.user_list_title_list_members)
            UsersActivity.Mode.LIST_SUBSCRIBERS -> actionBar.setTitle(R.string.user_list_title_list_subscribers)
            UsersActivity.Mode.RETWEETERS -> actionBar.setTitle(R.string.user_list_title_retweeters)
            UsersActivity.Mode.SEARCH -> actionBar.setTitle(R.string.user_search_result)
            // SUGGEST has no fixed title and shows the category name taken from the intent.
            UsersActivity.Mode.SUGGEST -> actionBar.setTitle(categoryName)
            null -> {}
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow simply closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadUsers() {
        // Set before subscribing so scroll events arriving during the request do not start a
        // duplicate load.
        isDataFetching = true
        when (mode) {
            UsersActivity.Mode.FOLLOWER -> UserWrapper.loadFollowers(this, userId, cursor).subscribe(getSubscriber())
            UsersActivity.Mode.FOLLOW -> UserWrapper.loadFollows(this, userId, cursor).subscribe(getSubscriber())
            UsersActivity.Mode.LIST_MEMBERS -> UserWrapper.loadListMembers(this, listId, cursor).subscribe(getSubscriber())
            UsersActivity.Mode.LIST_SUBSCRIBERS -> UserWrapper.loadListSubscribers(this, listId, cursor).subscribe(getSubscriber())
            UsersActivity.Mode.RETWEETERS -> UserWrapper.loadRetweeters(this, tweetId).subscribe(getUnpagedSubscriber())
            UsersActivity.Mode.BLOCKS -> UserWrapper.loadBlockUsers(this, cursor).subscribe(getSubscriber())
            UsersActivity.Mode.MUTES -> UserWrapper.loadMuteUsers(this, cursor).subscribe(getSubscriber())
            // SEARCH needs the "search_word" extra and SUGGEST needs "category_slug"; without them
            // the non-null assertion throws.
            UsersActivity.Mode.SEARCH -> UserWrapper.loadUserSearchResult(this, searchWord!!).subscribe(getUnpagedSubscriber())
            UsersActivity.Mode.SUGGEST -> UserWrapper.loadUserSuggestionResult(this, categorySlug!!).subscribe(getUnpagedSubscriber())
            else -> finish()
        }

    }

    private fun getUnpagedSubscriber(): Subscriber<ArrayList<User>> {
        return object : Subscriber<ArrayList<User>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // Unlike the paged case, an error marks the list finished, so scrolling does not
                // retry.
                isReachedLast = true
                isDataFetching = false
            }

            override fun onNext(users: ArrayList<User>) {
                for (user in users) {
                    adapter!!.addUser(user)
                }
                adapter!!.notifyDataSetChanged()
                // The whole result arrives at once, so one batch ends loading for good.
                isReachedLast = true
                isDataFetching = false
            }
        }
    }

    private fun getSubscriber(): Subscriber<PagableResponseList<User>> {
        return object : Subscriber<PagableResponseList<User>>() {
            override fun onCompleted() {
                // For paged loads, the fetch flag is cleared here rather than in onNext, so the
                // flag stays set until the observable finishes.
                isDataFetching = false
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // isReachedLast is left false, so a later scroll retries with the same cursor.
                isDataFetching = false
            }

            override fun onNext(users: PagableResponseList<User>?) {
                // A null or empty page adds nothing and leaves cursor and isReachedLast unchanged.
                if (users != null && users.size > 0) {
                    for (user in users) {
                        adapter!!.addUser(user)
                    }
                    adapter!!.notifyDataSetChanged()
                    val newCursor = users.nextCursor
                    // The paged lists end when a page returns the same next cursor as the one just
                    // used, or none (0); that page's users are still added first.
                    if (cursor == newCursor || !users.hasNext()) {
                        isReachedLast = true
                    } else {
                        // For example, starting at -1, a page whose nextCursor is 1234 makes the
                        // next request use 1234.
                        cursor = newCursor
                    }
                }
            }
        }
    }

}
