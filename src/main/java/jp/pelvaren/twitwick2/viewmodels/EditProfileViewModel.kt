/*
 * Holds the editable profile fields that a form binds to, so setUser must run before
 * onClickSubmit, which dereferences the stored user with !!. Submit sends the current field values
 * plus the optional imagePath through UserWrapper.updateProfile. On a non-null result it shows a
 * success toast and posts a sticky UserUpdateEvent carrying the returned user; on error it shows a
 * failure toast.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.databinding.ObservableField
import android.view.View
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.events.UserUpdateEvent
import jp.pelvaren.twitwick2.models.UserWrapper

import org.greenrobot.eventbus.EventBus

import rx.Subscriber

import twitter4j.User

class EditProfileViewModel() {

    /**
     * Set from outside; passed to updateProfile as is, null included.
     */
    var imagePath: String? = null

    private var user: User? = null
    var nickname: ObservableField<String> = ObservableField()
    var url: ObservableField<String> = ObservableField()
    var introduction: ObservableField<String> = ObservableField()

    /**
     * Seeds the bound fields from the user's current name, url and description, so the form opens
     * with the existing values.
     */
    fun setUser(user: User) {
        this.user = user
        nickname.set(user.name)
        url.set(user.url)
        introduction.set(user.description)
    }

    fun onClickSubmit(view: View) {
        val context = view.context
        val userWrapper = UserWrapper(context, user!!)

        // A url or introduction that is null (a user who has none) is sent empty; nickname and
        // imagePath may be null.
        userWrapper.updateProfile(nickname.get(), url.get() ?: "", introduction.get() ?: "", imagePath).subscribe(object : Subscriber<User?>() {
            override fun onNext(updatedUser: User?) {
                // A null result shows no toast and posts no event; only onError shows the failure
                // toast.
                if (updatedUser != null) {
                    Toast.makeText(context, R.string.profile_edit_success, Toast.LENGTH_SHORT).show()
                    val event = UserUpdateEvent()
                    event.user = updatedUser
                    EventBus.getDefault().postSticky(event)
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                Toast.makeText(context, R.string.profile_edit_failed, Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        })
    }
}
