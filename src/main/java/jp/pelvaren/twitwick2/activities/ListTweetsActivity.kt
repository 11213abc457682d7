/*
 * Shows the tweets of one list passed in by the caller and offers list actions from the options
 * menu. onCreate reads the list from the intent, works out from the saved profile whether the user
 * owns it, and hosts a ListTweetsFragment keyed by the list id. The list and ownership flag it
 * sets are then read by the menu code: onPrepareOptionsMenu shows owner or non-owner actions, and
 * onOptionsItemSelected runs them. Delete, subscribe and unsubscribe report success through toasts
 * and a sticky RefreshListsEvent, so list screens that register later still see the change.
 */
package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.ListEditDialogBinding
import jp.pelvaren.twitwick2.events.RefreshListsEvent
import jp.pelvaren.twitwick2.models.List
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.ui.timeline.ListTweetsFragment
import jp.pelvaren.twitwick2.viewmodels.ListEditDialogViewModel

import org.greenrobot.eventbus.EventBus

import rx.Subscriber

class ListTweetsActivity: AppCompatActivity() {
    /**
     * Stays false until onCreate compares the list's owner with the saved screen name, and it
     * drives which menu items are shown.
     */
    internal var isMyList = false
    /**
     * Set once in onCreate. Later code dereferences it with !!, so every menu handler relies on
     * onCreate having stored it.
     */
    internal var list: List? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_tweets)

        // The caller must put the list in the "list" serializable extra.
        list = intent.getSerializableExtra("list") as List
        if (list == null) {
            finish()
            return
        }

        // The profile must be loaded before its screen name is read, and a missing screen name
        // throws on the !! below.
        val profile = MyProfile(applicationContext)
        profile.load()
        // Ownership is read from the full name's owner part: "@alice/friends" is mine as "alice",
        // and not as "ali". A null full name counts as not mine.
        isMyList = list!!.userList.fullName?.startsWith("@" + profile.screenName!! + "/") ?: false

        // The fragment receives only the list id under "listId", not the whole list.
        val ft = supportFragmentManager.beginTransaction()
        val args = Bundle()
        args.putLong("listId", list!!.userList.id)
        ft.add(R.id.list_tweets, ListTweetsFragment().apply { arguments = args })
        ft.commit()

        // The title shows the full name, for example "@alice/friends", and the home arrow is
        // handled in onOptionsItemSelected.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = list!!.userList.fullName
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.list_tweets, menu)
        return true
    }

    /**
     * Every branch falls through to the super call, so the result is always the superclass's, even
     * for the items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_delete -> {
                // Nothing is deleted until OK is pressed, and Cancel just closes the dialog.
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.list_delete_dialog_title))
                        .setPositiveButton("OK") { _, _ ->
                            List.delete(applicationContext, list!!.userList.id)
                                    .subscribe(object : Subscriber<Boolean>() {
                                        override fun onCompleted() {

                                        }

                                        override fun onError(e: Throwable) {
                                            e.printStackTrace()
                                            Toast.makeText(applicationContext, R.string.list_delete_failed, Toast.LENGTH_SHORT).show()
                                        }

                                        // Only a true result counts as success. False or null
                                        // gives the failure toast, and no event is sent.
                                        override fun onNext(aBoolean: Boolean?) {
                                            if (aBoolean == true) {
                                                Toast.makeText(applicationContext, R.string.list_delete_success, Toast.LENGTH_SHORT).show()
                                                val event = RefreshListsEvent()
                                                // isRemoved tells list screens to drop this list
                                                // rather than refresh it. The activity then
                                                // finishes, because its list no longer exists.
                                                event.isRemoved = true
                                                event.list = list
                                                EventBus.getDefault().postSticky(event)
                                                finish()
                                            } else {
                                                Toast.makeText(applicationContext, R.string.list_delete_failed, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    })
                        }
                        .setNegativeButton("Cancel") { _, _ -> }
                        .show()
            }
            // The dialog's view model gets the list and the ownership flag before it is shown.
            // Changes are sent only when OK calls update().
            R.id.action_edit -> {
                val binding = DataBindingUtil.inflate<ListEditDialogBinding>(LayoutInflater.from(this), R.layout.list_edit_dialog, null, true)
                val context = applicationContext
                val viewModel = ListEditDialogViewModel(context)
                binding.viewModel = viewModel
                viewModel.setLists(list!!)
                viewModel.setIsMine(isMyList)
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.list_edit_dialog_title))
                        .setView(binding.root)
                        .setPositiveButton("OK") { _, _ -> viewModel.update() }
                        .setNegativeButton("Cancel") { _, _ -> }
                        .show()
            }
            // Opens the shared users screen in member mode for this list's id. The subscriber
            // action below uses the same screen in subscriber mode.
            R.id.action_member -> {
                val intent = Intent(this, UsersActivity::class.java)
                intent.putExtra("mode", UsersActivity.Mode.LIST_MEMBERS)
                intent.putExtra("list_id", list!!.userList.id)
                startActivity(intent)
            }
            // On success the event is posted without isRemoved, so receivers treat the list as
            // present, and this screen stays open.
            R.id.action_subscribe -> {
                List.subscribe(this, list!!.userList.id)
                        .subscribe(object : Subscriber<Boolean>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                Toast.makeText(applicationContext, R.string.list_subscribe_failed, Toast.LENGTH_SHORT).show()
                            }

                            override fun onNext(aBoolean: Boolean?) {
                                if (aBoolean == true) {
                                    Toast.makeText(applicationContext, R.string.list_subscribe_success, Toast.LENGTH_SHORT).show()
                                    val event = RefreshListsEvent()
                                    event.list = list
                                    EventBus.getDefault().postSticky(event)
                                } else {
                                    Toast.makeText(applicationContext, R.string.list_subscribe_failed, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
            R.id.action_subscriber -> {
                val intent = Intent(this, UsersActivity::class.java)
                intent.putExtra("mode", UsersActivity.Mode.LIST_SUBSCRIBERS)
                intent.putExtra("list_id", list!!.userList.id)
                startActivity(intent)
            }
            // Unlike delete, success marks the list as removed for other screens but does not
            // finish this activity.
            R.id.action_unsubscribe -> {
                List.unsubscribe(this, list!!.userList.id)
                        .subscribe(object : Subscriber<Boolean>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                Toast.makeText(applicationContext, R.string.list_unsubscribe_failed, Toast.LENGTH_SHORT).show()
                            }

                            override fun onNext(aBoolean: Boolean?) {
                                if (aBoolean == true) {
                                    Toast.makeText(applicationContext, R.string.list_unsubscribe_success, Toast.LENGTH_SHORT).show()
                                    val event = RefreshListsEvent()
                                    event.isRemoved = true
                                    event.list = list
                                    EventBus.getDefault().postSticky(event)
                                } else {
                                    Toast.makeText(applicationContext, R.string.list_unsubscribe_failed, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Owners see edit and delete, and everyone else sees subscribe and unsubscribe together. The
     * subscriber entry uses the count from the list passed in, so a list with 0 subscribers hides
     * it even after a subscribe here.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_edit).isVisible = isMyList
        menu.findItem(R.id.action_subscribe).isVisible = !isMyList
        menu.findItem(R.id.action_unsubscribe).isVisible = !isMyList
        menu.findItem(R.id.action_delete).isVisible = isMyList
        menu.findItem(R.id.action_subscriber).isVisible = list!!.userList.subscriberCount > 0

        return super.onPrepareOptionsMenu(menu)
    }
}
