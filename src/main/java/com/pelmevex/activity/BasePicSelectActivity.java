package com.pelmevex.activity;

/**
 * Base of the screens that may pick pictures, between the base screen and the channel screens. It
 * has no data of its own to set up.
 */
public abstract class BasePicSelectActivity extends BaseFragmentActivity {

    /**
     * Does nothing; a subclass with data of its own overrides it.
     */
    @Override
    protected void initData() {
    }
}
