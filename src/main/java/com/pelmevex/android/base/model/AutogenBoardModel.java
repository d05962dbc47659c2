package com.pelmevex.android.base.model;

import com.brasanix.forum.android.model.BoardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The boards of the app's config, as lists by key.
 */
public class AutogenBoardModel {

    /**
     * Filled once from the config at start. The getter returns this map itself, so changes made
     * through it are seen everywhere.
     */
    private Map<String, ArrayList<BoardModel>> boardMaps = new HashMap<String, ArrayList<BoardModel>>();

    public Map<String, ArrayList<BoardModel>> getBoardMaps() {
        return boardMaps;
    }
}
