/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what this app calls.
 * It serves a plain test ad at once, over no network.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
