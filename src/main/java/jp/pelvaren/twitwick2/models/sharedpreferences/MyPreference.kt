/*
 * Stores the app's user settings in private SharedPreferences files, split by topic: mutes,
 * notification, image handling and font size. The two image flags share one file under different
 * keys. Each property reads its file fresh on every get and writes with apply on every set.
 * Because nothing is cached in the object, a value saved through one instance is seen by any other
 * instance built for the same app.
 */
package jp.pelvaren.twitwick2.models.sharedpreferences

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.TypedValue
import android.widget.TextView

class MyPreference (private val context: Context) {

    companion object {
        private val PREF_NAME_MUTE = "mutes"

        private val PREF_NAME_NOTIFICATION = "notification"

        private val PREF_NAME_HIDE_IMAGE_ON_TWEETS = "hide_image_on_tl"

        private val PREF_NAME_FONT_SIZE = "font_change"

        private val KEY_NAME_IMAGE_ON_TWEETS_HIDE = "hide_image"

        private val KEY_NAME_IMAGE_ON_TWEETS_TAP = "tap_image"

        private val KEY_NAME_FONT_SIZE = "font_size_name"

        private val KEY_NAME_NOTIFICATION = "on_off"

        private val KEY_NAME_MUTE_RETWEET = "retweet"
    }

    /**
     * Defaults to false when never saved, so images show until the user turns hiding on.
     */
    var imageHideEnable: Boolean
        get() = context.getSharedPreferences(PREF_NAME_HIDE_IMAGE_ON_TWEETS, MODE_PRIVATE).getBoolean(KEY_NAME_IMAGE_ON_TWEETS_HIDE, false)
        set(flag) {
            val preferences = context.getSharedPreferences(PREF_NAME_HIDE_IMAGE_ON_TWEETS, MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(KEY_NAME_IMAGE_ON_TWEETS_HIDE, flag)
            editor.apply()
        }

    /**
     * Kept in the same file as the hide flag but under its own key; it also defaults to false.
     */
    var imageTapEnable: Boolean
        get() = context.getSharedPreferences(PREF_NAME_HIDE_IMAGE_ON_TWEETS, MODE_PRIVATE).getBoolean(KEY_NAME_IMAGE_ON_TWEETS_TAP, false)
        set(flag) {
            val preferences = context.getSharedPreferences(PREF_NAME_HIDE_IMAGE_ON_TWEETS, MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(KEY_NAME_IMAGE_ON_TWEETS_TAP, flag)
            editor.apply()
        }

    /**
     * Returns 18 until a size has been saved. It is read again on each access, so callers see a
     * new size right after setFontSize.
     */
    val fontSize: Int
        get() = context.getSharedPreferences(PREF_NAME_FONT_SIZE, MODE_PRIVATE).getInt(KEY_NAME_FONT_SIZE, 18)

    /**
     * A plain function rather than a setter because fontSize is a val. Apply updates the in-memory
     * value at once and writes to disk in the background.
     */
    fun setFontSize(size: Int) {
        val preferences = context.getSharedPreferences(PREF_NAME_FONT_SIZE, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(KEY_NAME_FONT_SIZE, size)
        editor.apply()
    }

    fun changeTextSizeOfTextView(textView: TextView) {
        // The stored number is taken as scale-independent pixels, so the default 18 becomes 18sp
        // and follows the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
    }

    /**
     * Unlike the other flags this defaults to true, so notifications stay on until they are turned
     * off; FetchService checks it before polling.
     */
    var notificationEnable: Boolean
        get() {
            return context.getSharedPreferences(PREF_NAME_NOTIFICATION, MODE_PRIVATE).getBoolean(KEY_NAME_NOTIFICATION, true)
        }
        set(flag) {
            val preferences = context.getSharedPreferences(PREF_NAME_NOTIFICATION, MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(KEY_NAME_NOTIFICATION, flag)
            editor.apply()
        }

    /**
     * Defaults to false, so retweets are not muted until the user enables it.
     */
    var muteRetweetEnable: Boolean
        get() {
            return context.getSharedPreferences(PREF_NAME_MUTE, MODE_PRIVATE).getBoolean(KEY_NAME_MUTE_RETWEET, false)
        }
        set(flag) {
            val preferences = context.getSharedPreferences(PREF_NAME_MUTE, MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(KEY_NAME_MUTE_RETWEET, flag)
            editor.apply()
        }
}
