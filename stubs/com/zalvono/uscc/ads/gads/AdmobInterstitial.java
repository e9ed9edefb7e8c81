// Stand-in for the ad network's interstitial (an ad service, not rebuilt here). No ad network is
// reachable: loading reports that it failed, and no ad is ever loaded or shown.
package com.zalvono.uscc.ads.gads;

import android.app.Activity;
import android.content.Context;

public class AdmobInterstitial {

    public interface MyInterstitialAdListener {
        void OnAdLoaded();

        void OnAdFailedToLoad();

        void OnAdDismissed();

        void OnAdFailedToShowContent();
    }

    public MyInterstitialAdListener listener;

    public AdmobInterstitial(Context context, Activity activity, MyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAdmobInterstitial(String unitId) {
        listener.OnAdFailedToLoad();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAdmobInterstitial() {
        listener.OnAdFailedToShowContent();
    }
}
