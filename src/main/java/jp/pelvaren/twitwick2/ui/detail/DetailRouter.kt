/*
 * Turns detail-screen actions into Intents and starts them from the given Activity. Most methods
 * target an in-app activity and pass extras under plain string keys such as "user", "tweet_id",
 * "mode", "reply_tweet", "quote_tweet", "tweet" and "video"; the receiving screens must read the
 * same keys. Sharing instead goes through a system ACTION_SEND chooser. For the user profile,
 * retweeters and share actions, a retweet is first resolved to its original status, so the action
 * applies to the original tweet and author.
 */
package jp.pelvaren.twitwick2.ui.detail

import android.app.Activity
import android.content.Intent

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.ImageZoomActivity
import jp.pelvaren.twitwick2.activities.PostActivity
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.activities.UsersActivity
import jp.pelvaren.twitwick2.libs.Util
import jp.pelvaren.twitwick2.models.Tweet

class DetailRouter : DetailContract.Router {
    override fun openUserProfile(activity: Activity, tweet: Tweet) {
        val intent = Intent(activity, UserActivity::class.java)
        // For a retweet, the original author's profile opens rather than the retweeter's. For
        // example, if A retweets B, B's user goes into the extra. A missing status or user throws
        // NullPointerException before any activity starts.
        if (tweet.status?.retweetedStatus != null) {
            intent.putExtra("user", tweet.status?.retweetedStatus?.user ?: throw NullPointerException())
        } else {
            intent.putExtra("user", tweet.status?.user ?: throw NullPointerException())
        }
        activity.startActivity(intent)
    }

    override fun openRetweeters(activity: Activity, tweet: Tweet) {
        val intent = Intent(activity, UsersActivity::class.java)
        intent.putExtra("mode", UsersActivity.Mode.RETWEETERS)

        // When the tweet is a retweet, the original's id is sent, so retweeters are listed for the
        // original tweet. A null status throws NullPointerException.
        if (tweet.status?.retweetedStatus != null) {
            intent.putExtra("tweet_id", tweet.status?.retweetedStatus?.id ?: throw NullPointerException())
        } else {
            intent.putExtra("tweet_id", tweet.status?.id ?: throw NullPointerException())
        }

        activity.startActivity(intent)

    }

    override fun openPostReply(activity: Activity, tweet: Tweet) {
        val intent = Intent(activity, PostActivity::class.java)
        intent.putExtra("reply_tweet", tweet)
        // Prefills the text with every mention screen name from getAllMentionScreenNames, joined
        // by single spaces.
        intent.putExtra("text", Util.join(tweet.getAllMentionScreenNames(), " "))
        // Only the reply intent sets FLAG_ACTIVITY_NEW_TASK. The other in-app routes launch with
        // no flags.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        activity.startActivity(intent)
    }

    override fun openPostQuote(activity: Activity, tweet: Tweet) {
        val intent = Intent(activity, PostActivity::class.java)
        intent.putExtra("quote_tweet", tweet)
        activity.startActivity(intent)
    }


    override fun openTweetDetail(activity: Activity, tweet: Tweet) {
        val intent = Intent(activity, DetailActivity::class.java)
        intent.putExtra("tweet", tweet)
        activity.startActivity(intent)
    }

    override fun openShare(activity: Activity, tweet: Tweet) {
        // Uses the retweeted original when present, and falls back to the tweet's own status
        // otherwise.
        var status = (tweet.status?.retweetedStatus)
        if (status == null) {
            status = (tweet.status)
        }

        val intent = Intent(Intent.ACTION_SEND)
        // For example, user alice with text hi gives "@alice says:" followed by a newline and
        // "hi". A null status or user is concatenated as the word null.
        intent.putExtra(Intent.EXTRA_TEXT, "@" + status?.user?.screenName + " says:" + "\n" + status?.text)
        intent.type = "text/plain"

        // The chooser title comes from a string resource, so the user picks the target app on
        // every share.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_dialog_title)))
    }

    override fun openVideoPlay(activity: Activity, tweet: Tweet) {
        val intent = Intent(activity, ImageZoomActivity::class.java)
        // Video reuses the image zoom screen and switches it to VIDEO mode through the "mode"
        // extra.
        intent.putExtra("video", tweet.getVideo())
        intent.putExtra("mode", ImageZoomActivity.Mode.VIDEO)

        activity.startActivity(intent)
    }
}
