/*
 * An alert with the sign-in success text and one confirm button.
 */
package com.brasanix.base.android.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brasanix.base.forum.android.util.MCResource;

/**
 * Tells the user that today's sign-in worked.
 */
public class RegisterDialog extends AlertDialog {

    public RegisterDialog(Context context) {
        super(context);
        MCResource resource = MCResource.getInstance(context);
        setMessage(resource.getString("mc_forum_sign_success"));
        // The cast picks the listener overload for null, and with no listener the button only
        // dismisses the dialog.
        setButton(BUTTON_POSITIVE, resource.getString("mc_forum_dialog_confirm"), (DialogInterface.OnClickListener) null);
    }

    public void showDialog() {
        show();
    }
}
