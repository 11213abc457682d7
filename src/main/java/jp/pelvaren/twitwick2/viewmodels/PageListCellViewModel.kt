/*
 * Turns one Page into a list row. The constructor decides image visibility and the title once. A
 * tap opens either the linked tweet in DetailActivity or the page URL in an outside viewer.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.net.Uri
import android.view.View
import android.widget.Toast

import java.util.Locale

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.models.Page
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.ui.detail.DetailActivity

import rx.Subscriber

class PageListCellViewModel(context: Context, private val page: Page) {
    var imageVisibility : ObservableInt
    var imageUrl : ObservableField<String>? = null
    var title : ObservableField<String>

    init {
        // Both a null and an empty og image hide the image and leave imageUrl null.
        if(page.ogImage != null && page.ogImage != "") {
            imageVisibility = ObservableInt(View.VISIBLE)
            imageUrl = ObservableField(page.ogImage!!)
        } else {
            imageVisibility = ObservableInt(View.GONE)
        }

        title = ObservableField()
        // A page tied to a tweet shows "<screenName> <localized tweet label>". Otherwise it shows
        // the og title, which may itself be null.
        if(page.screenName != null) {
            title.set(String.format(Locale.getDefault(),"%s %s", page.screenName, context.getString(R.string.tweet)))
        } else {
            title.set(page.ogTitle)
        }
    }

    fun onClick(view: View) {
        val context = view.context

        // A positive statusId means the page is a tweet, which is fetched and opened in
        // DetailActivity. A statusId of 0 or below falls back to opening page.url with
        // ACTION_VIEW.
        if(page.statusId > 0) {
            Tweet.loadTweet(context, page.statusId).subscribe(object : Subscriber<Tweet>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    Toast.makeText(context, R.string.error_load_tweets, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(tweet: Tweet) {
                    val intent = Intent(context, DetailActivity::class.java)
                    intent.putExtra("tweet", tweet)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            })
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
