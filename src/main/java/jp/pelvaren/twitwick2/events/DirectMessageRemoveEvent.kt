/*
 * An event holding a direct message id, zero until setId is called.
 */
package jp.pelvaren.twitwick2.events

class DirectMessageRemoveEvent {
    private var id: Long = 0

    fun setId(id: Long) {
        this.id = id
    }
}
