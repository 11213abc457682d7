/*
 * Lists saved tweet drafts in a RecyclerView with dividers. The adapter starts empty and is filled
 * when Tweet.loadDrafts emits its list. removeDraft passes removals straight to the adapter, and
 * the up arrow finishes the activity.
 */
package jp.pelvaren.twitwick2.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.MenuItem

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.adapters.DraftsAdapter
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.uis.Divider

import rx.Subscriber

class DraftsActivity : AppCompatActivity() {

    private lateinit var drafts: RecyclerView
    private lateinit var adapter: DraftsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drafts)
        drafts = findViewById(R.id.drafts) as RecyclerView
        adapter = DraftsAdapter(this, ArrayList())
        drafts.adapter = adapter
        drafts.addItemDecoration(Divider(this))
        // Each emitted list is appended one draft at a time, followed by a single
        // notifyDataSetChanged. A load error is only logged, which leaves the list as it was.
        Tweet.loadDrafts(this).subscribe(object : Subscriber<ArrayList<String>>() {
            override fun onNext(strings: ArrayList<String>) {
                for (draft in strings) {
                    adapter.addDraft(draft)
                }
                adapter.notifyDataSetChanged()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
    }

    fun removeDraft(draft: String) {
        adapter.removeDraft(draft)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // After finishing, control still falls through to super, so home is not reported here
            // as handled.
            android.R.id.home ->
                finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
