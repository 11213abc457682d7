/*
 * Registers the default bootstrap icon sets and initializes Mobile Ads once at application start,
 * before any activity is created.
 */
package jp.pelvaren.twitwick2

import android.app.Application

import com.beardedhen.androidbootstrap.TypefaceProvider
import com.google.android.gms.ads.MobileAds

class TwitwickApp : Application() {

    override fun onCreate() {
        super.onCreate()
        TypefaceProvider.registerDefaultIconSets()
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
    }

}
