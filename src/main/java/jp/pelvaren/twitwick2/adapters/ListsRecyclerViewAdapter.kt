/*
 * Backs a RecyclerView of lists, binding each row through a fresh ListsCellViewModel. hasList and
 * remove match lists by userList.id rather than by object. Only remove notifies the view, so
 * callers of the add and clear methods must send their own change notifications.
 */
package jp.pelvaren.twitwick2.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.ListsCellBinding
import jp.pelvaren.twitwick2.models.List
import jp.pelvaren.twitwick2.viewmodels.ListsCellViewModel

class ListsRecyclerViewAdapter(private val lists: ArrayList<List>) : RecyclerView.Adapter<ListsRecyclerViewAdapter.ListsCellViewHolder>() {
    override fun onBindViewHolder(holder: ListsCellViewHolder, position: Int) {
        // A new view model on each bind keeps a recycled holder from showing the previous row's
        // list.
        val viewModel = ListsCellViewModel()
        holder.binding.viewModel = viewModel
        viewModel.setLists(lists[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListsCellViewHolder {
        val binding = DataBindingUtil.inflate<ListsCellBinding>(LayoutInflater.from(parent.context), R.layout.lists_cell, parent, false)
        return ListsCellViewHolder(binding)
    }

    override fun getItemCount(): Int = lists.size

    fun addList(list: List) {
        lists += list
    }

    fun addList(index: Int, list: List) {
        lists.add(index, list)
    }

    /**
     * This is a linear scan by id, so a different List object whose userList.id equals a stored
     * entry's id still returns true.
     */
    fun hasList(list: List): Boolean {
        for(i in 0..lists.size - 1) {
            if(lists[i].userList.id == list.userList.id) return true
        }

        return false
    }

    fun clear() {
        lists.clear()
    }

    fun remove(list: List) {
        // iterate backwards so removals don't shift indices still to be visited
        for(i in lists.size - 1 downTo 0) {
            // Every entry with that id is removed, and each removal is announced at its own index.
            if(lists[i].userList.id == list.userList.id) {
                lists.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    fun getList(index: Int): List = lists[index]

    inner class ListsCellViewHolder(internal val binding: ListsCellBinding) : RecyclerView.ViewHolder(binding.root)
}
