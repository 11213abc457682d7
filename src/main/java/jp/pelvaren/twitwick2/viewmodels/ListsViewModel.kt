/*
 * Declares an empty view model class with no state or behavior.
 */
package jp.pelvaren.twitwick2.viewmodels

class ListsViewModel() {
}
