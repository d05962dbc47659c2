package com.pelmevex.activity.observable;

import android.database.Observable;
import android.os.Bundle;

/**
 * The app's screens' observers, told of a screen's creation, saved state and back.
 */
public class ActivityObservable extends Observable<ActivityObserver> {

    /**
     * Only a registered observer is told; an unregistered one is skipped without notice.
     */
    public void notifyActivityCreate(ActivityObserver observer, Bundle savedInstanceState) {
        if (mObservers.contains(observer)) {
            observer.onCreate(savedInstanceState);
        }
    }

    public void notifyActivitySaveInstanceState(ActivityObserver observer, Bundle outState) {
        if (mObservers.contains(observer)) {
            observer.onSaveInstanceState(outState);
        }
    }

    /**
     * @return whether the observer took the back press
     */
    public boolean notifyActivityDestory(ActivityObserver observer) {
        // Returns false for an unregistered observer, which is never asked.
        return mObservers.contains(observer) && observer.onBack();
    }
}
