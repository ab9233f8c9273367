// Stand-in for Google Mobile Ads' banner AdView: an empty k1.g holding its ad unit id and size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.BannerSize;
import k1.g;

public final class AdView extends g {
    public String adUnitId;
    public BannerSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be set again here; Google Mobile Ads throws IllegalStateException when the ad unit id is
     * set a second time.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }
}
