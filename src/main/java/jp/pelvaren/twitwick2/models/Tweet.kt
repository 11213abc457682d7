/*
 * Wraps a twitter4j Status as a Tweet and offers the app's Twitter actions around it: posting,
 * replying, quoting, favoriting, retweeting, deleting, and reading media and linked pages. The
 * companion object loads lists of tweets, trends and drafts. Calls that return an Rx Single do no
 * work until subscribed; they then run on the io scheduler and deliver on the Android main thread.
 * Calls that return a coroutine Deferred start at once in GlobalScope, and any failure surfaces
 * only when the Deferred is awaited. Instance methods dereference status with !!, so a Tweet built
 * from null throws on use.
 */
package jp.pelvaren.twitwick2.models

import android.content.Context
import com.google.firebase.crash.FirebaseCrash
import jp.pelvaren.twitwick2.events.HitTimeLineCacheEvent
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import java.net.URL
import java.util.Locale
import twitter4j.ExtendedMediaEntity
import twitter4j.Location
import twitter4j.MediaEntity
import twitter4j.Paging
import twitter4j.Query
import twitter4j.ResponseList
import twitter4j.Status
import twitter4j.StatusUpdate
import twitter4j.Trend
import twitter4j.TwitterException
import twitter4j.User

/**
 * Serializable, so the wrapped Status must also be serializable for a Tweet to be passed or cached
 * this way.
 */
class Tweet : Serializable {
    var status: Status? = null
    /**
     * Local favorite state, which the favorite calls flip and which may differ from
     * status.isFavorited until the timeline is reloaded.
     */
    var isFavorite: Boolean = false

    /**
     * Supplies one page of statuses to loadTweets, which calls it inside the Single, so the
     * network call runs on the io scheduler.
     */
    interface StatusLoader {
        fun getStatus(): ResponseList<twitter4j.Status>
    }

    /**
     * For a null status nothing is set: status stays null and isFavorite stays false.
     */
    constructor(status: twitter4j.Status?) {
        status?.let {
            this.status = status
            isFavorite = status.isFavorited
        }
    }

    /**
     * Removes every HTML tag from the source field and keeps the text between tags, so a link tag
     * around a client name yields "via" followed by that name.
     */
    fun getVia(): String {
        val regex: Regex = "<.+?>".toRegex()
        val source = status!!.source
        val removed = regex.replace(source, "")
        return "via $removed"
    }

    /**
     * Starts from the server count (the original tweet's count for a retweet) and adjusts by one
     * when the local flag differs from the server flag. Example: server count 10, server not
     * favorited, local true gives 11; server favorited, local false gives 9.
     */
    fun getFavoriteCount(): Int {
        var count = status!!.retweetedStatus?.favoriteCount ?: status!!.favoriteCount

        if (isFavorite == status!!.isFavorited) {
            return count
        }

        if (!isFavorite) {
            return --count
        } else {
            return ++count;
        }
    }

    /**
     * The author comes first, then each mentioned user in entity order, each prefixed with @ and
     * skipped if already present. An author who mentions themself appears once.
     */
    fun getAllMentionScreenNames(): ArrayList<String> {
        val names = arrayListOf<String>()
        names.add("@" + status!!.user.screenName)

        for (mentioned in status!!.userMentionEntities) {
            val screenName = "@" + mentioned.screenName
            if (!names.contains(screenName)) {
                names.add(screenName)
            }
        }
        return names
    }

    /**
     * A TwitterException completes the Single with false; any other exception is passed to onError
     * instead.
     */
    fun reply(context: Context, text: String): Single<Boolean> {
        return Single.create<Boolean> { s ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                val statusUpDate = StatusUpdate(text)
                statusUpDate.inReplyToStatusId = status!!.id
                twitter.updateStatus(statusUpDate)
                s.onSuccess(true)
            } catch (e: TwitterException) {
                e.printStackTrace()
                s.onSuccess(false)
            } catch (e: Exception) {
                e.printStackTrace()
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Quotes by appending a status URL for this id to the text and posting it as a normal tweet
     * with no images.
     */
    fun quote(context: Context, text: String): Single<Boolean> {
        val url = "https://twitter.com/twitter/status/" + status?.id.toString()
        val postText = text + " " + url
        return post(context, postText, null)
    }

    // お気に入り登録を行う.
    fun createFavorite(context: Context): Deferred<Unit> = GlobalScope.async {
        val twitter = TwitterCommon.getTwitterInstance(context)
        twitter.createFavorite(status!!.id)
        // Flips rather than sets the flag, and only after createFavorite returns; if the request
        // throws, the flag is left unchanged.
        isFavorite = !isFavorite
    }

    // お気に入り解除を行う.
    fun destroyFavorite(context: Context): Deferred<Unit> = GlobalScope.async {
        val twitter = TwitterCommon.getTwitterInstance(context)
        twitter.destroyFavorite(status!!.id)
        // Same pattern as createFavorite: the flag flips only after the request succeeds.
        isFavorite = !isFavorite
    }

    /**
     * Deletes by this status's own id, so for a retweet it removes the retweet itself, not the
     * original.
     */
    fun remove(context: Context): Deferred<twitter4j.Status> = GlobalScope.async {
        TwitterCommon.getTwitterInstance(context).destroyStatus(status!!.id)
    }

    // リツイートを行う.
    fun retweet(context: Context): Deferred<twitter4j.Status> = GlobalScope.async {
        // For a retweet, the original tweet's id is used, so retweeting a retweet retweets the
        // source tweet.
        var id = status!!.id
        status!!.retweetedStatus?.let {
            // リツイートしたリツイート
            id = status!!.retweetedStatus.id
        }
        TwitterCommon.getTwitterInstance(context).retweetStatus(id)
    }

    // リツイートしたユーザを取得.
    fun loadRetweeters(context: Context): Deferred<ArrayList<User>> = GlobalScope.async {
        val users = arrayListOf<User>()
        var id = status!!.id
        status!!.retweetedStatus?.let {
            id = status!!.retweetedStatus.id
        }
        TwitterCommon.getTwitterInstance(context).getRetweets(id).forEach { status ->
            users.add(status.user)
        }
        users
    }

    /**
     * Uses the original tweet for retweets. Returns a Video for the first entity that has a
     * non-empty variant list whose first variant is non-null, taking only that first variant;
     * width and height hold the aspect-ratio values, not pixels. Returns null if no entity
     * qualifies.
     */
    fun getVideo(): Video? {
        val extendedMediaEntities: Array<ExtendedMediaEntity> = (status!!.retweetedStatus ?: status!!).extendedMediaEntities
        extendedMediaEntities.forEach { entity ->
            val variants = entity.videoVariants
            if (null == variants || variants.size <= 0) {
                return@forEach
            }
            val variant = variants.get(0)
            if (null == variant) {
                return@forEach
            }
            val video = Video()
            video.url = variant.url
            video.height = entity.videoAspectRatioHeight
            video.width = entity.videoAspectRatioWidth
            return video
        }
        return null
    }

    /**
     * Collects photo URLs from the plain media entities first, then adds any extended photo URLs
     * not already listed, so each URL appears once, in first-seen order.
     */
    fun getImageUrls(): ArrayList<String> {
        val images = arrayListOf<String>()
        val mediaEntities: Array<MediaEntity> = (status!!.retweetedStatus ?: status!!).mediaEntities
        mediaEntities.forEach { entity ->
            if (entity.type == "photo") {
                images.add(entity.mediaURL)
            }
        }
        val extendedMediaEntities: Array<ExtendedMediaEntity> = (status!!.retweetedStatus ?: status!!).extendedMediaEntities
        extendedMediaEntities.forEach { entity ->
            if (entity.type == "photo") {
                if (!images.contains(entity.mediaURL)) {
                    images.add(entity.mediaURL)
                }
            }
        }
        return images
    }

    /**
     * Builds one Page per URL entity, in order. A twitter.com link whose path contains "status" is
     * parsed locally; any other link is fetched with Jsoup to read its title and og:image.
     */
    fun loadPages(): Deferred<ArrayList<Page>> = GlobalScope.async {
        var pages = arrayListOf<Page>()
        val entities = status!!.urlEntities
        entities.forEach { entity ->
            val page = Page()
            page.url = entity.expandedURL
            val url = URL(page.url)
            var path = url.path

            if (url.authority == "twitter.com" && path.contains("status")) {
                // Splitting "/alice/status/123" gives ["", "alice", "status", "123"], so index 1
                // is the screen name and index 3 the id. Dropping trailing empty parts keeps a
                // trailing slash from changing this.
                val part = path.split("/".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                page.screenName = part[1]
                page.statusId = part[3].toLong()
            } else {
                val document = Jsoup.connect(page.url).get()
                page.ogTitle = document.title()
                // attr on Elements returns the attribute of the first matching element; with no
                // og:image tag it is empty rather than null.
                val elements: Elements? = document.select("meta[property=og:image]")
                if (elements != null) {
                    page.ogImage = elements.attr("content")
                }
            }
            pages.add(page)
        }
        pages
    }

    companion object {
        /**
         * Uploads each image path in order, storing its media id at the same index, and removes
         * that file from the temporary cache right after its upload. If the image list is null or
         * empty, posts text only.
         */
        fun post(context: Context, text: String, imagePaths: ArrayList<String>?): Single<Boolean>
                = Single.create<Boolean> { s ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                imagePaths?.let {
                    if (it.isNotEmpty()) {
                        val mediaIds = LongArray(it.size)
                        imagePaths.forEachIndexed { index, url ->
                            val uploaded = twitter.uploadMedia(File(url))
                            mediaIds[index] = uploaded.mediaId
                            DiscCache.removeTempImageCache(url)
                        }
                        val statusUpDate = StatusUpdate(text)
                        statusUpDate.setMediaIds(*mediaIds)
                        twitter.updateStatus(statusUpDate)
                        s.onSuccess(true)
                        // Returning here keeps the final onSuccess below from firing a second
                        // time.
                        return@create
                    }
                }
                twitter.updateStatus(StatusUpdate(text))
            } catch (e: TwitterException) {
                e.printStackTrace()
                s.onSuccess(false)
                return@create
            } catch (e: Exception) {
                e.printStackTrace()
                s.onError(e)
                return@create
            }
            s.onSuccess(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * Fetches a single status by id; failures go to onError and are also reported to
         * FirebaseCrash.
         */
        fun loadTweet(context: Context, statusId: Long): Single<Tweet> {
            return Single.create<Tweet> { s ->
                try {
                    val status = TwitterCommon.getTwitterInstance(context).showStatus(statusId)
                    s.onSuccess(Tweet(status))
                } catch (e: Exception) {
                    e.printStackTrace()
                    s.onError(e)
                    FirebaseCrash.report(e)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * With paging, always fetches that page from the network. Without paging, reads the "TL"
         * disk cache and returns it when it is non-empty and withCache is true; otherwise fetches
         * the latest home timeline. The cache is read even when withCache is false, and its
         * contents are then replaced.
         */
        fun loadTimeLine(context: Context, paging: Paging? = null, withCache: Boolean = true): Single<ArrayList<Tweet>>
                = Single.create<ArrayList<Tweet>> { s ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                var tweets = arrayListOf<Tweet>()
                val statuses: ResponseList<twitter4j.Status>?
                if (paging != null) {
                    statuses = twitter.getHomeTimeline(paging)
                } else {
                    tweets = DiscCache.loadStatuses(context, "TL")
                    if (tweets.size != 0 && withCache) {
                        statuses = null
                        // A cache hit returns the cached tweets and notifies listeners. The mute
                        // filter below is not applied to them. Sticky, as the list registers only
                        // in onResume, which may come after this.
                        EventBus.getDefault().postSticky(HitTimeLineCacheEvent())
                    } else {
                        statuses = twitter.homeTimeline
                    }
                }
                // statuses is null only on a cache hit; otherwise the fetched list replaces any
                // cached tweets.
                statuses?.let {
                    // ミュートリツイートを読み込まない
                    val pref = MyPreference(context)
                    tweets = arrayListOf()
                    it.forEach { status ->
                        if (status.isRetweet && pref.muteRetweetEnable) return@forEach
                        tweets.add(Tweet(status))
                    }
                }
                s.onSuccess(tweets)
            } catch (e: Exception) {
                e.printStackTrace()
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // 指定ユーザーのユーザータイムラインを取得.
        fun loadUserTweets(context: Context, paging: Paging? = null, screenName: String): Single<ArrayList<Tweet>>
                = loadTweets(loader = object : StatusLoader {
            override fun getStatus(): ResponseList<twitter4j.Status> {
                // Like the other loaders, builds a fresh Twitter instance for each call.
                return when (paging) {
                    null -> TwitterCommon.getTwitterInstance(context).getUserTimeline(screenName)
                    else -> TwitterCommon.getTwitterInstance(context).getUserTimeline(screenName, paging)
                }
            }
        })

        // お気に入りタイムライン取得.
        fun loadFavorites(context: Context, paging: Paging? = null): Single<ArrayList<Tweet>>
                = loadTweets(loader = object : StatusLoader {
            override fun getStatus(): ResponseList<twitter4j.Status> {
                return when (paging) {
                    null -> TwitterCommon.getTwitterInstance(context).favorites
                    else -> TwitterCommon.getTwitterInstance(context).getFavorites(paging)
                }
            }
        })

        // 指定ユーザーのお気に入りを取得.
        fun loadFavorites(context: Context, paging: Paging? = null, screenName: String): Single<ArrayList<Tweet>>
                = loadTweets(loader = object : StatusLoader {
            override fun getStatus(): ResponseList<twitter4j.Status> {
                return when (paging) {
                    null -> TwitterCommon.getTwitterInstance(context).getFavorites(screenName)
                    else -> TwitterCommon.getTwitterInstance(context).getFavorites(screenName, paging)
                }
            }
        })

        // メンションタイムライン取得.
        fun loadMentions(context: Context, paging: Paging?): Single<ArrayList<Tweet>>
                = loadTweets(loader = object : StatusLoader {
            override fun getStatus(): ResponseList<twitter4j.Status> {
                return when (paging) {
                    null -> TwitterCommon.getTwitterInstance(context).mentionsTimeline
                    else -> TwitterCommon.getTwitterInstance(context).getMentionsTimeline(paging)
                }
            }
        })

        // リツイートを取得.
        fun loadRetweets(context: Context, paging: Paging?): Single<ArrayList<Tweet>>
                = loadTweets(loader = object : StatusLoader {
            override fun getStatus(): ResponseList<twitter4j.Status> {
                return when (paging) {
                    null -> TwitterCommon.getTwitterInstance(context).retweetsOfMe
                    else -> TwitterCommon.getTwitterInstance(context).getRetweetsOfMe(paging)
                }
            }
        })

        // リストの内容を取得.
        fun loadListTweets(context: Context,
                           paging: Paging?,
                           listId: Long): Single<ArrayList<Tweet>>
                = loadTweets(loader = object : StatusLoader {
            override fun getStatus(): ResponseList<twitter4j.Status> {
                return when (paging) {
                    // With no paging, explicitly asks for page 1 of the list.
                    null -> TwitterCommon.getTwitterInstance(context).getUserListStatuses(listId, Paging(1))
                    else -> TwitterCommon.getTwitterInstance(context).getUserListStatuses(listId, paging)
                }
            }
        })

        // キーワード検索.
        fun loadSearchTweets(context: Context,
                             keyword: String): Single<ArrayList<Tweet>>
                = Single.create<ArrayList<Tweet>> { s ->
            try {
                val twitter = TwitterCommon.getTwitterInstance(context)
                val query = Query(keyword)
                // Search is limited to the device locale's country code, most recent first, up to
                // 100 results in one request; no further pages are fetched.
                query.locale = Locale.getDefault().country
                query.resultType = Query.RECENT
                query.count = 100
                val result = twitter.search(query)
                val tweets = arrayListOf<Tweet>()
                // ミュートリツイートを読み込まない
                val pref = MyPreference(context)
                result.tweets.forEach { status ->
                    if (status.isRetweet && pref.muteRetweetEnable) return@forEach
                    tweets.add(Tweet(status))
                }
                s.onSuccess(tweets)
            } catch (e: Exception) {
                e.printStackTrace()
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // trend取得.
        fun loadTrends(context: Context): Single<ArrayList<Trend>>
                = Single.create<ArrayList<Trend>> { s ->
            try {
                val trends = arrayListOf<Trend>()
                val twitter = TwitterCommon.getTwitterInstance(context)
                val locale = Locale.getDefault()
                var woeLoc: Location? = null
                // Picks the first available trend location whose country code matches the device
                // locale and whose place name is "Country", i.e. the country-wide entry rather
                // than a city.
                for (location in twitter.availableTrends) {
                    if (locale.country == location.countryCode) {
                        if ("Country" == location.placeName) {
                            woeLoc = location
                            break
                        }
                    }
                }
                // If no location matched, the !! throws and the exception reaches onError below.
                val trend = twitter.getPlaceTrends(woeLoc!!.woeid)
                        .trends
                trends.addAll(trend)
                s.onSuccess(trends)
            } catch (e: Exception) {
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * Loads drafts from disk off the main thread; errors go to onError.
         */
        fun loadDrafts(context: Context): Single<ArrayList<String>> = Single.create<java.util.ArrayList<String>> { s ->
            try {
                s.onSuccess(DiscCache.loadDrafts(context))
            } catch (e: Exception) {
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * Inserts at index 0, so drafts are stored newest first. A null text re-saves the list
         * unchanged and still reports true.
         */
        fun saveDraft(context: Context, text: String?): Single<Boolean>
                = Single.create<Boolean> { s ->
            try {
                val drafts = DiscCache.loadDrafts(context)
                text?.let {
                    drafts.add(0, it)
                }
                DiscCache.saveDrafts(drafts, context)
                s.onSuccess(true)
            } catch (e: Exception) {
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * ArrayList.remove removes only the first draft equal to the text; duplicates remain. A
         * text not in the list leaves it unchanged, and true is still reported.
         */
        fun removeDraft(context: Context, text: String?): Single<Boolean>
                = Single.create<Boolean> { s ->
            try {
                val drafts = DiscCache.loadDrafts(context)
                text?.let {
                    drafts.remove(it)
                }
                DiscCache.saveDrafts(drafts, context)
                s.onSuccess(true)
            } catch (e: Exception) {
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * Shared by the paged loaders: runs the loader on the io scheduler and wraps each status
         * as a Tweet in API order, with no filtering. Any exception, including TwitterException,
         * goes to onError.
         */
        private fun loadTweets(loader: StatusLoader): Single<ArrayList<Tweet>>
                = Single.create<ArrayList<Tweet>> { s ->
            try {
                val statuses: ResponseList<twitter4j.Status> = loader.getStatus()
                val tweets = arrayListOf<Tweet>()
                statuses.forEach { status ->
                    tweets.add(Tweet(status))
                }
                s.onSuccess(tweets)
            } catch (e: Exception) {
                e.printStackTrace()
                s.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
