/*
 * Stand-in for the ad SDK's manager: keeps the shown ad slots by tag so that a screen can free them
 * all at once.
 */
package com.brasanix.ad.android.ui.widget.manager;

import com.brasanix.ad.android.ui.widget.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {

    private static final AdManager instance = new AdManager();
    private final Map<String, List<AdView>> adsByTag = new HashMap<String, List<AdView>>();

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void addAd(String tag, AdView adView) {
        List<AdView> ads = adsByTag.get(tag);
        if (ads == null) {
            ads = new ArrayList<AdView>();
            adsByTag.put(tag, ads);
        }
        if (!ads.contains(adView)) {
            ads.add(adView);
        }
    }

    public synchronized void recyclAdByTag(String tag) {
        List<AdView> ads = adsByTag.remove(tag);
        if (ads != null) {
            for (AdView adView : ads) {
                adView.free();
            }
        }
    }
}
