/*
 * Drives the direct message compose screen. The caller sets the recipient and, optionally, the
 * message being replied to, while the bound message field holds the draft. Submitting sends the
 * draft and closes the activity on success.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.app.Activity
import android.content.Intent
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.events.DirectMessageSentEvent
import jp.pelvaren.twitwick2.models.DirectMessageWrapper

import org.greenrobot.eventbus.EventBus

import rx.Subscriber

import twitter4j.User

class  PostDirectMessageViewModel(private val activity: Activity) {

    var message: ObservableField<String> = ObservableField()
    var sendButtonEnable: ObservableBoolean = ObservableBoolean(false)
    var receivedMessageVisibility: ObservableInt = ObservableInt(View.GONE)
    var receivedMessageUserImageUrl: ObservableField<String> = ObservableField()
    var receivedMessage: ObservableField<String> = ObservableField()

    private var toUser: User? = null

    /**
     * Must be called before onClickSubmit, which dereferences toUser with !!.
     */
    fun setToUser(toUser: User) {
        this.toUser = toUser
        receivedMessageUserImageUrl.set(toUser.biggerProfileImageURLHttps)
    }

    /**
     * A null message leaves the received-message bubble hidden.
     */
    fun setMessage(message: String?) {
        if(message != null) {
            receivedMessage.set(message)
            receivedMessageVisibility.set(View.VISIBLE)
        }
    }

    fun onClickUser(view: View) {
        // Does nothing before setToUser has been called.
        if(toUser != null) {
            val intent = Intent(activity, UserActivity::class.java)
            intent.putExtra("user", toUser)
            activity.startActivity(intent)
        }
    }

    fun onClickSubmit(view: View) {

        // Null or empty drafts are ignored without any feedback.
        if(message.get() == null || message.get() == "") {
            return
        }
        val context = view.context

        DirectMessageWrapper.send(context, toUser!!.id, message.get()!!).subscribe(object : Subscriber<Boolean>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                Toast.makeText(context, R.string.direct_message_failed, Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }

            // A false result shows nothing and leaves the screen and draft as they are.
            override fun onNext(aBoolean: Boolean?) {
                if(aBoolean == true) {
                    Toast.makeText(context, R.string.direct_message_success, Toast.LENGTH_SHORT).show()
                    // Sticky posting keeps the event available to subscribers that register after
                    // this activity finishes.
                    EventBus.getDefault().postSticky(DirectMessageSentEvent())
                    activity.finish()
                }
            }

        })
    }
}
