/*
 * Event carrying a draft's text in content, which may be null.
 */
package jp.pelvaren.twitwick2.events

class DraftSelectedEvent {
    var content: String? = null
}
