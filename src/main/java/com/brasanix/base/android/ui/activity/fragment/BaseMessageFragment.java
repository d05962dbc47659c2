package com.brasanix.base.android.ui.activity.fragment;

/**
 * Base of the message list fragments that the chat screen returns to.
 */
public abstract class BaseMessageFragment extends BaseFragment {
}
