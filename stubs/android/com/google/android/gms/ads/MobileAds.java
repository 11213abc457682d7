// Stand-in for Google Mobile Ads (not Google's code): the ad service can't be had here, so
// initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
