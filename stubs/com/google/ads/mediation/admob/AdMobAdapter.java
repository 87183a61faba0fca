/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad network: nothing
 * loads and nothing shows. Only the members this app calls are here.
 */
package com.google.ads.mediation.admob;

/** Named only as the key of the extras bundle in an ad request. */
public final class AdMobAdapter {
}
