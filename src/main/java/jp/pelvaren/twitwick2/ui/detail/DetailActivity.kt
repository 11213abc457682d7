/*
 * Shows one tweet in detail. onCreate reads the Tweet from the launching intent, builds a
 * presenter and a view model around it, and either asks the presenter's interactor for pages,
 * retweeters and conversation or redisplays what the view model already holds. Layout click
 * handlers forward to the presenter, which reports back through the View callbacks here. Those
 * callbacks adjust the view model's counters, show toasts and post sticky EventBus events for
 * favorite changes and removals. The ad view is resumed, paused and destroyed along with the
 * activity lifecycle.
 */
package jp.pelvaren.twitwick2.ui.detail

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.DetailBinding
import jp.pelvaren.twitwick2.events.TweetFavoriteChangedEvent
import jp.pelvaren.twitwick2.events.TweetRemoveEvent
import jp.pelvaren.twitwick2.models.Page
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.uis.ContentsDialogManager
import org.greenrobot.eventbus.EventBus
import twitter4j.User
import android.app.AlertDialog

class DetailActivity : AppCompatActivity(), DetailContract.View {

    lateinit var tweet: Tweet

    private lateinit var viewModel: DetailViewModel
    /**
     * Set once in onCreate by comparing the stored profile's screen name with the tweet author's;
     * onPrepareOptionsMenu reads it to decide whether the remove item is visible.
     */
    private var isOwnTweet: Boolean = false
    lateinit var presenter: DetailPresenter
    var binding: DetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.detail)

        // The intent must carry a serialized Tweet under "tweet"; if the extra is missing, the
        // cast throws and onCreate fails.
        tweet = intent.getSerializableExtra("tweet") as Tweet

        presenter = DetailPresenter(this, tweet)

        val profile = MyProfile(this)
        profile.load()
        // The !! throws when the tweet has no status or no user, so such a tweet cannot open this
        // screen.
        isOwnTweet = profile.screenName == tweet.status?.user?.screenName!!

        val screenName = profile.screenName!!
        viewModel = DetailViewModel(this, tweet, screenName)

        binding?.activity = this
        binding?.viewModel = viewModel

        // Each list is fetched only while the view model holds null for it. Fetched results arrive
        // through showPages, showRetweeters and showConversations, which store them in the view
        // model before displaying them.
        if (viewModel.pages == null) {
            presenter.interactor.pages(tweet)
        } else {
            viewModel.showPages()
        }

        if (viewModel.retweeters == null) {
            presenter.interactor.retweeters(applicationContext, tweet)
        } else {
            viewModel.showRetweeters()
        }

        if (viewModel.conversations == null) {
            // The conversation is looked up by this status's own id, not by the id of any
            // retweeted status.
            presenter.interactor.conversations(applicationContext, tweet.status?.id!!)
        } else {
            viewModel.showConversations()
        }

        viewModel.showHashes()
        viewModel.showImages()
        viewModel.showQuoted()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adRequest = AdRequest.Builder()
                .build()

        binding?.ad?.loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        binding?.ad?.resume()
        presenter.onResume()
    }

    override fun onPause() {
        // The ad and the presenter are paused before super.onPause, the reverse of the order used
        // in onResume.
        binding?.ad?.pause()
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding?.ad?.destroy()
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val removeMenuItem: MenuItem = menu.findItem(R.id.action_remove)
        // The remove action appears only for the signed-in user's own tweets.
        removeMenuItem.isVisible = isOwnTweet
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_remove -> {
                showRemoveDialog()
            }
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    fun onClickUserProfile(view: View) {
        presenter.onClickUserProfile()
    }

    fun onClickContent(view: View) {
        presenter.onClickContent()
    }

    fun onClickReply(view: View) {
        presenter.onClickReply()
    }

    fun onClickRetweet(view: View) {
        // A retweet first goes through the options dialog, and the presenter is called only after
        // a choice is made.
        showRetweetDialog()
    }

    fun onClickFavorite(view: View) {
        presenter.onClickFavorite()
    }

    override fun showFavoriteSuccess() {
        viewModel.updateFavoriteButtonStatus()

        val event = TweetFavoriteChangedEvent()
        event.favorite = true
        // For a retweet the event carries the original status id. For example, if retweetedStatus
        // has id 42, then 42 is posted. Otherwise the status's own id is posted.
        event.tweetId = tweet.status!!.retweetedStatus?.id ?: tweet.status!!.id
        // Posted sticky, so a subscriber that registers after this call still receives the latest
        // event of this type.
        EventBus.getDefault().postSticky(event)

        // The count shown is adjusted locally after the success callback rather than reloaded.
        viewModel.favorite_count++
        Toast.makeText(this, R.string.favorite_tweet_success, Toast.LENGTH_SHORT).show()
    }

    override fun showFavoriteError() {
        Toast.makeText(this, R.string.favorite_tweet_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showUnfavoriteSuccess() {
        viewModel.updateFavoriteButtonStatus()

        val event = TweetFavoriteChangedEvent()
        event.favorite = false
        event.tweetId = tweet.status!!.retweetedStatus?.id ?: tweet.status!!.id
        EventBus.getDefault().postSticky(event)

        // Mirrors showFavoriteSuccess: same id choice and sticky event, but with favorite set to
        // false and the count decreased.
        viewModel.favorite_count--
        Toast.makeText(this, R.string.remove_favorite_tweet_success, Toast.LENGTH_SHORT).show()
    }

    override fun showUnfavoriteError() {
        Toast.makeText(this, R.string.remove_favorite_tweet_failed, Toast.LENGTH_SHORT).show()
    }

    fun onClickShare(view: View) {
        presenter.onClickShare()
    }

    fun onClickRemove(view: View) {
        presenter.onClickRemove()
    }

    fun onClickQuoted(view: View) {
        presenter.onClickQuoted()
    }

    fun onClickVideoPlay(view: View) {
        presenter.onClickVideoPlay()
    }

    fun onClickMoreRetweeter(view: View) {
        presenter.onClickMoreRetweeters()
    }

    override fun showContentDialog() {
        val contentsDialogManager = ContentsDialogManager(this)
        val status = tweet.status
        // Each !! throws if the status or that entity array is null, so the dialog is shown only
        // when all three arrays exist.
        contentsDialogManager.setUrlEntities(status?.urlEntities!!)
        contentsDialogManager.setHashEntities(status.hashtagEntities!!)
        contentsDialogManager.setUserEntities(status.userMentionEntities!!)
        contentsDialogManager.show()
    }

    override fun showRetweetDialog() {
        // 0: plain retweet, 1: quote
        val options = resources.getStringArray(R.array.retweet_options)
        AlertDialog.Builder(this)
                .setItems(options, { dialog, which ->
                    when (which) {
                        0 -> presenter.onClickRetweet()
                        1 -> presenter.onClickQuote()
                    }
                }).show()
    }

    override fun showRetweetSuccess() {
        viewModel.retweet_count++
        Toast.makeText(this, getString(R.string.done_retweet), Toast.LENGTH_SHORT).show()
    }

    override fun showRetweetError() {
        Toast.makeText(this, getString(R.string.failed_retweet), Toast.LENGTH_SHORT).show()
    }

    override fun showConversations(conversations: ArrayList<Tweet>) {
        viewModel.conversations = conversations
        viewModel.showConversations()
    }

    override fun showHashTags() {
        viewModel.showHashes()
    }


    override fun showImages() {
        viewModel.showImages()
    }

    override fun showPages(pages: ArrayList<Page>) {
        viewModel.pages = pages
        viewModel.showPages()
    }

    override fun showQuoted() {
        viewModel.showQuoted()
    }

    override fun showRetweeters(users: ArrayList<User>) {
        viewModel.retweeters = users
        viewModel.showRetweeters()
    }

    override fun showRemoveDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.remove_tweet_dialog_title))
        // Confirming calls presenter.onClickRemove, whose outcome comes back through
        // showRemoveSuccess or showRemoveError; the negative button only closes the dialog.
        builder.setPositiveButton(getString(R.string.remove), { dialog, which -> presenter.onClickRemove() })
        builder.setNegativeButton(getString(R.string.cancel), { dialog, which -> })
        builder.setCancelable(true)
        builder.create().show()
    }

    override fun showRemoveSuccess() {
        Toast.makeText(this, R.string.remove_tweet_done, Toast.LENGTH_SHORT).show()
        val event = TweetRemoveEvent()
        // Unlike the favorite events, removal posts this status's own id, even when the status is
        // a retweet.
        event.id = tweet.status?.id!!
        EventBus.getDefault().postSticky(event)
        // The activity closes after the event is posted, since the tweet it shows no longer
        // exists.
        finish()
    }

    override fun showRemoveError() {
        Toast.makeText(this, R.string.remove_tweet_failed, Toast.LENGTH_SHORT).show()
    }
}
