/*
 * Mutable holder for page fields; strings start null, statusId 0.
 */
package jp.pelvaren.twitwick2.models

class Page {
    var url: String? = null
    var screenName: String? = null
    var statusId: Long = 0
    var ogTitle: String? = null
    var ogImage: String? = null
}
