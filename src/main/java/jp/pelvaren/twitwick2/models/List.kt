/*
 * Wraps a twitter4j UserList in a serializable model and offers RxJava Singles for reading and
 * changing Twitter lists. Each call gets a Twitter client from TwitterCommon and runs its blocking
 * request inside Single.create on an IO scheduler thread. The result is delivered on the Android
 * main thread. Instance methods act on the wrapped list's id, while companion functions either
 * load lists into new List wrappers or act on an id passed in. Nothing runs until the returned
 * Single is subscribed.
 */
package jp.pelvaren.twitwick2.models

import android.content.Context

import java.io.Serializable

import jp.pelvaren.twitwick2.libs.TwitterCommon

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import twitter4j.ResponseList
import twitter4j.TwitterException
import twitter4j.UserList

/**
 * Holds the fetched UserList plus editable copies of its name, description and visibility;
 * assigning these copies leaves userList itself unchanged.
 */
class List(val userList: UserList) : Serializable {
    var name: String? = userList.name
    var description: String? = userList.description
    var isPublic: Boolean = userList.isPublic
        /**
         * Outside code changes visibility only through setPublicFlag.
         */
        private set
    /**
     * Starts false; loadListsWithMemberChecking sets it to true when the target user already
     * belongs to this list.
     */
    var isMember = false

    fun setPublicFlag(publicFlag: Boolean) {
        isPublic = publicFlag
    }

    /**
     * Adds userId as a member of the wrapped list. A TwitterException resolves to false, so
     * callers get a plain failure value, while any other exception is passed on through onError.
     */
    fun addUser(context: Context, userId: Long): Single<Boolean> {
        return Single.create<Boolean> { subscriber ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                twitter.createUserListMember(userList.id, userId)
                subscriber.onSuccess(true)
            } catch (e: TwitterException) {
                e.printStackTrace()
                subscriber.onSuccess(false)
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }

        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same contract as addUser but removes userId from the wrapped list: true on success, false on
     * a TwitterException, an error on anything else.
     */
    fun removeUser(context: Context, userId: Long): Single<Boolean> {
        return Single.create<Boolean> { subscriber ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                twitter.destroyUserListMember(userList.id, userId)
                subscriber.onSuccess(true)
            } catch (e: TwitterException) {
                e.printStackTrace()
                subscriber.onSuccess(false)
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }

        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Loads the authenticated account's own lists by passing userId 0 to loadUserLists.
         */
        fun loadLists(context: Context): Single<ArrayList<List>> {
            return loadUserLists(context, 0)
        }

        /**
         * A positive userId loads that user's lists, while 0 or a negative id falls back to the
         * authenticated account's id. Every failure, TwitterException included, goes to onError,
         * unlike addUser.
         */
        fun loadUserLists(context: Context, userId: Long): Single<ArrayList<List>> {
            return Single.create<ArrayList<List>> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    val twitterLists: ResponseList<UserList>

                    twitterLists = if (userId > 0) {
                        twitter.getUserLists(userId, true)
                    } else {
                        twitter.getUserLists(twitter.id)
                    }

                    // Each UserList is wrapped one to one in the API's order, and an empty
                    // response yields an empty ArrayList.
                    val lists = ArrayList<List>()
                    for (l in twitterLists) {
                        lists.add(List(l))
                    }
                    subscriber.onSuccess(lists)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }

        @JvmOverloads
        fun loadUserListsAdded(context: Context, userId: Long = 0): Single<ArrayList<List>> {
            return Single.create<ArrayList<List>> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    val twitterLists: ResponseList<UserList>

                    // Fetches lists the user has been added to rather than lists they own. The
                    // cursor -1 asks for the first page, and because there is no loop only that
                    // page is returned.
                    twitterLists = if (userId > 0) {
                        twitter.getUserListMemberships(userId, -1)
                    } else {
                        twitter.getUserListMemberships(twitter.id, -1)
                    }

                    val lists = ArrayList<List>()
                    for (l in twitterLists) {
                        lists.add(List(l))
                    }
                    subscriber.onSuccess(lists)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Loads the authenticated account's own lists and flags each one that already contains
         * targetUserId.
         */
        fun loadListsWithMemberChecking(context: Context, targetUserId: Long): Single<ArrayList<List>> {
            return Single.create<ArrayList<List>> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    val userLists = twitter.getUserLists(twitter.id)
                    // Requests at most as many memberships as the account owns lists, starting at
                    // cursor -1. The final true limits results to lists owned by the authenticated
                    // account, so a single page can hold every possible match.
                    val memberships = twitter.getUserListMemberships(targetUserId, userLists.size, -1, true)

                    // Own lists are matched against the target's memberships by full name
                    val membershipNames = ArrayList<String>()
                    for (m in memberships) {
                        membershipNames.add(m.fullName)
                    }

                    val lists = ArrayList<List>()
                    var list: List
                    for (l in userLists) {
                        list = List(l)
                        // Example: if the memberships carry the full names of lists A and C and
                        // the account owns A, B and C, then A and C come back with isMember true
                        // and B with false.
                        if (membershipNames.contains(l.fullName)) list.isMember = true
                        lists.add(list)
                    }

                    subscriber.onSuccess(lists)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }

        /**
         * Follows the list with this id for the authenticated account. Success always emits true
         * and every failure goes to onError, so false is never emitted.
         */
        fun subscribe(context: Context, listId: Long): Single<Boolean> {
            return Single.create<Boolean> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    twitter.createUserListSubscription(listId)
                    subscriber.onSuccess(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Reverses subscribe for the given list id, with the same true-or-error result.
         */
        fun unsubscribe(context: Context, listId: Long): Single<Boolean> {
            return Single.create<Boolean> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    twitter.destroyUserListSubscription(listId)
                    subscriber.onSuccess(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Creates a new list owned by the authenticated account. The UserList the API returns is
         * discarded, so the Single carries only true or an error.
         */
        fun add(context: Context, name: String, description: String, publicFlag: Boolean): Single<Boolean> {
            return Single.create<Boolean> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    twitter.createUserList(name, publicFlag, description)
                    subscriber.onSuccess(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Updates listId with the given name, visibility and description. Like add, it emits true
         * or an error and discards the list the API returns.
         */
        fun update(context: Context, listId: Long, name: String, description: String, publicFlag: Boolean): Single<Boolean> {
            return Single.create<Boolean> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    twitter.updateUserList(listId, name, publicFlag, description)
                    subscriber.onSuccess(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Deletes the list with this id and emits true, or an error if the request fails.
         */
        fun delete(context: Context, listId: Long): Single<Boolean> {
            return Single.create<Boolean> { subscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)
                    twitter.destroyUserList(listId)
                    subscriber.onSuccess(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
