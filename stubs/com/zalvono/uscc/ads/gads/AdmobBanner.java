// Stand-in for the ad network's banner (an ad service, not rebuilt here). No ad network is
// reachable, so every banner reports that it failed to load and the container stays empty.
package com.zalvono.uscc.ads.gads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdmobBanner {

    public interface MyBannerListener {
        void OnBannerLoaded();

        void OnBannerFailedToLoad(String error);
    }

    public AdmobBanner(Activity activity, LinearLayout container, MyBannerListener listener, String unitId) {
        listener.OnBannerFailedToLoad("No ad network: banner " + unitId + " not loaded");
    }
}
