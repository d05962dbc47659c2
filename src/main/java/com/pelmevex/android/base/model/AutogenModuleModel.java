package com.pelmevex.android.base.model;

import java.io.Serializable;

/**
 * One module of the app's config: its name and type, whether it opens as a list (1) or channel
 * first (2), the key of its board list, and how its list shows.
 */
public class AutogenModuleModel implements Serializable {

    /**
     * The model travels as an intent extra, so it and DisplayListModel stay Serializable. Changing
     * a serialVersionUID makes instances written before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filled from autogen_config, where a field the config leaves out is empty, 0 or false, but
     * displayList is always set.
     */
    private String moduleName;
    private int moduleType;
    private int listOrBoard;
    private String boardListKey;
    private DisplayListModel displayList;

    public static class DisplayListModel implements Serializable {

        private static final long serialVersionUID = 1L;

        private boolean showTime;
        private int listStyle;

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        /**
         * 4 for the list with images, 5 for the list without.
         */
        public int getListStyle() {
            return listStyle;
        }

        public void setListStyle(int listStyle) {
            this.listStyle = listStyle;
        }
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getListOrBoard() {
        return listOrBoard;
    }

    public void setListOrBoard(int listOrBoard) {
        this.listOrBoard = listOrBoard;
    }

    public String getBoardListKey() {
        return boardListKey;
    }

    public void setBoardListKey(String boardListKey) {
        this.boardListKey = boardListKey;
    }

    public DisplayListModel getDisplayList() {
        return displayList;
    }

    public void setDisplayList(DisplayListModel displayList) {
        this.displayList = displayList;
    }
}
