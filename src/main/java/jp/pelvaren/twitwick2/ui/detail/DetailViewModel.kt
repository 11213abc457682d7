/*
 * Turns one tweet into observable fields for a detail screen and fills the activity's container
 * layouts with child views. The constructor uses the original status when the tweet is a retweet,
 * copies its author, text, time and counts into observable fields, and hides all content sections.
 * Callers then assign conversations, retweeters and pages and call the show methods. Each show
 * method appends views to a container in the activity's binding and sets that section's
 * visibility. Assigning retweet_count or favorite_count rebuilds the matching label from a string
 * resource.
 */
package jp.pelvaren.twitwick2.ui.detail

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.beardedhen.androidbootstrap.BootstrapButton
import com.beardedhen.androidbootstrap.BootstrapText
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapSize
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.ImageZoomActivity
import jp.pelvaren.twitwick2.activities.SearchActivity
import jp.pelvaren.twitwick2.databinding.PageListCellBinding
import jp.pelvaren.twitwick2.databinding.TweetListCellBinding
import jp.pelvaren.twitwick2.databinding.UserListCellBinding
import jp.pelvaren.twitwick2.models.Page
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel
import jp.pelvaren.twitwick2.viewmodels.PageListCellViewModel
import jp.pelvaren.twitwick2.viewmodels.UserListCellViewModel

import twitter4j.User

/**
 * The activity supplies string resources, the inflater context and the binding whose containers
 * receive views, and it starts the search and zoom screens.
 */
class DetailViewModel(private val activity: DetailActivity,
                      private val tweet: Tweet,
                      private val loginScreenName: String) {

    lateinit var profileImageUrl: ObservableField<String>
    lateinit var nickName: ObservableField<String>
    lateinit var screenName: ObservableField<String>
    lateinit var content: ObservableField<String>
    lateinit var time: ObservableField<String>
    lateinit var via: ObservableField<String>
    lateinit var retweetCount: ObservableField<String>
    lateinit var favoriteCount: ObservableField<String>
    lateinit var photoLayoutVisibility: ObservableInt
    lateinit var conversationLayoutVisibility: ObservableInt
    lateinit var hashLayoutVisibility: ObservableInt
    lateinit var pagesLayoutVisibility: ObservableInt
    lateinit var retweeterLayoutVisibility: ObservableInt
    lateinit var showMoreRetweeterButtonVisibility: ObservableInt
    lateinit var favoriteButtonLabel: ObservableField<String>
    lateinit var videoPlayButtonVisibility: ObservableInt
    lateinit var removeButtonVisibility: ObservableInt
    lateinit var quotedLayoutVisibility: ObservableInt
    lateinit var quotedName: ObservableField<String>
    lateinit var quotedScreenName: ObservableField<String>
    lateinit var quotedContent: ObservableField<String>

    /**
     * showConversations treats null as empty, but showPages and showRetweeters dereference these
     * lists with !!, so those two need them assigned first.
     */
    var conversations: ArrayList<Tweet>? = null
    var retweeters: ArrayList<User>? = null
    var pages: ArrayList<Page>? = null

    /**
     * The initializer writes the backing field without running the setter, so the label stays
     * unset until init assigns the real count. For example, assigning 5 sets retweetCount to
     * R.string.retweets formatted with 5.
     */
    var retweet_count: Int = 0
        set(value) {
            field = value
            updateRetweetCount()
        }

    var favorite_count: Int = 0
        set(value) {
            field = value
            updateFavoriteCount()
        }

    init {
        // For a retweet, the author, text, time and retweet count come from the original status,
        // while via and the favorite count are still read from the wrapping tweet.
        var status = tweet.status
        if (status?.retweetedStatus != null) {
            status = status.retweetedStatus
        }
        val user = status?.user
        profileImageUrl = ObservableField(user?.biggerProfileImageURL!!)
        nickName = ObservableField(user.name)
        screenName = ObservableField("@${user.screenName}")
        content = ObservableField(status?.text!!)
        // Single-letter pattern fields are not zero-padded, so 9 hours, 5 minutes and 3 seconds
        // prints as "9:5:3".
        time = ObservableField(SimpleDateFormat("y-M-d H:m:s", Locale.getDefault()).format(status.createdAt))
        via = ObservableField(tweet.getVia())
        // These must exist before the next two assignments, because the count setters call set on
        // them.
        retweetCount = ObservableField()
        favoriteCount = ObservableField()
        retweet_count = status.retweetCount
        favorite_count = tweet.getFavoriteCount()
        photoLayoutVisibility = ObservableInt(View.GONE)
        conversationLayoutVisibility = ObservableInt(View.GONE)
        hashLayoutVisibility = ObservableInt(View.GONE)
        pagesLayoutVisibility = ObservableInt(View.GONE)
        retweeterLayoutVisibility = ObservableInt(View.GONE)
        showMoreRetweeterButtonVisibility = ObservableInt(View.GONE)
        // Assigned before updateFavoriteButtonStatus, which calls set on it.
        favoriteButtonLabel = ObservableField()
        videoPlayButtonVisibility = ObservableInt(View.GONE)
        updateFavoriteButtonStatus()
        // This compares the wrapping status's user, not the unwrapped one, so for a retweet it
        // checks the account that retweeted.
        val visibility = if (tweet.status?.user?.screenName == loginScreenName) View.VISIBLE else View.GONE
        removeButtonVisibility = ObservableInt(visibility)
        quotedLayoutVisibility = ObservableInt(View.GONE)
        quotedName = ObservableField()
        quotedScreenName = ObservableField()
        quotedContent = ObservableField()
    }

    private fun updateRetweetCount() {
        retweetCount.set(activity.getString(R.string.retweets, retweet_count))
    }

    private fun updateFavoriteCount() {
        favoriteCount.set(activity.getString(R.string.favorites, favorite_count))
    }

    /**
     * Reads tweet.isFavorite on every call, so calling it again after that flag changes refreshes
     * the icon name.
     */
    fun updateFavoriteButtonStatus() {
        if (tweet.isFavorite) {
            favoriteButtonLabel.set("fa_heart")
        } else {
            favoriteButtonLabel.set("fa_heart-o")
        }
    }

    /**
     * Uses tweet.status directly, so for a retweet the quote comes from the wrapping status. The
     * screen name is stored without the "@" prefix.
     */
    fun showQuoted() {
        val quotedStatus = tweet.status?.quotedStatus
        if (quotedStatus != null) {
            // New ObservableField and ObservableInt instances replace the ones created in init
            // instead of having set called on them, so only a binding that reads these properties
            // after this call sees the values.
            quotedName = ObservableField(quotedStatus.user.name)
            quotedScreenName = ObservableField(quotedStatus.user.screenName)
            quotedContent = ObservableField(quotedStatus.text)
            quotedLayoutVisibility = ObservableInt(View.VISIBLE)
        } else {
            quotedLayoutVisibility = ObservableInt(View.GONE)
        }
    }

    fun showHashes() {
        val hashes = tweet.status?.hashtagEntities
        // Throws if the tweet has no status, because the null from the safe call meets !!.
        if (hashes?.isEmpty()!!) {
            hashLayoutVisibility.set(View.GONE)
        } else {
            for (hash in hashes) {
                // A hashtag with text "kotlin" yields a button labelled "#kotlin", and tapping it
                // opens SearchActivity with "#kotlin" as the "keyword" extra.
                val s: String = "#" + hash.text
                val bootstrapButton = BootstrapButton(activity)
                val bootstrapText: BootstrapText = BootstrapText.Builder(activity, true)
                        .addText(s)
                        .build()
                bootstrapButton.bootstrapBrand = DefaultBootstrapBrand.SECONDARY
                bootstrapButton.setBootstrapSize(DefaultBootstrapSize.LG)
                bootstrapButton.bootstrapText = bootstrapText
                bootstrapButton.setOnClickListener {
                    val intent = Intent(activity, SearchActivity::class.java)
                    intent.putExtra("keyword", s)
                    activity.startActivity(intent)
                }
                // Buttons are appended without clearing the container, so every call adds another
                // full set.
                activity.binding?.hashes?.addView(bootstrapButton)
            }
            hashLayoutVisibility.set(View.VISIBLE)
        }
    }

    fun showPages() {
        if (pages != null && pages?.size == 0) {
            pagesLayoutVisibility.set(View.GONE)
        } else {
            // Each page gets its own binding, inflated without a parent and then added to the
            // pages container.
            pages!!.forEach { page ->
                val binding: PageListCellBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.page_list_cell, null, false)
                val viewModel = PageListCellViewModel(activity, page)
                binding.viewModel = viewModel
                activity.binding?.pages?.addView(binding.root)
            }
            pagesLayoutVisibility.set(View.VISIBLE)
        }
    }

    fun showRetweeters() {
        // Visibility follows the status's retweet count, so the section is visible even when the
        // retweeters list is empty and no rows are added.
        if (tweet.status?.retweetCount!! == 0) {
            retweeterLayoutVisibility.set(View.GONE)
        } else {
            retweeterLayoutVisibility.set(View.VISIBLE)
            if (retweeters?.size!! > 0) {
                // At most three retweeters are listed; the rest are behind the show-more button
                val count: Int
                // With 5 retweeters, count becomes 3 and the show-more button appears. With 2
                // retweeters, count is 2 and the button stays hidden.
                if (retweeters?.size!! <= 3) {
                    count = retweeters?.size!!
                    showMoreRetweeterButtonVisibility.set(View.GONE)
                } else {
                    count = 3
                    showMoreRetweeterButtonVisibility.set(View.VISIBLE)
                }
                // subList(0, count) takes the first count users in list order.
                retweeters?.subList(0, count)!!.forEach { user ->
                    val binding: UserListCellBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.user_list_cell, null, false)
                    val viewModel = UserListCellViewModel(activity)
                    viewModel.setUser(user)
                    binding.viewModel = viewModel
                    activity.binding?.retweeters!!.addView(binding.root)
                }
            }
        }
    }

    /**
     * Each image URL becomes a square, center-cropped view. Tapping it opens ImageZoomActivity
     * with the URL under the "URL" extra. Glide loads the image into the view after it is added.
     */
    fun showImages() {
        val imageUrls = tweet.getImageUrls()
        if (imageUrls.size > 0) {
            imageUrls.forEach { imageUrl ->
                val view = ImageView(activity)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                // The size is 200 density-independent pixels converted to pixels, so at density
                // 2.0 each side is 400 px.
                val dimension = (200 * activity.resources.displayMetrics.density).toInt()
                view.layoutParams = LinearLayout.LayoutParams(dimension, dimension)
                view.setOnClickListener {
                    val intent = Intent(activity, ImageZoomActivity::class.java)
                    intent.putExtra("URL", imageUrl)
                    activity.startActivity(intent)
                }
                Glide.with(activity).load(imageUrl).into(view)
                activity.binding?.photos?.addView(view)
            }
            photoLayoutVisibility.set(View.VISIBLE)

            // Checked only when at least one image URL exists, so a video with no image URLs never
            // shows the play button.
            if (tweet.getVideo() != null) {
                videoPlayButtonVisibility.set(View.VISIBLE)
            }
        }
    }

    fun showConversations() {
        // Both a null list and an empty list hide the section.
        if (conversations == null || conversations?.size!! <= 0) {
            conversationLayoutVisibility.set(View.GONE)
        } else {
            // The lambda parameter shadows the class's tweet, so each row shows a conversation
            // tweet through its own TweetListCellViewModel.
            conversations?.forEach { tweet ->
                val binding: TweetListCellBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.tweet_list_cell, null, false)
                val viewModel = TweetListCellViewModel(activity, tweet)
                binding.viewModel = viewModel
                activity.binding?.conversations?.addView(binding.root)
            }
            conversationLayoutVisibility.set(View.VISIBLE)
        }
    }
}
