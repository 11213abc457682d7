/*
 * Formats how long ago a Date was as a localized string in the largest fitting unit (seconds,
 * minutes, hours or days), and joins strings with a separator.
 */
package jp.pelvaren.twitwick2.libs

import android.content.Context
import jp.pelvaren.twitwick2.R
import java.util.Date

object Util {

    fun getBeforeTime(context: Context, date: Date): String {
        try {
            val current: Long = System.currentTimeMillis()
            val pastTime = date.time
            // Integer division truncates, so a date 150 seconds old gives diffSeconds 150, and the
            // minutes branch then yields 2.
            val diffSeconds = (current - pastTime) / 1000
            val timeWord: String
            val unitTime: Long
            // A date in the future gives a negative difference, which falls into this seconds
            // branch.
            if (diffSeconds < 60) {
                unitTime = diffSeconds
                timeWord = context.getString(R.string.time_past_seconds, unitTime)
            } else if (diffSeconds < 3600) {
                unitTime = diffSeconds / 60
                timeWord = context.getString(R.string.time_past_minutes, unitTime)
            } else if (diffSeconds < 86400) {
                unitTime = diffSeconds / 60 / 60
                timeWord = context.getString(R.string.time_past_hours, unitTime)
            } else {
                unitTime = diffSeconds / 60 / 60 / 24
                timeWord = context.getString(R.string.time_past_days, unitTime)
            }
            return timeWord
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    fun join(list: Collection<String>, with: String): String {
        val sb = StringBuilder()
        var flag = 0
        for (item in list) {
            // flag counts the items seen, so the separator goes before every item but the first:
            // ["a","b"] joined with "," gives "a,b", and an empty list gives an empty string.
            if (flag++ != 0) sb.append(with)
            sb.append(item)
        }
        return sb.toString()
    }
}
