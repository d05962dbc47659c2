package com.brasanix.base.android.ui.activity;

import android.app.Activity;

/**
 * A user's page; opened with the extra userId. This screen belongs to the larger program: here it only opens.
 */
public class UserHomeActivity extends Activity {
}
