// Stand-in for Google Mobile Ads' InterstitialAd: loads no ad from anywhere; a load completes later on the main looper and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private AdListener mAdListener;
  private boolean mLoaded;

  public InterstitialAd(Context pContext) {
  }

  public void setAdUnitId(String pAdUnitId) {
  }

  public void setAdListener(AdListener pAdListener) {
    mAdListener = pAdListener;
  }

  public void loadAd(AdRequest pAdRequest) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mLoaded = true;
        if (mAdListener != null) {
          mAdListener.onAdLoaded();
        }
      }
    });
  }

  public boolean isLoaded() {
    return mLoaded;
  }

  /**
   * Nothing is shown here; the Google Mobile Ads InterstitialAd shows the loaded ad.
   */
  public void show() {
  }
}
