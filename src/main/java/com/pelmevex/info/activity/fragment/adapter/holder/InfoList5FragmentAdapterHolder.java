/*
 * Holds the views of one InfoList5FragmentAdapter row; only the title, date, description and ad
 * views are filled in by that adapter.
 */
package com.pelmevex.info.activity.fragment.adapter.holder;

import android.widget.TextView;

import com.brasanix.ad.android.ui.widget.AdView;

public class InfoList5FragmentAdapterHolder {

    private TextView titleText;

    private TextView dateText;

    /**
     * InfoList5FragmentAdapter never calls setScanText, so this field stays null for its rows.
     */
    private TextView scanText;

    private TextView describeText;

    /**
     * Freed and shown or hidden on each bind, depending on the row position.
     */
    private AdView adView;
    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public TextView getDateText() {
        return dateText;
    }

    public void setDateText(TextView dateText) {
        this.dateText = dateText;
    }
    
    public TextView getScanText() {
        return scanText;
    }

    public void setScanText(TextView scanText) {
        this.scanText = scanText;
    }

    public TextView getDescribeText() {
        return describeText;
    }

    public void setDescribeText(TextView describeText) {
        this.describeText = describeText;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }
  
    
    
    
}
