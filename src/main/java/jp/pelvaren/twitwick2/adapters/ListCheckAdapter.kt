/*
 * Supplies the rows of a dialog where each row shows a list's full name and a check box marking
 * whether the user with userId is a member. Tapping the box calls the item's addUser or
 * removeUser, depending on the box's new state. The Boolean outcome, or any error, is reported as
 * a short toast. userId is shared by every row and is read at the moment of each tap.
 */
package jp.pelvaren.twitwick2.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.models.List
import rx.Subscriber

class ListCheckAdapter(context: Context, res: Int, list: ArrayList<List>): ArrayAdapter<List>(context, res, list) {
    private val inflater = LayoutInflater.from(context)
    /**
     * This is read when a box is tapped, not when the row is bound, so changing it later affects
     * taps on rows already shown; it stays 0 until a caller assigns it.
     */
    var userId: Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, but its text, check state and click listener are all
        // overwritten below, so nothing from its previous item carries over.
        val view = convertView ?: inflater.inflate(R.layout.lists_check_dialog, null)
        val item = getItem(position)

        item?.let {
            val listName = view.findViewById<TextView>(R.id.list_name)
            listName.text = item.userList.fullName
            val currentChoice = view.findViewById<CheckBox>(R.id.current_choice)
            currentChoice.isChecked = item.isMember
            currentChoice.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is the new state: checked means add the user and unchecked means remove
                    // them.
                    if(currentChoice.isChecked) {
                        item.addUser(context, userId)
                                .subscribe(object : Subscriber<Boolean>() {
                                    override fun onNext(result: Boolean?) {
                                        // A null result and a false result both count as failure.
                                        if(result == true) {
                                            Toast.makeText(context, R.string.add_user_to_list_success, Toast.LENGTH_SHORT).show()
                                        } else {
                                            Toast.makeText(context, R.string.add_user_to_list_failed, Toast.LENGTH_SHORT).show()
                                        }
                                    }

                                    override fun onCompleted() {

                                    }

                                    override fun onError(e: Throwable) {
                                        e.printStackTrace()
                                        Toast.makeText(context, R.string.add_user_to_list_failed, Toast.LENGTH_SHORT).show()
                                    }
                                })
                    } else {
                        item.removeUser(context, userId)
                                .subscribe(object : Subscriber<Boolean>(){
                                    override fun onNext(result: Boolean?) {
                                        if(result == true) {
                                            Toast.makeText(context, R.string.remove_user_to_list_success, Toast.LENGTH_SHORT).show()
                                        } else {
                                            Toast.makeText(context, R.string.remove_user_to_list_failed, Toast.LENGTH_SHORT).show()
                                        }
                                    }

                                    override fun onCompleted() {

                                    }

                                    override fun onError(e: Throwable) {
                                        e.printStackTrace()
                                        Toast.makeText(context, R.string.remove_user_to_list_failed, Toast.LENGTH_SHORT).show()
                                    }

                                })

                    }
                }
            })
        }
        return view
    }

}
