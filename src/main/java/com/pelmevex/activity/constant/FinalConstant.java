package com.pelmevex.activity.constant;

/**
 * Marker interface of the app shell's screens.
 */
public interface FinalConstant {
}
