/*
 * Flags choose the ListsFragment action: isRemoved first, then needRefreshAll, else prepend list.
 */
package jp.pelvaren.twitwick2.events

import jp.pelvaren.twitwick2.models.List

class RefreshListsEvent {
    var list: List? = null
    var isRemoved: Boolean = false
    var needRefreshAll: Boolean = false
}
