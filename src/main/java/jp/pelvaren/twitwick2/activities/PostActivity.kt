/*
 * Hosts a PostFragment for writing a tweet, filling its arguments from the launching intent. Those
 * arguments are the first URL found in shared text, an optional reply or quote tweet (which also
 * picks the action bar title) and any preset text. While resumed, the activity listens on the
 * default EventBus and closes when a TweetPostedEvent arrives. Back with non-empty fragment
 * content first saves that content as a draft, and the real back navigation runs only from the
 * save's onNext.
 */
package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Toast

import java.util.regex.Pattern

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.events.TweetPostedEvent
import jp.pelvaren.twitwick2.fragments.PostFragment
import jp.pelvaren.twitwick2.models.Tweet

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscriber

class PostActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the commit so onBackPressed can read the fragment's view model
     * content.
     */
    internal var postFragment: PostFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.post_container)

        // Reply and quote checks below override this in order, so when both extras are present the
        // quote title wins.
        var title = R.string.post_activity_title_default

        val bundle = Bundle()
        intent?.let {
            if (Intent.ACTION_SEND == intent.action) {
                intent.extras?.let { extras ->
                    val text = extras.getCharSequence(Intent.EXTRA_TEXT)
                    val s = text!!.toString()

                    val javaPattern = Pattern.compile("(http://|https://){1}[\\w\\.\\-/:\\#\\?\\=\\&\\;\\%\\~\\+]+", Pattern.CASE_INSENSITIVE)
                    val matcher = javaPattern.matcher(s)

                    // Only the first match is passed on under "url"; later links in the text are
                    // not.
                    if (matcher.find()) {
                        bundle.putSerializable("url", matcher.group())
                    }
                }
            }

            (intent.getSerializableExtra("reply_tweet") as? Tweet)?.let {
                bundle.putSerializable("reply_tweet", it)
                title = R.string.post_activity_title_reply
            }

            (intent.getSerializableExtra("quote_tweet") as? Tweet)?.let {
                bundle.putSerializable("quote_tweet", it)
                title = R.string.post_activity_title_quote
            }

            // getStringExtra gives null when the extra is absent, so "text" may be stored as null.
            bundle.putString("text", intent.getStringExtra("text"))
        }

        val transaction = supportFragmentManager.beginTransaction()
        postFragment = PostFragment()
        postFragment!!.arguments = bundle
        transaction.add(R.id.post_container, postFragment!!)
        transaction.commit()

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the activity, but the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so a TweetPostedEvent reaches onEvent only while this
        // activity is in the foreground.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onBackPressed() {
        // Stays true when there is no fragment, view model or content, or the content is empty,
        // giving the default back behavior.
        var shouldBackPress = true

        postFragment?.viewModel?.postContent?.let {
            val content = it.get()
            if (content != null && content != "") {
                shouldBackPress = false

                Tweet.saveDraft(this, content)
                        .subscribe(object : Subscriber<Boolean>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }

                            override fun onNext(t: Boolean?) {
                                Toast.makeText(this@PostActivity.applicationContext,
                                        R.string.drafts_auto_saved,
                                        Toast.LENGTH_SHORT).show()
                                // Calls the superclass directly, skipping this override, so back
                                // completes without saving the draft again.
                                super@PostActivity.onBackPressed()
                            }
                        })
            }
        }

        if (shouldBackPress) {
            super.onBackPressed()
        }
    }

    /**
     * Invoked by EventBus on the subscriber registered between onResume and onPause.
     */
    @Subscribe
    fun onEvent(event: TweetPostedEvent) {
        finish()
    }
}
