package jp.pelvaren.twitwick2.fragments

import jp.pelvaren.twitwick2.models.List

/**
 * The lists the signed-in user has been added to.
 */
class ListsAddedFragment : ListsFragment() {
    override fun loadLists() {
        List.loadUserListsAdded(context!!).subscribe(subscriber)
    }
}
