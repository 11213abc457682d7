/*
 * Backs one row of a drafts list, where both click handlers first delete the row's draft text from
 * storage through Tweet.removeDraft and act only once that call emits. Remove then tells the
 * activity to drop the row; tapping the content instead hands the text on as a sticky
 * DraftSelectedEvent and closes the activity. Errors only print a stack trace.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.databinding.ObservableField
import android.view.View

import jp.pelvaren.twitwick2.activities.DraftsActivity
import jp.pelvaren.twitwick2.events.DraftSelectedEvent
import jp.pelvaren.twitwick2.models.Tweet

import org.greenrobot.eventbus.EventBus

import rx.Subscriber

class DraftsCellViewModel(private val activity: DraftsActivity) {
    var draftText: ObservableField<String?> = ObservableField()

    fun onClickRemove(view: View) {
        Tweet.removeDraft(activity, this.draftText.get()).subscribe(object: Subscriber<Boolean>() {
            override fun onNext(aBoolean: Boolean?) {
                // Runs for any emitted value, true or false, and the !! assumes draftText was
                // filled before the click.
                this@DraftsCellViewModel.activity.removeDraft(this@DraftsCellViewModel.draftText.get()!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    fun onClickContent(view: View) {
        // Picking a draft also deletes it from storage before its text is handed on.
        Tweet.removeDraft(activity, this.draftText.get()).subscribe(object: Subscriber<Boolean>() {
            override fun onNext(aBoolean: Boolean?) {
                val event = DraftSelectedEvent()
                event.content = this@DraftsCellViewModel.draftText.get()
                // A sticky post stays on the bus, so a subscriber that registers after this
                // activity finishes still receives the text.
                EventBus.getDefault().postSticky(event)
                this@DraftsCellViewModel.activity.finish()
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }
}
