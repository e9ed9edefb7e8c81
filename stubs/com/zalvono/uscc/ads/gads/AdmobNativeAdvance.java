// Stand-in for the ad network's native ad (an ad service, not rebuilt here). No ad network is
// reachable: it loads nothing and leaves the frame empty.
package com.zalvono.uscc.ads.gads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdmobNativeAdvance {
    public AdmobNativeAdvance(Activity activity, FrameLayout frameLayout) {
    }
}
