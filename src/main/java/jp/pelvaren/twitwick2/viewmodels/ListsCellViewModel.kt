/*
 * Backs one row of a lists screen, and setLists must come first to fill the list's full name and
 * its owner's larger avatar URL. Tapping the thumbnail opens UserActivity with the list's owner as
 * the "user" extra. Tapping the row opens ListTweetsActivity with the List itself as the "list"
 * extra.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.content.Intent
import android.databinding.ObservableField
import android.view.View

import jp.pelvaren.twitwick2.activities.ListTweetsActivity
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.models.List

import twitter4j.User

class ListsCellViewModel {

    var list: List? = null
    var name: ObservableField<String> = ObservableField()
    var profileImageUrl: ObservableField<String> = ObservableField()


    fun setLists(list: List) {
        this.list = list
        name.set(list.userList.getFullName())
        profileImageUrl.set(list.userList.getUser().biggerProfileImageURL)
    }

    fun onClickListThumbnail(view: View) {
        val intent = Intent(view.context, UserActivity::class.java)
        // NEW_TASK lets startActivity work even when the view's context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The !! throws if setLists has not been called.
        val user: User = list?.userList?.getUser()!!
        intent.putExtra("user", user)
        view.context.startActivity(intent)
    }

    fun onClickListCell(view: View) {
        val intent = Intent(view.context, ListTweetsActivity::class.java)
        intent.putExtra("list", list)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        view.context.startActivity(intent)
    }
}
