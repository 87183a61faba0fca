/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad network: nothing
 * loads and nothing shows. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
