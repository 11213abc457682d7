/*
 * Composes a direct message to the user passed as "to_user", binding a PostDirectMessageViewModel
 * to the layout and prefilling any "message" extra. The send button is enabled and the recipient
 * is handed to the view model only after the loaded relationship shows the source followed by the
 * target. A relationship that does not show this, or a load error, shows a caution toast and
 * finishes the activity. The action bar title is a format string given "@" plus the screen name.
 */
package jp.pelvaren.twitwick2.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.PostDirectMessageBinding
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel

import rx.Subscriber

import twitter4j.Relationship
import twitter4j.User

class PostDirectMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<PostDirectMessageBinding>(this, R.layout.post_direct_message)
        val viewModel = PostDirectMessageViewModel(this)
        binding.viewModel = viewModel

        // Stays null without an intent; then no relationship is loaded and the title is left
        // unset.
        var toUser: User? = null
        intent?.let {
            toUser = intent.getSerializableExtra("to_user") as User
            val message = intent.getStringExtra("message")
            if (message != null) {
                viewModel.setMessage(message)
            }
        }

        toUser?.let {
            val us = UserWrapper(this, it)
            // Loaded asynchronously; the send button keeps the view model's initial state until
            // onNext enables it.
            us.loadRelationShip().subscribe(object : Subscriber<Relationship>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(applicationContext, R.string.direct_message_caution, Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onNext(relationship: Relationship) {
                    // Only this relationship lets a message be sent; every other outcome closes
                    // the screen.
                    if (relationship.isSourceFollowedByTarget) {
                        viewModel.setToUser(toUser!!)
                        viewModel.sendButtonEnable.set(true)
                    } else {
                        Toast.makeText(applicationContext, R.string.direct_message_caution, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            })
        }

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            toUser?.let {
                // For screen name "alice" the format argument is "@alice".
                actionBar.setTitle(getString(R.string.direct_message_compose_title, "@" + it.screenName))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is consumed here with true; every other item falls through to the superclass.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }
}
