/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): a banner view of the banner's
   height that shows a solid placeholder once loaded, after initialize and while a network is connected. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

public class AdView extends View implements Ad {
    private final int height;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        height = Math.round(adSize.height * context.getResources().getDisplayMetrics().density);
    }

    public void loadAd() {
        if (AudienceNetworkAds.initialized && AdNetwork.online(getContext())) {
            AdNetwork.later(() -> setBackgroundColor(0xFF7E57C2));
        }
    }

    /** Removes the placeholder that stands for the loaded ad. */
    public void destroy() {
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
