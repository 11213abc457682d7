package jp.pelvaren.twitwick2.fragments

import jp.pelvaren.twitwick2.events.RefreshListsEvent
import jp.pelvaren.twitwick2.models.List

/**
 * The lists the signed-in user has been added to.
 */
class ListsAddedFragment : ListsFragment() {
    override fun loadLists() {
        List.loadUserListsAdded(context!!).subscribe(subscriber)
    }

    /**
     * Your own lists' changes don't touch the lists you are on, so the sticky event is left for
     * ListsFragment.
     */
    override fun onEvent(event: RefreshListsEvent) {
    }
}
