/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad network: nothing
 * loads and nothing shows. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
