/*
 * Backs a user profile screen with observable fields that its layout binds to, and it handles that
 * screen's clicks. setUser stores a twitter4j User and fills the fields from it. It then
 * subscribes to two loads, the user's five latest tweets and the user's lists, and inflates each
 * result as a child view inside the activity's binding containers. setRelationship sets two follow
 * flags, which drive the follow button text and the status label and decide whether a direct
 * message may be sent. Every click handler except onClickSendMessage dereferences the stored user
 * with !!, so setUser must run before any of them or they throw.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import java.util.ArrayList

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.PostActivity
import jp.pelvaren.twitwick2.activities.PostDirectMessageActivity
import jp.pelvaren.twitwick2.activities.TweetsActivitiy
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.activities.UsersActivity
import jp.pelvaren.twitwick2.databinding.ListsCellBinding
import jp.pelvaren.twitwick2.databinding.TweetListCellBinding
import jp.pelvaren.twitwick2.models.List
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel
import jp.pelvaren.twitwick2.uis.ContentsDialogManager

import rx.Subscriber

import twitter4j.Paging
import twitter4j.Relationship
import twitter4j.User

/**
 * The activity supplies strings and the layout inflater, starts the other screens, and owns the
 * tweets and lists containers that setUser fills.
 */
class UserViewModel(private val activity: UserActivity) {

    /**
     * Each count field holds the number, a newline, then a label, so the number and its label sit
     * on two lines in one view.
     */
    var profileImageUrl = ObservableField<String>()
    var description = ObservableField<String>()
    var tweetCount = ObservableField<String>()
    var followerCount = ObservableField<String>()
    var followCount = ObservableField<String>()
    var favoriteCount = ObservableField<String>()
    var followButtonText = ObservableField<String>()
    var name = ObservableField<String>()
    var screenName = ObservableField<String>()
    var url = ObservableField<String>()
    var followStatus = ObservableField<String>()
    /**
     * All four sections start hidden and are shown only once their data proves present.
     */
    var tweetsVisibility = ObservableInt(View.GONE)
    var urlVisibility = ObservableInt(View.GONE)
    var listsVisibility = ObservableInt(View.GONE)
    var followStatusVisibility = ObservableInt(View.GONE)

    /**
     * isFollow mirrors isSourceFollowingTarget; it chooses follow or unfollow in onClickFollow and
     * flips after a successful call.
     */
    private var isFollow = false
    /**
     * isFollowed mirrors isSourceFollowedByTarget and gates onClickSendMessage.
     */
    private var isFollowed = false

    /**
     * Stays null until setUser runs.
     */
    private var user: User? = null

    /**
     * setUser writes fixed default texts without reading these flags, so its defaults replace any
     * texts set here if setRelationship runs first.
     */
    fun setRelationship(relationship: Relationship) {
        isFollow = relationship.isSourceFollowingTarget
        isFollowed = relationship.isSourceFollowedByTarget
        updateFollowStatusViews()
    }

    // The follow status is hidden on the signed-in user's own page
    fun setIsOwnPage(isOwnPage: Boolean) {
        followStatusVisibility.set(if (isOwnPage) View.GONE else View.VISIBLE)
    }

    /**
     * Both texts are derived from the flags alone, so it is safe to call again after every flag
     * change.
     */
    private fun updateFollowStatusViews() {
        followButtonText.set(activity.getString(if (isFollow) R.string.remove_follow else R.string.do_follow))
        followStatus.set(activity.getString(if (isFollowed) R.string.followed else R.string.not_followed))
    }

    fun setUser(user: User) {
        this.user = user
        profileImageUrl.set(user.biggerProfileImageURL)
        name.set(user.name)
        // A screen name "abc" is shown as "@abc".
        screenName.set("@" + user.screenName)
        // A user with no URL gets the row hidden rather than showing an empty "URL: " label.
        if (user.url != null) {
            url.set("URL: " + user.url.toString())
            urlVisibility.set(View.VISIBLE)
        } else {
            urlVisibility.set(View.GONE)
        }
        description.set(user.description)
        // For example, a statusesCount of 120 becomes "120", a newline, then the tweets string.
        tweetCount.set(user.statusesCount.toString() + "\n" + activity.getString(R.string.tweets))
        followerCount.set(user.followersCount.toString() + "\n" + activity.getString(R.string.followers))
        followCount.set(user.friendsCount.toString() + "\n" + activity.getString(R.string.follows))
        // The favorites count is passed as a format argument to the string resource instead of
        // being concatenated.
        favoriteCount.set(activity.getString(R.string.favorites, user.favouritesCount))
        // These defaults stand until setRelationship runs updateFollowStatusViews.
        followStatus.set(activity.getString(R.string.followed))
        followButtonText.set(activity.getString(R.string.do_follow))

        val paging = Paging()
        // Only five tweets are fetched as a preview; onClickShowMoreTweet opens the full list.
        paging.count = 5
        Tweet.loadUserTweets(activity, paging, user.screenName).subscribe(object : Subscriber<ArrayList<Tweet>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                tweetsVisibility.set(View.GONE)
            }

            override fun onNext(tweets: ArrayList<Tweet>?) {
                // A null or empty result hides the section, the same as an error.
                if (tweets != null && tweets.size > 0) {
                    tweetsVisibility.set(View.VISIBLE)
                    for (tweet in tweets) {
                        // Each cell is inflated with no parent and then attached with addView.
                        val binding = DataBindingUtil.inflate<TweetListCellBinding>(LayoutInflater.from(activity), R.layout.tweet_list_cell, null, false)
                        binding.viewModel = TweetListCellViewModel(activity, tweet)
                        // Nothing clears the container first, so a second setUser call appends a
                        // second set of cells.
                        activity.binding.tweets.addView(binding.root)
                    }
                } else {
                    tweetsVisibility.set(View.GONE)
                }
            }
        })

        // Lists are looked up by numeric user id, while tweets are looked up by screen name.
        List.loadUserLists(activity, user.id).subscribe(object : Subscriber<ArrayList<List>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                listsVisibility.set(View.GONE)
            }

            override fun onNext(lists: ArrayList<List>?) {
                if (lists != null && lists.size > 0) {
                    listsVisibility.set(View.VISIBLE)
                    for (list in lists) {
                        val binding = DataBindingUtil.inflate<ListsCellBinding>(LayoutInflater.from(activity), R.layout.lists_cell, null, false)
                        // Each list gets its own cell view model holding that one list.
                        val viewModel = ListsCellViewModel()
                        viewModel.setLists(list)
                        binding.viewModel = viewModel
                        activity.binding.lists.addView(binding.root)
                    }
                } else {
                    listsVisibility.set(View.GONE)
                }
            }
        })
    }

    fun onClickFollow(view: View) {
        // The request is chosen by the local isFollow flag, not by fetching the relationship
        // again.
        val wrapper = UserWrapper(activity, user!!)
        if (isFollow) {
            wrapper.removeFollow().subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(activity, R.string.follow_remove_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(aBoolean: Boolean?) {
                    // A null result counts as a failure, because only an explicit true updates the
                    // flag.
                    if (aBoolean == true) {
                        isFollow = false
                        updateFollowStatusViews()
                        Toast.makeText(activity, R.string.follow_remove_success, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, R.string.follow_remove_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        } else {
            wrapper.addFollow().subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(activity, R.string.follow_add_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        isFollow = true
                        updateFollowStatusViews()
                        Toast.makeText(activity, R.string.follow_add_success, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, R.string.follow_add_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    fun onClickTweetCount(view: View) {
        // The tweet count opens the same full timeline as the show-more button.
        onClickShowMoreTweet(view)
    }

    fun onClickFollowerCount(view: View) {
        val intent = Intent(activity, UsersActivity::class.java)
        // The receiving screen reads the "mode" and "user_id" extras to choose which user list to
        // show.
        intent.putExtra("mode", UsersActivity.Mode.FOLLOWER)
        intent.putExtra("user_id", user!!.id)
        activity.startActivity(intent)
    }

    fun onClickFollowCount(view: View) {
        val intent = Intent(activity, UsersActivity::class.java)
        intent.putExtra("mode", UsersActivity.Mode.FOLLOW)
        intent.putExtra("user_id", user!!.id)
        activity.startActivity(intent)
    }

    fun onClickDescription(view: View) {
        val manager = ContentsDialogManager(activity)
        // The dialog is given the URL entities parsed from the description, not the description
        // text.
        val urlEntities = user!!.descriptionURLEntities
        manager.setUrlEntities(urlEntities)
        manager.show()
    }

    fun onClickUrl(view: View) {
        // The row is visible only when the URL is non-null, so this click comes only from a user
        // that has one.
        val uri = Uri.parse(user!!.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The browser is started in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    fun onClickFavoriteCount(view: View) {
        val intent = Intent(activity, TweetsActivitiy::class.java)
        intent.putExtra("mode", TweetsActivitiy.Mode.FAVORITE)
        intent.putExtra("screen_name", user!!.screenName)
        activity.startActivity(intent)
    }

    fun onClickSendMessage(view: View) {
        // A direct message is allowed only when the shown user follows back; otherwise a caution
        // toast is shown.
        if (isFollowed) {
            val intent = Intent(activity, PostDirectMessageActivity::class.java)
            // The User object itself is put into the intent as a Serializable extra.
            intent.putExtra("to_user", user)
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.direct_message_caution, Toast.LENGTH_SHORT).show()
        }
    }

    fun onClickShowMoreTweet(view: View) {
        val intent = Intent(activity, TweetsActivitiy::class.java)
        intent.putExtra("mode", TweetsActivitiy.Mode.USER)
        intent.putExtra("screen_name", user!!.screenName)
        activity.startActivity(intent)
    }

    fun onClickTweet(view: View) {
        val intent = Intent(activity, PostActivity::class.java)
        // The new post is prefilled with a mention of the shown user, for example "@abc".
        intent.putExtra("text", "@" + user!!.screenName)
        activity.startActivity(intent)
    }
}
