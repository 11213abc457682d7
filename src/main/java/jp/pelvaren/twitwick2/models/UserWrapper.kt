/*
 * Wraps account, follow, mute, block, profile and user-list calls to twitter4j in RxJava 1 Singles
 * that run their network work on the io scheduler and deliver results on the Android main thread.
 * Each Single builds its Twitter instance from TwitterCommon inside the create lambda, so nothing
 * happens until subscription, and every new subscription repeats the request. Instance methods act
 * on the wrapped user; companion functions take ids, list ids or paging cursors instead.
 * loadFriendScreenNames chains the private helpers: it pages follower ids and following ids,
 * intersects them, then resolves the mutual ids to screen names in batches.
 */
package jp.pelvaren.twitwick2.models

import android.content.Context
import jp.pelvaren.twitwick2.libs.TwitterCommon
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import twitter4j.Category
import twitter4j.PagableResponseList
import twitter4j.Relationship
import twitter4j.ResponseList
import twitter4j.TwitterException
import twitter4j.User
import java.io.File

/**
 * Userを取得するためのWrapperクラス
 */
class UserWrapper(private val context: Context, private val user: User) {

    /**
     * Asks for the relationship between the authenticated account (twitter.id) and the wrapped
     * user; any exception, including a failed instance lookup, reaches the subscriber through
     * onError.
     */
    fun loadRelationShip(): Single<Relationship> {
        return Single.create<Relationship> { singleSubscriber ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                singleSubscriber.onSuccess(twitter.showFriendship(twitter.id, user.id))
            } catch (e: Exception) {
                singleSubscriber.onError(e)
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A TwitterException is printed and turned into a successful false, so API failures arrive as
     * a value rather than an error; only other exceptions reach onError.
     */
    fun addFollow(): Single<Boolean> {
        return Single.create<Boolean> { singleSubscriber ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)

                twitter.createFriendship(user.id)
                singleSubscriber.onSuccess(true)
            } catch (e: TwitterException) {
                e.printStackTrace()
                singleSubscriber.onSuccess(false)
            } catch (e: Exception) {
                singleSubscriber.onError(e)
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same failure mapping as addFollow: TwitterException yields success false, and any
     * other exception goes to onError.
     */
    fun removeFollow(): Single<Boolean> {
        return Single.create<Boolean> { singleSubscriber ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)

                twitter.destroyFriendship(user.id)
                singleSubscriber.onSuccess(true)
            } catch (e: TwitterException) {
                e.printStackTrace()
                singleSubscriber.onSuccess(false)
            } catch (e: Exception) {
                singleSubscriber.onError(e)
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The location argument to updateProfile is always sent as null. When imagePath is given, a
     * second request uploads the image, and its returned User replaces the one from the text
     * update.
     */
    fun updateProfile(name: String?, url: String, introduction: String, imagePath: String?): Single<User> {
        return Single.create<User> { singleSubscriber ->

            try {
                // A null or empty name throws a bare Exception that the catch below passes to
                // onError, so no request is made. A name of only spaces is not rejected.
                if (name == null || name == "") {
                    throw Exception()
                }

                val twitter = TwitterCommon.getTwitterInstance(context)

                var user = twitter.updateProfile(name, url, null, introduction)

                // The text update has already been sent by this point, so if the image upload
                // fails, the profile keeps the new text while the subscriber still receives an
                // error.
                if (imagePath != null) {
                    user = twitter.updateProfileImage(File(imagePath))
                }

                singleSubscriber.onSuccess(user)
            } catch (e: Exception) {
                singleSubscriber.onError(e)
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Functions that need only a Context and an id or cursor, not a wrapped User instance.
     */
    companion object {
        /**
         * Unlike addFollow, every failure here, TwitterException included, goes to onError, so a
         * successful emission is always true.
         */
        fun mute(context: Context, userId: Long): Single<Boolean> {
            return Single.create<Boolean> { singleSubscriber ->

                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    twitter.createMute(userId)

                    singleSubscriber.onSuccess(true)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same contract as mute: true on success, and any exception goes to onError.
         */
        fun unmute(context: Context, userId: Long): Single<Boolean> {
            return Single.create<Boolean> { singleSubscriber ->

                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    twitter.destroyMute(userId)

                    singleSubscriber.onSuccess(true)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same contract as mute: true on success, and any exception goes to onError.
         */
        fun block(context: Context, userId: Long): Single<Boolean> {
            return Single.create<Boolean> { singleSubscriber ->

                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    twitter.createBlock(userId)

                    singleSubscriber.onSuccess(true)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same contract as mute: true on success, and any exception goes to onError.
         */
        fun unblock(context: Context, userId: Long): Single<Boolean> {
            return Single.create<Boolean> { singleSubscriber ->

                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    twitter.destroyBlock(userId)

                    singleSubscriber.onSuccess(true)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun loadUser(context: Context, screenName: String): Single<User> {
            return Single.create<User> { singleSubscriber ->

                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    // Every "@" is removed, not only a leading one, so "@abc" becomes "abc". If
                    // the lookup returns no users, indexing [0] throws, and that error reaches
                    // onError.
                    singleSubscriber.onSuccess(twitter.lookupUsers(*arrayOf(screenName.replace("@", "")))[0])
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * @return key: access token, value: user
         */
        fun loadAccounts(context: Context): Single<HashMap<String, User>> {
            // Iterates the stored token to secret pairs and keys each resolved User by its access
            // token. With no stored accounts, the result is an empty map.
            return Single.create<HashMap<String, User>> { singleSubscriber ->
                try {
                    val accounts = HashMap<String, User>()
                    for (entry in TwitterCommon.loadAccounts(context)) {
                        val token = entry.key
                        val tokenSecret = entry.value

                        // This inner catch skips only the failing account after printing it, so
                        // the map can hold fewer entries than stored accounts. Non-Twitter
                        // exceptions escape to the outer catch and fail the whole Single.
                        try {
                            val twitter = TwitterCommon.getTwitterInstance(context, token, tokenSecret)
                            // Resolves the token's own user through lookupUsers with the id of the
                            // account authenticated by that token.
                            accounts[token] = twitter.lookupUsers(*longArrayOf(twitter.id))[0]
                        } catch (e: TwitterException) {
                            e.printStackTrace()
                        }

                    }
                    singleSubscriber.onSuccess(accounts)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The cursor is forwarded as-is. The private id helpers start at -1, and the returned
         * PagableResponseList carries the cursor for the next call.
         */
        fun loadFollowers(context: Context, userId: Long, cursor: Long): Single<PagableResponseList<User>> {
            return Single.create<PagableResponseList<User>> { singleSubscriber ->
                try {

                    singleSubscriber.onSuccess(TwitterCommon.getTwitterInstance(context).getFollowersList(userId, cursor))

                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same paging pattern as loadFollowers, but for the accounts the given user follows.
         */
        fun loadFollows(context: Context, userId: Long, cursor: Long): Single<PagableResponseList<User>> {
            return Single.create<PagableResponseList<User>> { singleSubscriber ->
                try {

                    singleSubscriber.onSuccess(TwitterCommon.getTwitterInstance(context).getFriendsList(userId, cursor))

                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Pages the members of a list by list id, using the same cursor handling as loadFollowers.
         */
        fun loadListMembers(context: Context, listId: Long, cursor: Long): Single<PagableResponseList<User>> {
            return Single.create<PagableResponseList<User>> { singleSubscriber ->
                try {

                    singleSubscriber.onSuccess(TwitterCommon.getTwitterInstance(context).getUserListMembers(listId, cursor))

                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Pages the subscribers of a list by list id, using the same cursor handling as
         * loadFollowers.
         */
        fun loadListSubscribers(context: Context, listId: Long, cursor: Long): Single<PagableResponseList<User>> {
            return Single.create<PagableResponseList<User>> { singleSubscriber ->
                try {

                    singleSubscriber.onSuccess(TwitterCommon.getTwitterInstance(context).getUserListSubscribers(listId, cursor))

                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Lists muted users of the authenticated account; no user id is passed.
         */
        fun loadMuteUsers(context: Context, cursor: Long): Single<PagableResponseList<User>> {
            return Single.create<PagableResponseList<User>> { singleSubscriber ->
                try {

                    singleSubscriber.onSuccess(TwitterCommon.getTwitterInstance(context).getMutesList(cursor))

                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Lists blocked users of the authenticated account, using the same cursor paging as
         * loadMuteUsers.
         */
        fun loadBlockUsers(context: Context, cursor: Long): Single<PagableResponseList<User>> {
            return Single.create<PagableResponseList<User>> { singleSubscriber ->
                try {

                    singleSubscriber.onSuccess(TwitterCommon.getTwitterInstance(context).getBlocksList(cursor))

                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The page argument is fixed at -1. The loop only copies the ResponseList into a plain
         * ArrayList.
         */
        fun loadUserSearchResult(context: Context, searchWord: String): Single<ArrayList<User>> {
            return Single.create<ArrayList<User>> { singleSubscriber ->

                try {
                    val userList = ArrayList<User>()
                    for (user in TwitterCommon.getTwitterInstance(context).searchUsers(searchWord, -1)) {
                        userList.add(user)
                    }

                    singleSubscriber.onSuccess(userList)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Copies the suggested users for one category slug into an ArrayList.
         */
        fun loadUserSuggestionResult(context: Context, slug: String): Single<ArrayList<User>> {
            return Single.create<ArrayList<User>> { singleSubscriber ->

                try {
                    val userList = ArrayList<User>()
                    for (user in TwitterCommon.getTwitterInstance(context).getUserSuggestions(slug)) {
                        userList.add(user)
                    }

                    singleSubscriber.onSuccess(userList)
                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * リツイートしたユーザー一覧
         * @return ArrayList<User>
         */
        fun loadRetweeters(context: Context, tweetId: Long): Single<ArrayList<User>> {
            // Collects the author of each retweet status, in the order the statuses are returned.
            return Single.create<ArrayList<User>> { singleSubscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    val userList = ArrayList<User>()
                    for (status in twitter.getRetweets(tweetId)) {
                        userList.add(status.user)
                    }

                    singleSubscriber.onSuccess(userList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * おすすめユーザーの分類
         */
        fun loadSuggestionCategories(context: Context): Single<ResponseList<Category>> {
            // Reads the suggestedUserCategories getter; the Category objects are returned
            // unchanged in the ResponseList.
            return Single.create<ResponseList<Category>> { singleSubscriber ->
                try {
                    val twitter = TwitterCommon.getTwitterInstance(context)

                    singleSubscriber.onSuccess(twitter.suggestedUserCategories)

                } catch (e: Exception) {
                    singleSubscriber.onError(e)
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Runs the whole mutual-follow pipeline inside one Single. Any exception in paging or
         * lookup fails the result as a whole, and no partial list is emitted.
         */
        fun loadFriendScreenNames(context: Context): Single<ArrayList<String>> {
            return Single.create<ArrayList<String>> { singleSubscriber ->
                try {
                    val screenNames = ArrayList<String>()
                    val friendTwitterIds = getFriendIds(context)

                    val twitterIds = ArrayList<Long>()
                    // The friend ids come back as Strings and are parsed back to Long here before
                    // they are batched.
                    for (id in friendTwitterIds) {
                        twitterIds.add(id.toLong())
                        // Flushes every 100 buffered ids into one lookup. For example, 250 mutual
                        // ids give batches of 100, 100 and then 50 from the remainder check below.
                        if (twitterIds.size >= 100) {
                            screenNames.addAll(getScreenNames(context, twitterIds))
                            twitterIds.clear()
                        }
                    }
                    // Sends the remaining partial batch. When there are no mutual ids, no lookup
                    // is made and an empty list is emitted.
                    if (twitterIds.size > 0) {
                        screenNames.addAll(getScreenNames(context, twitterIds))
                    }

                    singleSubscriber.onSuccess(screenNames)

                } catch (e: Exception) {
                    // The error is delivered before the stack trace is printed.
                    singleSubscriber.onError(e)
                    e.printStackTrace()
                }

            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * @return friendsのIDを取得
         */
        private fun getFriendIds(context: Context): ArrayList<String> {
            // Keeps each follower id that also appears in the following list, so the result
            // follows follower order. ArrayList.contains scans linearly, so the cost grows with
            // followers times followings.
            val friendIds = ArrayList<String>()
            val followerIds = getFollowerIds(context)
            val followingIds = getFollowingIds(context)
            for (s in followerIds) {
                if (followingIds.contains(s)) {
                    friendIds.add(s)
                }
            }
            return friendIds
        }


        /**
         * @return followrsのIDを取得
         */
        private fun getFollowerIds(context: Context): ArrayList<String> {
            // Ids are stored as decimal Strings, which getFriendIds compares with contains.
            val followerIds = ArrayList<String>()
            // A cursor of -1 requests the first page. The loop stops once nextCursor is no longer
            // positive, meaning no more pages.
            var cursor = -1L

            do {
                // A fresh Twitter instance is fetched for every page, and twitter.id selects the
                // authenticated account's own followers.
                val twitter = TwitterCommon.getTwitterInstance(context)
                val followersList = twitter.getFollowersIDs(twitter.id, cursor)
                for (l in followersList.iDs) {
                    followerIds.add(java.lang.Long.toString(l))
                }
                cursor = followersList.nextCursor
            } while (cursor > 0)


            return followerIds
        }


        /**
         * @return followingsのIDを取得
         */
        private fun getFollowingIds(context: Context): ArrayList<String> {
            val followIds = ArrayList<String>()

            // Uses the same -1 start and positive-cursor loop as getFollowerIds, but over the
            // accounts the authenticated user follows.
            var cursor = -1L
            do {
                val twitter = TwitterCommon.getTwitterInstance(context)
                val followingsList = twitter.getFriendsIDs(twitter.id, cursor)
                for (l in followingsList.iDs) {
                    followIds.add(java.lang.Long.toString(l))
                }
                cursor = followingsList.nextCursor
            } while (cursor > 0)

            return followIds
        }

        /**
         * twitterIds からscreen_name を取得
         */
        private fun getScreenNames(context: Context, twitterIds: ArrayList<Long>): ArrayList<String> {
            val screenNames = ArrayList<String>()

            // Copies the boxed Longs into a primitive LongArray so it can be spread into the
            // vararg lookupUsers call.
            val ids = LongArray(twitterIds.size)
            for (i in ids.indices) {
                ids[i] = twitterIds[i]
            }
            val twitter = TwitterCommon.getTwitterInstance(context)
            // Collects only the screen name of each user that the lookup returns.
            for (user in twitter.lookupUsers(*ids)) {
                screenNames.add(user.screenName)
            }
            return screenNames
        }
    }

}
