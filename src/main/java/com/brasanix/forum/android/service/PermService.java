/*
 * Fetches the permissions, and reads one by type, action and id.
 */
package com.brasanix.forum.android.service;

public interface PermService {

    void getPerm();

    int getPermNum(String type, String action, long id);
}
