/*
 * Lists draft strings in a RecyclerView, binding each cell through data binding to a new view
 * model that holds the draft text and the activity. addDraft appends without notifying, so callers
 * must refresh the view themselves. removeDraft deletes every equal entry and notifies the view
 * once for each removal.
 */
package jp.pelvaren.twitwick2.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.DraftsActivity
import jp.pelvaren.twitwick2.databinding.DraftsCellBinding
import jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel

class DraftsAdapter(private val activity: DraftsActivity, private val drafts: java.util.ArrayList<String>) : RecyclerView.Adapter<DraftsAdapter.DraftsCellViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftsCellViewHolder {
        val binding: DraftsCellBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.drafts_cell, parent, false)
        return DraftsCellViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: DraftsCellViewHolder, position: Int) {
        // A fresh view model is created on every bind, so no state carries over from a recycled
        // cell.
        val model = DraftsCellViewModel(activity)
        model.draftText.set(drafts[position])
        holder.binding.viewModel = model
    }
    
    override fun getItemCount(): Int {
        return drafts.size
    }
    
    fun addDraft(draft: String) {
        drafts.add(draft)
    }
    
    fun removeDraft(draft: String) {
        // Iterate backwards so removals do not shift the indices still to visit
        for (i in drafts.size - 1 downTo 0) {
            // With ["a","b","a"] and draft "a", index 2 is removed, index 1 is skipped and index 0
            // is removed, leaving ["b"] after two notifications.
            if (drafts[i] == draft) {
                drafts.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }
    
    inner class DraftsCellViewHolder(val binding: DraftsCellBinding) : RecyclerView.ViewHolder(binding.root)
    
}
