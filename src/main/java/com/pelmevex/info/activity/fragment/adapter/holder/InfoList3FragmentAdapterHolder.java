/*
 * Holds the child views of one list row so they are looked up once and then reused when the row is
 * bound again.
 */
package com.pelmevex.info.activity.fragment.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.ad.android.ui.widget.AdView;

/**
 * A plain mutable container with no logic; each getter returns whatever the matching setter last
 * stored, or null if it was never set.
 */
public class InfoList3FragmentAdapterHolder {
    
    private TextView titleText;
    
    /**
     * topImg appears only in this holder, not in the list-4 or list-5 holders.
     */
    private ImageView topImg;
    
    private TextView dateText;
    
    private TextView describeText;
    
    private ImageView preImg;

    /**
     * The ad slot, which an adapter shows or frees depending on the row position.
     */
    private AdView adView;

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }
    
    public TextView getDescribeText() {
        return describeText;
    }

    public void setDescribeText(TextView describeText) {
        this.describeText = describeText;
    }


    public TextView getDateText() {
        return dateText;
    }

    public void setDateText(TextView dateText) {
        this.dateText = dateText;
    }


    public ImageView getPreImg() {
        return preImg;
    }

    public void setPreImg(ImageView preImg) {
        this.preImg = preImg;
    }

    public ImageView getTopImg() {
        return topImg;
    }

    public void setTopImg(ImageView topImg) {
        this.topImg = topImg;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    
    
}
