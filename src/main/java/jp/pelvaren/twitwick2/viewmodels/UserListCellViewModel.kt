/*
 * Binds one user row: setUser copies a User into observable strings for the layout and keeps the
 * User, and a click opens that user's profile screen.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.view.View

import java.util.Locale

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.UserActivity

import twitter4j.User

class UserListCellViewModel(private val context: Context) {
    var profileImageUrl: ObservableField<String> = ObservableField()
    var name: ObservableField<String> = ObservableField()
    var screenName: ObservableField<String> = ObservableField()
    var tweetCount: ObservableField<String> = ObservableField()
    var followerCount: ObservableField<String> = ObservableField()
    private var user: User? = null

    fun setUser(user: User) {
        this.user = user

        profileImageUrl.set(user.biggerProfileImageURL)
        name.set(user.name)
        screenName.set("@" + user.screenName)
        // Formats the count and then the label using the default locale, so 1234 statuses with a
        // label of tweets gives "1234 tweets".
        tweetCount.set(String.format(Locale.getDefault(), "%d %s", user.statusesCount, this.context.getString(R.string.tweets)))
        followerCount.set(String.format(Locale.getDefault(), "%d %s", user.followersCount, this.context.getString(R.string.followers)))
    }

    fun onClick(view: View) {
        val context = view.context
        val intent = Intent(context, UserActivity::class.java)
        // Sends the stored User, which is null if setUser was never called, and NEW_TASK allows
        // the start from a non-Activity context.
        intent.putExtra("user", user)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
