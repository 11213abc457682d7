/*
 * Turns one Tweet into the bindable fields of a timeline cell and handles the cell's taps. The
 * constructor fills every field once. A tweet with a status becomes a normal row, and one without
 * a status becomes a load-more row whose tap posts a TweetGapLoadEvent. Taps start activities with
 * FLAG_ACTIVITY_NEW_TASK so startActivity also works when context is not an Activity.
 */
package jp.pelvaren.twitwick2.ui.timeline

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.view.View
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.ImageZoomActivity
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.events.TweetGapLoadEvent
import jp.pelvaren.twitwick2.libs.Util
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import jp.pelvaren.twitwick2.ui.detail.DetailActivity
import org.greenrobot.eventbus.EventBus
import twitter4j.Status
import twitter4j.User

class TweetListCellViewModel(private val context: Context,
                             private val tweet: Tweet) : BaseObservable() {
    @Bindable
    var retweeterThumbnailUrl: String? = null
    @Bindable
    var retweeterName: String? = null
    @Bindable
    var nickname: String? = null
    @Bindable
    var screenName: String? = null
    @Bindable
    var time: String? = null
    @Bindable
    var content: String? = null
    @Bindable
    var contentVisibility: Int = View.GONE
    @Bindable
    var loadMoreVisibility: Int = View.GONE
    @Bindable
    var quotedTweetVisibility = View.GONE
    @Bindable
    var quotedName: String? = null
    @Bindable
    var quotedScreenName: String? = null
    @Bindable
    var quotedContent: String? = null
    @Bindable
    var contentTextSize = 16
    @Bindable
    var retweeterVisibility = View.GONE
    @Bindable
    var profileImageUrl: String? = null
    @Bindable
    var imageCount: String? = null
    @Bindable
    var retweetCount: String? = null
    @Bindable
    var favoriteCount: String? = null
    @Bindable
    var imageCountVisibility = View.GONE
    @Bindable
    var retweetCountVisibility = View.GONE
    @Bindable
    var favoriteCountVisibility = View.GONE
    /**
     * Color string for the favorite count; init picks one of two values from tweet.isFavorite.
     */
    @Bindable
    var favoriteCountColor = "#666666"
    @Bindable
    var tweetImageUrl: String? = null
    @Bindable
    var tweetImageVisibility = View.GONE
    /**
     * Row index sent in TweetGapLoadEvent. Nothing here sets it, so the owner must assign it
     * before a gap row is tapped; otherwise 0 is sent.
     */
    var position: Int = 0

    val myPreference = MyPreference(context)
    /**
     * Set only when the tweet has a status, so handlers that read it rely on not running for a
     * load-more row.
     */
    lateinit var status: Status

    init {
        tweet.status?.let {
            contentVisibility = View.VISIBLE
            loadMoreVisibility = View.GONE

            status = it

            // For a retweet, show who retweeted it and display the original tweet
            status.retweetedStatus?.let {
                retweeterVisibility = View.VISIBLE
                retweeterThumbnailUrl = status.user.biggerProfileImageURL
                retweeterName = status.user.name
                // From here on, status is the retweeted tweet, so the author, text, counts and
                // quote below describe that tweet, not the retweet wrapper.
                status = it
            } ?: run {
                retweeterVisibility = View.GONE
            }

            val user = status.user

            // Throws if the HTTPS bigger profile image URL is null.
            profileImageUrl = user.biggerProfileImageURLHttps!!

            time = Util.getBeforeTime(context, status.createdAt)

            nickname = user.name

            screenName = "@${user.screenName}"

            content = status.text
            contentTextSize = myPreference.fontSize

            // Counts images on the wrapping Tweet; for example, 3 images formats other_images with
            // 2, and 0 or 1 image hides the label.
            val imageCount = tweet.getImageUrls().size
            if (imageCount > 1) {
                imageCountVisibility = View.VISIBLE
                this.imageCount = context.getString(R.string.other_images, imageCount - 1)
            } else {
                imageCountVisibility = View.GONE
            }

            // Read from the displayed status, so a retweet shows the retweeted tweet's count; 0
            // hides the label.
            val retweetCount = status.retweetCount
            if (retweetCount > 0) {
                this.retweetCount = context.getString(R.string.retweets, retweetCount)
                retweetCountVisibility = View.VISIBLE
            } else {
                retweetCountVisibility = View.GONE
            }

            favoriteCountColor = when (tweet.isFavorite) {
                true -> "#e9546b"
                false -> "#666666"
            }

            // Unlike the retweet count, this comes from the Tweet object, not from status.
            val favoriteCount = tweet.getFavoriteCount()
            if (favoriteCount > 0) {
                this.favoriteCount = context.getString(R.string.favorites, favoriteCount)
                favoriteCountVisibility = View.VISIBLE
            } else {
                favoriteCountVisibility = View.GONE
            }

            // Shows only the first image URL, and only when imageHideEnable is off.
            tweetImageVisibility = View.GONE
            if (!myPreference.imageHideEnable && tweet.getImageUrls().isNotEmpty()) {
                tweetImageVisibility = View.VISIBLE
                tweetImageUrl = tweet.getImageUrls()[0]
            }

            showQuoted(status.quotedStatus)
        } ?: run {
            contentVisibility = View.GONE
            loadMoreVisibility = View.VISIBLE
        }
    }

    /**
     * Opens the author of the displayed status, which for a retweet is the retweeted tweet's
     * author.
     */
    fun onClickUserThumbnail(view: View) {
        val intent = Intent(context, UserActivity::class.java)
            .putExtra("user", status.user)
            .setFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * A gap row posts a load event with its position instead of opening the detail screen.
     */
    fun onClick(view: View) {
        if (tweet.status !== null) {
            intentToDetail()
        } else {
            EventBus.getDefault().post(TweetGapLoadEvent().apply { position = this@TweetListCellViewModel.position })
        }
    }

    /**
     * When imageTapEnable is on, the first image opens zoomed; otherwise the tap opens the detail
     * screen.
     */
    fun onClickImage(view: View) {
        if (myPreference.imageTapEnable) {
            val intent = Intent(context, ImageZoomActivity::class.java)
                .putExtra("URL", tweetImageUrl)
                .setFlags(FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else{
            intentToDetail();
        }
    }

    /**
     * Wraps the displayed status's quoted status in a new Tweet for the detail screen.
     */
    fun onClickQuoted(view: View) {
        val intent = Intent(context, DetailActivity::class.java)
            .putExtra("tweet", Tweet(status.quotedStatus))
            .setFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun showQuoted(quotedStatus: Status?) {
        quotedStatus?.let {
            quotedTweetVisibility = View.VISIBLE
            quotedName = it.user.name
            quotedScreenName = "@" + it.user.screenName
            quotedContent = it.text
        } ?: run {
            quotedTweetVisibility = View.GONE
        }
    }

    /**
     * Passes the Tweet this cell was built from, not the retweeted status.
     */
    private fun intentToDetail() {
        val intent = Intent(context, DetailActivity::class.java)
            .putExtra("tweet", tweet)
            .setFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
