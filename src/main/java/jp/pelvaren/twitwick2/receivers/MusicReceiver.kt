/*
 * Holds the latest artist, album and track names from received broadcasts in companion fields that
 * any code in the process can read. Each broadcast overwrites all three, so a missing extra sets
 * its field to null.
 */
package jp.pelvaren.twitwick2.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MusicReceiver : BroadcastReceiver() {
    companion object {
        var artist: String? = null
        var album: String? = null
        var track: String? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A broadcast without extras throws here; the catch logs it and the previous values
            // stay.
            val extras = intent.extras!!
            artist = extras.getString("artist")
            album = extras.getString("album")
            track = extras.getString("track")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
