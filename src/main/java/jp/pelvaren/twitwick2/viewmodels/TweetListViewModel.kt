/*
 * Handles the tweet list's floating button, which opens the compose screen, and a scroll-to-top
 * action for a RecyclerView set beforehand.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import jp.pelvaren.twitwick2.activities.PostActivity

class TweetListViewModel {
    private var keyword: String? = null
    private var recyclerView: RecyclerView? = null

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun onClickFAB(view: View) {
        val intent = Intent(view.context, PostActivity::class.java)
        // NEW_TASK lets the start work from a view context that may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A non-null, non-empty keyword is prefilled as the post's text extra; otherwise the
        // composer opens without it.
        if (keyword != null && keyword != "") {
            intent.putExtra("text", keyword)
        }
        view.context.startActivity(intent)
    }

    fun onClickGoToPageTop(view: View) {
        // Does nothing until setRecyclerView has been called.
        if (this.recyclerView != null) {
            this.recyclerView!!.smoothScrollToPosition(0)
        }
    }
}
