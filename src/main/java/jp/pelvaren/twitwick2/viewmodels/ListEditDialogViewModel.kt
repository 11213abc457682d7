/*
 * Backs a dialog that creates or edits a list. setLists fills the bound fields from an existing
 * List, and setIsMine shows the public switch only for the user's own lists. add and update each
 * reject an empty name with a toast, then send the fields through List.add or List.update. On a
 * true result they post a sticky RefreshListsEvent with needRefreshAll so list screens reload.
 * update also writes the edits into the held List, so it needs setLists to have run first.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.events.RefreshListsEvent
import jp.pelvaren.twitwick2.models.List

import org.greenrobot.eventbus.EventBus

import rx.Subscriber

class ListEditDialogViewModel(var context: Context) {
    var list: List? = null

    var name: ObservableField<String> = ObservableField()
    var description: ObservableField<String> = ObservableField()
    /**
     * True means public, as setLists copies list.isPublic into it.
     */
    var acl: ObservableBoolean = ObservableBoolean(false)
    /**
     * Stays GONE until setIsMine(true) is called.
     */
    var aclVisibility: ObservableInt = ObservableInt(View.GONE)

    fun setLists(list: List) {
        this.list = list
        name.set(list.name)
        description.set(list.description)
        acl.set(list.isPublic)
    }

    fun setIsMine(isMine: Boolean) {
        val visibility: Int = if (isMine) View.VISIBLE else View.GONE
        aclVisibility.set(visibility)
    }

    private fun validate(): Boolean {
        // Only null or an exact empty string counts as missing, so a name of spaces passes.
        return !(name.get() == null || name.get() == "")
    }

    fun add() {
        if (!validate()) {
            Toast.makeText(context, R.string.list_form_error, Toast.LENGTH_SHORT).show()
            return
        }
        // A description never typed in is null and is sent empty.
        List.add(context, name.get()!!, description.get() ?: "", acl.get()).subscribe(object: Subscriber<Boolean>() {
            override fun onNext(aBoolean: Boolean?) {
                // Comparing with true treats a null emission the same as false, showing the
                // failure toast.
                if (aBoolean == true) {
                    Toast.makeText(this@ListEditDialogViewModel.context, R.string.list_add_success, Toast.LENGTH_SHORT).show()
                    val event = RefreshListsEvent()
                    event.needRefreshAll = true
                    EventBus.getDefault().postSticky(event)
                } else {
                    Toast.makeText(this@ListEditDialogViewModel.context, R.string.list_add_failed, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Toast.makeText(this@ListEditDialogViewModel.context, R.string.list_add_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun update() {
        if (!validate()) {
            Toast.makeText(context, R.string.list_form_error, Toast.LENGTH_SHORT).show()
            return
        }
        // These local edits happen before the request and stay whatever its outcome.
        list?.name = name.get()
        list?.description = description.get()
        list?.setPublicFlag(acl.get())

        // The !! throws if setLists was never called, since list is then null; a null description
        // is sent empty, as in add.
        List.update(context, list?.userList?.getId()!!, name.get()!!, description.get() ?: "", acl.get()).subscribe(object: Subscriber<Boolean>() {
            override fun onNext(aBoolean: Boolean?) {
                if (aBoolean == true) {
                    Toast.makeText(this@ListEditDialogViewModel.context, R.string.list_edit_success, Toast.LENGTH_SHORT).show()
                    val event = RefreshListsEvent()
                    event.needRefreshAll = true
                    EventBus.getDefault().postSticky(event)
                } else {
                    Toast.makeText(this@ListEditDialogViewModel.context, R.string.list_edit_failed, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Toast.makeText(this@ListEditDialogViewModel.context, R.string.list_edit_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
