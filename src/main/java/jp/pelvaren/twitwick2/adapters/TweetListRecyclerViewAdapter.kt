/*
 * Holds the timeline's tweets and binds each one to a TweetListCellViewModel that also gets its
 * position. The methods below edit the list in place. removeWithTweetId, removeWithPosition and
 * changeFavoriteStatus notify the RecyclerView themselves. The add methods and removeRetweet leave
 * notification to the caller.
 */
package jp.pelvaren.twitwick2.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.TweetListCellBinding
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel

class TweetListRecyclerViewAdapter(private val context: Context, private val tweets: MutableList<Tweet>) : RecyclerView.Adapter<TweetListRecyclerViewAdapter.TweetListCellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetListCellViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tweet_list_cell, parent, false)
        return TweetListCellViewHolder(view)
    }

    override fun onBindViewHolder(holder: TweetListCellViewHolder, position: Int) {
        val tweet = tweets[position]
        val viewModel = TweetListCellViewModel(holder.itemView.context, tweet)
        viewModel.position = position
        holder.binding.viewModel = viewModel
        // Applies the binding now rather than on the next frame, so a recycled row is not drawn
        // with the previous tweet's content.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = tweets.size

    fun addTweet(tweet: Tweet) {
        tweets += tweet
    }

    fun addTweet(position: Int, tweet: Tweet) {
        tweets.add(position, tweet)
    }

    fun addTweets(position: Int, tweets: ArrayList<Tweet>) {
        this.tweets.addAll(position, tweets)
    }

    fun getTweet(index: Int): Tweet = tweets[index]

    /**
     * Returns a copy, so later edits to the adapter do not affect it. For example, with 25 tweets,
     * start 10 and count 20 give indices 10 to 24, which is 15 tweets. start must lie within
     * 0..size, or subList throws.
     */
    fun getSubList(start: Int, count: Int): ArrayList<Tweet> {
        val list = if(tweets.size > start + count) {
            tweets.subList(start, start + count)
        } else {
            tweets.subList(start, tweets.size)
        }
        return ArrayList(list)
    }

    fun getLastTweet(): Tweet? =
        if(tweets.size > 0) getTweet(tweets.size - 1) else null

    fun getFirstTweet(): Tweet? =
            if(tweets.size > 0) getTweet(0) else null

    fun removeWithTweetId(id: Long) {
        Log.v("REMOVED", id.toString())
        // iterate backwards so removals don't shift indices still to be visited
        for(i in tweets.size - 1 downTo 0) {
            val tweet = tweets[i]
            if(tweet.status?.id == id) {
                tweets.remove(tweet)
                notifyItemRemoved(i)
            }
        }
    }

    fun removeWithPosition(position: Int) {
        tweets.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeRetweet() {
        for(i in tweets.size - 1 downTo 0) {
            val tweet = tweets[i]
            // The !! throws if any tweet's status is null, so every tweet must carry a status when
            // this runs.
            if(tweet.status?.isRetweet!!) {
                tweets.remove(tweet)
            }
        }
    }

    fun changeFavoriteStatus(id: Long, favorite: Boolean) {
        for(i in 0..tweets.size - 1) {
            val tweet = tweets[i]
            // Matching the retweeted status id as well means a retweet row is updated when its
            // original tweet is favorited.
            if(tweet.status?.id == id || tweet.status?.retweetedStatus?.id == id) {
                tweet.isFavorite = favorite
                notifyItemChanged(i)
            }
        }
    }

    fun addTweetsAtTop(tweets: ArrayList<Tweet>) {
        this.tweets.addAll(0, tweets)
    }

    class TweetListCellViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout must be a data-binding layout; otherwise bind returns null and the
         * !! throws.
         */
        val binding: TweetListCellBinding = DataBindingUtil.bind<TweetListCellBinding>(view)!!
    }
}
