/*
 * Keeps one shared instance holding two listeners that carry top bar actions in both directions.
 * One side calls the forward listener's open methods and asks it for the current module; the other
 * side reports the download count and module title back through the reverse listener. Each setter
 * replaces the previous listener, so only the latest one is reached, and the getters return null
 * until one is set.
 */
package com.pelmevex.activity.delegate;

import com.pelmevex.android.base.model.AutogenModuleModel;

/**
 * Joins the top bar with the screen in front: the bar calls the screen's listener, and the screen
 * updates the bar through the reverse listener.
 */
public class AutogenTopBarDelegate {

    private static final AutogenTopBarDelegate instance = new AutogenTopBarDelegate();

    private OnAutogenTopBarListener onAutogenTopBarListener;
    private OnAutogenTopBarReverseListener onAutogenTopBarReverseListener;

    public interface OnAutogenTopBarListener {
        void openMusicDownload();

        void openGalleryUpload();

        void openChannelActivity();

        AutogenModuleModel getAutogenModuleModle();
    }

    public interface OnAutogenTopBarReverseListener {
        void updateTopBarMusicBtnNum(int downloadNum);

        void handleTopBarTitle(AutogenModuleModel moduleModel);
    }

    public static AutogenTopBarDelegate getInstance() {
        return instance;
    }

    public OnAutogenTopBarListener getOnAutogenTopBarListener() {
        return onAutogenTopBarListener;
    }

    public void setOnAutogenTopBarListener(OnAutogenTopBarListener onAutogenTopBarListener) {
        this.onAutogenTopBarListener = onAutogenTopBarListener;
    }

    public OnAutogenTopBarReverseListener getOnAutogenTopBarReverseListener() {
        return onAutogenTopBarReverseListener;
    }

    public void setOnAutogenTopBarReverseListener(OnAutogenTopBarReverseListener onAutogenTopBarReverseListener) {
        this.onAutogenTopBarReverseListener = onAutogenTopBarReverseListener;
    }
}
