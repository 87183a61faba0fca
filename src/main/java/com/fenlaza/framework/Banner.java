/*
 * Gates and loads AdMob ads through static state shared by the whole process. startTime holds the
 * moment of the last full-screen ad, and -1 means the clock has not started yet. isNeedShows
 * starts the clock lazily, so its first call returns false. showReclamaFullScreen always loads an
 * interstitial but attaches the show-on-load listener only after more than timer seconds have
 * passed; showing the ad then restarts the clock through showedFull. setReklamaBanner builds and
 * loads an inline banner on its own.
 */
package com.fenlaza.framework;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Banner {

    public static long startTime = -1;
    public static long timer = 30; /// sec

    public static void startNewTime(){
        if (startTime == -1)
            showedFull();
    }

    /**
     * Counts whole seconds since startTime and compares strictly. With timer 30, a gap of 30999 ms
     * truncates to 30 and returns false, while 31000 ms gives 31 and returns true.
     */
    public static boolean isNeedShows(){
        startNewTime();

        long currentTime = System.currentTimeMillis();
        long different = (currentTime - startTime)/1000;

        if (different > timer)
           return true;

        return false;
    }

    public static void showedFull(){
        startTime = System.currentTimeMillis();

    }

    public static  AdView  setReklamaBanner(Context context, String adUnitId, AdSize adSize, boolean isParentsApprove, LinearLayout adLayout){


        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdSize(adSize);
        mAdView.setAddStatesFromChildren(isParentsApprove);


        adLayout.addView(mAdView);

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // Every banner request sets the designed-for-families extra to true; only the
        // child-directed tag follows isParentsApprove.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)

                .tagForChildDirectedTreatment(isParentsApprove)
                .build();
        mAdView.loadAd(adRequest);

        return  mAdView;

    }

    public static InterstitialAd  setReklamaBannerFullScreen(Context context, String adUnitId){
        InterstitialAd mInterstitialAd = new InterstitialAd(context);

        mInterstitialAd.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        return mInterstitialAd;
    }

    public static InterstitialAd  showReclamaFullScreen(Context context, String adUnitId){

        InterstitialAd interstitialAd = setReklamaBannerFullScreen(context,adUnitId);
        // When the interval has not passed, the ad still loads but no listener shows it, and the
        // caller gets that instance back.
        if(isNeedShows())
            setAdListener(interstitialAd);
        return  interstitialAd;
    }

    protected static void setAdListener(final InterstitialAd interstitialAd){
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
                // Restarts the interval only after an ad has loaded and been shown, so a failed
                // load leaves isNeedShows true for the next call.
                showedFull();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }
}
