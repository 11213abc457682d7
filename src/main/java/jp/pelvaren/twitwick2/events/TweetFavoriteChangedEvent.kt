/*
 * Reports a tweet id's new favorite state; favorite defaults to true.
 */
package jp.pelvaren.twitwick2.events

class TweetFavoriteChangedEvent {
    var tweetId: Long = 0
    var favorite: Boolean = true
}
