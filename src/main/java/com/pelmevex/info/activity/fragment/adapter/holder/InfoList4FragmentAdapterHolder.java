/*
 * Holds the child views of one InfoList4FragmentAdapter row, which that adapter's initViews fills
 * in and its initViewsData reads back for each bind.
 */
package com.pelmevex.info.activity.fragment.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.ad.android.ui.widget.AdView;

public class InfoList4FragmentAdapterHolder {

    private TextView titleText;

    private TextView dateText;

    /**
     * Its tag holds the thumbnail URL, or the empty string when the item has no image.
     */
    private ImageView preImg;

    /**
     * Shows the comment count and the favor count, for example "5/12".
     */
    private TextView scanText;

    private TextView describeText;

    /**
     * Bound to the "date_layout" view; the adapter shows or hides this whole box depending on the
     * module's time setting.
     */
    private RelativeLayout dataBox;

    /**
     * The ad slot, made visible only on every twentieth row.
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

    public ImageView getPreImg() {
        return preImg;
    }

    public void setPreImg(ImageView preImg) {
        this.preImg = preImg;
    }

    public TextView getScanText() {
        return scanText;
    }

    public void setScanText(TextView scanText) {
        this.scanText = scanText;
    }

    public RelativeLayout getDataBox() {
        return dataBox;
    }

    public void setDataBox(RelativeLayout dataBox) {
        this.dataBox = dataBox;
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
