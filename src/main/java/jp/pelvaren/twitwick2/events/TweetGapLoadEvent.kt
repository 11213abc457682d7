package jp.pelvaren.twitwick2.events

/**
 * position is the adapter position of the tapped gap row.
 */
class TweetGapLoadEvent {
    var position: Int = 0
}
