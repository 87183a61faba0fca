/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad network: nothing
 * loads and nothing shows. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
