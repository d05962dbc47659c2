package com.brasanix.base.android.constant;

/**
 * Marker interface of the forum layer's classes.
 */
public interface MCConstant {
}
