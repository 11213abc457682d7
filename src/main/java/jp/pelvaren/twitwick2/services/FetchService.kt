/*
 * Checks the newest mention of the signed-in account and posts a notification when it differs from
 * the one recorded last time. onHandleIntent returns early when notifications are disabled in
 * MyPreference. Otherwise it fetches the mention timeline and asks LatestMentionController whether
 * the first id is new. If so, it posts notification 1, which opens MainActivity with an open_menu
 * extra of mention, and only then records the id in the "fetch" file under "last_mention".
 */
package jp.pelvaren.twitwick2.services

import android.app.IntentService
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference

class FetchService : IntentService("FETCH") {

    override fun onHandleIntent(intent: Intent?) {
        try {
            val myPreference = MyPreference(applicationContext)
            if (!myPreference.notificationEnable) {
                return
            }

            val twitter = TwitterCommon.getTwitterInstance(applicationContext)
            // An empty timeline makes this index throw; the outer catch logs it and no
            // notification is posted.
            val latestMention = twitter.mentionsTimeline[0]
            val latestMentionId = latestMention.id.toString()

            val controller = LatestMentionController()
            // On the first run no id is stored, so any mention counts as new and triggers a
            // notification.
            if (controller.isUpdated(latestMentionId)) {
                val notificationIntent = Intent(applicationContext, MainActivity::class.java)
                notificationIntent.putExtra("open_menu", "mention")
                // CLEAR_TASK together with NEW_TASK clears any existing task, so MainActivity
                // starts fresh with the extra.
                notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK

                // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the
                // new extras are used.
                val contentIntent = PendingIntent.getActivity(applicationContext,
                        0 /* Request code */,
                        notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT)
                val nmc = NotificationManagerCompat.from(applicationContext)
                val builder = NotificationCompat.Builder(application)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDefaults(Notification.DEFAULT_SOUND)
                // Because the id is fixed at 1, a newer mention replaces the previous notification
                // instead of stacking.
                nmc.notify(1, builder
                        .setContentTitle(getString(R.string.notification_mention, "@${latestMention.user.screenName}"))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .build())
                // The id is stored after notify, so a failure before this point keeps the old id
                // and the mention is reported again on the next run.
                controller.storeLastMentionId(latestMentionId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An inner class so it can reach the service's preferences. It reads the stored id once at
     * construction, so isUpdated compares against the value as of that moment.
     */
    inner class LatestMentionController {
        private val lastStoredMentionId: String?

        init {
            lastStoredMentionId = getSharedPreferences("fetch", Context.MODE_PRIVATE).getString("last_mention", null)
        }

        /**
         * Compares the strings by value; when nothing is stored, the null makes any id count as
         * updated.
         */
        fun isUpdated(lastMentionId: String): Boolean {
            try {
                return lastMentionId != lastStoredMentionId
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }

        fun storeLastMentionId(lastMentionId: String) {
            val preferences = this@FetchService.getSharedPreferences("fetch", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString("last_mention", lastMentionId)
            // commit writes synchronously, so the id is on disk before onHandleIntent returns on
            // its worker thread.
            editor.commit()
        }
    }
}
