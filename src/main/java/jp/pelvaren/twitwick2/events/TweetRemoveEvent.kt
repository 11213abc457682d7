/*
 * An event carrying the id of a removed tweet, zero until assigned.
 */
package jp.pelvaren.twitwick2.events

class TweetRemoveEvent {
    var id: Long = 0
}
