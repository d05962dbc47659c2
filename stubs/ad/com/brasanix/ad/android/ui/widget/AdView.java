/*
 * Stand-in for the ad SDK's ad slot: the real ad service can't be had here. A shown slot draws a
 * plain placeholder with the word Ad; a freed one draws nothing.
 */
package com.brasanix.ad.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brasanix.ad.android.ui.widget.manager.AdManager;

public class AdView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shown;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the ad of an ad position on the row at index; tag groups the slots that are recycled
     * together.
     */
    public void showAd(String tag, int position, int index) {
        shown = true;
        AdManager.getInstance().addAd(tag, this);
        requestLayout();
        invalidate();
    }

    public void free() {
        shown = false;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                shown ? (int) (48 * getResources().getDisplayMetrics().density) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shown) {
            return;
        }
        paint.setColor(Color.rgb(255, 224, 130));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(66, 66, 66));
        paint.setTextSize(getHeight() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}
