/*
 * Starts and stops a service on a repeating alarm. set and cancel build matching PendingIntents
 * from the service class and service_id, so cancel removes the alarm that set registered.
 */
package jp.pelvaren.twitwick2.libs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class Scheduler(private val context: Context) {

    /**
     * set
     * Starts the service at duration_time and repeats it every 15 minutes
     */
    operator fun <T>set(launch_service: Class<T>, duration_time: Long, service_id: Int) {
        val intent = Intent(context, launch_service)
        // With FLAG_UPDATE_CURRENT, calling set again with the same class and id replaces the
        // earlier alarm instead of adding a second one.
        val sender = PendingIntent.getService(context, service_id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC counts wall-clock milliseconds and does not wake the device, so duration_time is an
        // absolute time, not a delay.
        am.setRepeating(AlarmManager.RTC, duration_time, AlarmManager.INTERVAL_FIFTEEN_MINUTES, sender)
    }

    /**
     * cancel
     * Cancels the repeating alarm of the service
     */
    fun <T>cancel(launch_service: Class<T>, wake_time: Long, service_id: Int) {
        val intent = Intent(context, launch_service)
        val sender = PendingIntent.getService(context, service_id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(sender)
    }

}
