/*
 * Declares two callbacks: one returns a BaseMessageFragment, one invalidates a user list.
 */
package com.brasanix.base.android.ui.activity.delegate;

import com.brasanix.base.android.ui.activity.fragment.BaseMessageFragment;

public interface ChatRetrunDelegate {
	
	public BaseMessageFragment getMessage1Fragment();
	
	public void invalidateUserList();

}
