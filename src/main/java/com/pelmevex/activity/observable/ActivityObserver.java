/*
 * ActivityObservable forwards a screen's create, save and back events to these package-private
 * methods. Each observer keeps its own exit dialog. Whether that dialog is showing goes into the
 * saved Bundle and reopens it on create; confirming it finishes every screen the application
 * added.
 */
package com.pelmevex.activity.observable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brasanix.base.forum.android.util.MCResource;
import com.pelmevex.activity.application.AutogenApplication;

/**
 * Watches one screen: back on the app's last screen asks whether to leave the app, and that
 * question comes back after the screen is recreated.
 */
public class ActivityObserver {

    /**
     * Bundle key; onSaveInstanceState writes it and onCreate reads it back, so both must use this
     * same name.
     */
    private static final String EXIT_DIALOG_SHOWING = "exitDialogShowing";

    private final Activity activity;
    private AlertDialog exitDialog;

    public ActivityObserver(Activity activity) {
        this.activity = activity;
    }

    void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(EXIT_DIALOG_SHOWING)) {
            showExitDialog();
        }
    }

    void onSaveInstanceState(Bundle outState) {
        // Saves false when no dialog was ever shown for this observer.
        outState.putBoolean(EXIT_DIALOG_SHOWING, exitDialog != null && exitDialog.isShowing());
    }

    boolean onBack() {
        // On any screen that isn't the task root, this returns false so the caller handles back
        // normally.
        if (!activity.isTaskRoot()) {
            return false;
        }
        showExitDialog();
        // Returning true tells the caller back was taken, so the screen stays while the dialog
        // asks.
        return true;
    }

    private void showExitDialog() {
        MCResource resource = MCResource.getInstance(activity);
        // Each call builds and shows a new dialog and replaces the stored one. Cancel has no
        // listener, so it only closes the dialog.
        exitDialog = new AlertDialog.Builder(activity)
                .setMessage(resource.getString("mc_forum_exit_app"))
                .setPositiveButton(resource.getStringId("mc_forum_dialog_confirm"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((AutogenApplication) activity.getApplication()).finishActivities();
                    }
                })
                .setNegativeButton(resource.getStringId("mc_forum_dialog_cancel"), null)
                .show();
    }
}
