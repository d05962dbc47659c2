/*
 * Calls SignServiceImpl.getSignIn off the UI thread in doInBackground. onPostExecute then runs on
 * the UI thread and either opens a register dialog or shows the returned code as a toast and
 * shakes the given view.
 */
package com.brasanix.base.android.ui.activity.asyncTaskLoader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.brasanix.base.android.ui.widget.dialog.RegisterDialog;
import com.brasanix.base.forum.android.util.MCAnimationUtils;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.service.impl.SignServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

public class PlugSignAsyncTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private View view;

	public PlugSignAsyncTask(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	protected String doInBackground(Void... params) {
		return new SignServiceImpl(context).getSignIn();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// An empty result counts as success and opens the register dialog; any other string is
		// treated as an error code and converted into a readable message.
		if (StringUtil.isEmpty(result)) {
			RegisterDialog registerDialog = new RegisterDialog(context);
			registerDialog.showDialog();
		} else {
			warnMessageByStr(MCForumErrorUtil.convertErrorCode(context, result));
			MCAnimationUtils.shakeView(view, null);
		}
	}

	private void warnMessageByStr(String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

}
