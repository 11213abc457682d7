/*
 * Backs a RecyclerView of twitter4j users, creating a UserListCellViewModel with the activity for
 * each bound row and giving it that row's user. addUser only appends to the backing list, so the
 * caller must notify the adapter before the new row appears.
 */
package jp.pelvaren.twitwick2.adapters

import android.app.Activity
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.UserListCellBinding
import jp.pelvaren.twitwick2.viewmodels.UserListCellViewModel
import twitter4j.User

class UserListAdapter(private val activity: Activity, private val users: ArrayList<User>) : RecyclerView.Adapter<UserListAdapter.UserListCellViewHolder>() {
    override fun onBindViewHolder(holder: UserListCellViewHolder, position: Int) {
        // A fresh view model on each bind means a recycled holder never keeps the previous user.
        val viewModel = UserListCellViewModel(activity)
        holder.binding.viewModel = viewModel
        viewModel.setUser(users[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListCellViewHolder {
        val binding = DataBindingUtil.inflate<UserListCellBinding>(LayoutInflater.from(parent.context), R.layout.user_list_cell, parent, false)
        return UserListCellViewHolder(binding)
    }

    override fun getItemCount(): Int = users.size

    fun addUser(user: User) {
        users += user
    }

    inner class UserListCellViewHolder(internal val binding: UserListCellBinding) : RecyclerView.ViewHolder(binding.root)
}
