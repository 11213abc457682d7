/*
 * Backs the settings screen by mirroring four on/off preferences from MyPreference into
 * ObservableBoolean fields for data binding. It registers itself as the change callback on each
 * field, so a toggle writes the values back. Construction also loads the signed-in User in the
 * background, and the profile click handlers pass that User on, sending null until it arrives. The
 * other handlers open the block and mute lists, pick a font size, clear the disc cache off the
 * main thread, and log out.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.os.AsyncTask
import android.view.View
import android.widget.Toast

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.EditProfileActivity
import jp.pelvaren.twitwick2.activities.LoginActivity
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.activities.UsersActivity
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.models.Auth
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile

import rx.Subscriber

import twitter4j.User

class PreferenceViewModel(private val activity: Activity) : Observable.OnPropertyChangedCallback() {

    /**
     * Null until the load in init delivers a user or setUser is called, and the confirm and edit
     * handlers send it as it stands.
     */
    private var user: User? = null
    private val myPreference: MyPreference
    var notification: ObservableBoolean
    var muteRetweet: ObservableBoolean
    var hideImageOnTweets: ObservableBoolean
    var zoomImageOnTweets: ObservableBoolean

    init {
        this.myPreference = MyPreference(activity)
        val profile = MyProfile(activity)
        // Once the stored profile is read, fetch the signed-in user by screen name
        profile.load().subscribe(object : Subscriber<Boolean>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            // The emitted Boolean is ignored, and screenName must be non-null by this point or the
            // !! throws.
            override fun onNext(aBoolean: Boolean?) {
                UserWrapper.loadUser(activity, profile.screenName!!).subscribe(object : Subscriber<User>() {
                    override fun onCompleted() {

                    }

                    // Load failures are dropped, so user keeps whatever value it already had.
                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(user: User) {
                        this@PreferenceViewModel.user = user
                    }
                })
            }
        })
        // Each field starts from the stored preference and is then observed by this object, so
        // every later toggle reaches onPropertyChanged.
        this.notification = ObservableBoolean(myPreference.notificationEnable)
        this.notification.addOnPropertyChangedCallback(this)
        this.muteRetweet = ObservableBoolean(myPreference.muteRetweetEnable)
        this.muteRetweet.addOnPropertyChangedCallback(this)
        this.hideImageOnTweets = ObservableBoolean(myPreference.imageHideEnable)
        this.hideImageOnTweets.addOnPropertyChangedCallback(this)
        this.zoomImageOnTweets = ObservableBoolean(myPreference.imageTapEnable)
        this.zoomImageOnTweets.addOnPropertyChangedCallback(this)
    }

    fun setUser(user: User) {
        this.user = user
    }

    /**
     * Ignores which observable fired and writes all four values back, so toggling one switch also
     * rewrites the other three with their unchanged values.
     */
    override fun onPropertyChanged(observable: Observable, i: Int) {
        myPreference.notificationEnable = notification.get()
        myPreference.muteRetweetEnable = muteRetweet.get()
        myPreference.imageHideEnable = hideImageOnTweets.get()
        myPreference.imageTapEnable = zoomImageOnTweets.get()
    }

    fun onClickConfirmProfile(view: View) {
        val intent = Intent(activity, UserActivity::class.java)
        intent.putExtra("user", user)
        activity.startActivity(intent)
    }

    fun onClickEditProfile(view: View) {
        val intent = Intent(activity, EditProfileActivity::class.java)
        intent.putExtra("user", user)
        activity.startActivity(intent)
    }

    fun onClickBlockingUsers(view: View) {
        val intent = Intent(activity, UsersActivity::class.java)
        intent.putExtra("mode", UsersActivity.Mode.BLOCKS)
        activity.startActivity(intent)
    }

    fun onClickMutingUsers(view: View) {
        val intent = Intent(activity, UsersActivity::class.java)
        intent.putExtra("mode", UsersActivity.Mode.MUTES)
        activity.startActivity(intent)
    }

    fun onClickChangeFontSize(view: View) {
        val fontSizes = activity.resources.getStringArray(R.array.font_sizes)
        val builder = AlertDialog.Builder(activity)
        val currentFontSize = myPreference.fontSize.toString()
        // Preselects the entry whose text equals the stored size as a string; if none matches,
        // index stays 0 and the first entry is preselected.
        var index = 0
        for (i in fontSizes.indices) {
            if (fontSizes[i] == currentFontSize) {
                index = i
                break
            }
        }
        builder.setTitle(activity.getString(R.string.font_size_change_dialog))
        builder.setSingleChoiceItems(fontSizes, index) { dialog, which ->
            val size = Integer.parseInt(fontSizes[which])
            myPreference.setFontSize(size)
            dialog.dismiss()
        }
        builder.show()
    }

    fun onClickClearCache(view: View) {
        object : AsyncTask<Void, Void, Void>() {

            /**
             * Runs off the main thread, and a failure is only logged, so onPostExecute still shows
             * the done message.
             */
            override fun doInBackground(vararg params: Void): Void? {
                try {
                    DiscCache.clearCache(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                try {
                    Toast.makeText(activity, activity.getString(R.string.clear_cache_done), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }.execute()
    }

    fun onClickLogout(view: View) {
        // The !! makes a null Auth instance throw before the token or the profile is cleared.
        val auth = Auth.getInstance(activity)!!
        auth.clearAccessToken()
        val context = view.context
        // Saves the profile with the image URL, nickname and screen name all set to null.
        val profile = MyProfile(context)
        profile.imageUrl = null
        profile.nickname = null
        profile.screenName = null
        profile.save()
        val intent = Intent(activity, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the back stack so Back cannot return to signed-in
        // screens, and finish also ends this activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
