/*
 * Loads the app's module config once at startup and keeps the state the screens share: the parsed
 * modules, the board lists by key, the popupActivity and controlBack flags, the screens to finish
 * on exit, the activity observable and whether the app is in front. onCreate fills the lists
 * before any screen starts, so the getters hand out the same filled objects for the app's
 * lifetime. A config that can't be read stops the app with IllegalStateException.
 */
package com.pelmevex.activity.application;

import android.app.Activity;
import android.app.Application;

import com.brasanix.forum.android.model.BoardModel;
import com.pelmevex.activity.observable.ActivityObservable;
import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenModuleModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * The app: holds its module config (res/raw/autogen_config.json), its screens and whether it is in
 * front.
 */
public class AutogenApplication extends Application {

    /**
     * Screens in the order addActivity received them; finishActivities finishes and empties it.
     */
    private final List<Activity> activityList = new ArrayList<Activity>();
    private final ActivityObservable activityObservable = new ActivityObservable();
    private final AutogenBoardModel boardModel = new AutogenBoardModel();
    private final List<AutogenModuleModel> moduleList = new ArrayList<AutogenModuleModel>();
    private boolean popupActivity;
    private boolean controlBack;
    private boolean applicationVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Reads the whole raw resource as one string: the \A delimiter matches only at the
            // start of input, so next() returns everything. The resource is found by name, so a
            // missing file fails here and lands in the catch below.
            JSONObject config = new JSONObject(new Scanner(getResources().openRawResource(getResources()
                    .getIdentifier("autogen_config", "raw", getPackageName())), "UTF-8").useDelimiter("\\A").next());
            // Missing flags default to false.
            popupActivity = config.optBoolean("popupActivity");
            controlBack = config.optBoolean("controlBack");
            // modules, boardMaps and each module's displayList are required and throw when absent;
            // the plain module fields use opt defaults of 0 or empty text.
            JSONArray modules = config.getJSONArray("modules");
            for (int i = 0; i < modules.length(); i++) {
                JSONObject item = modules.getJSONObject(i);
                AutogenModuleModel module = new AutogenModuleModel();
                module.setModuleName(item.optString("moduleName"));
                module.setModuleType(item.optInt("moduleType"));
                module.setListOrBoard(item.optInt("listOrBoard"));
                module.setBoardListKey(item.optString("boardListKey"));
                AutogenModuleModel.DisplayListModel displayList = new AutogenModuleModel.DisplayListModel();
                displayList.setShowTime(item.getJSONObject("displayList").optBoolean("showTime"));
                displayList.setListStyle(item.getJSONObject("displayList").optInt("listStyle"));
                module.setDisplayList(displayList);
                moduleList.add(module);
            }
            // Each key names one board list, the kind of key a module's boardListKey refers to. It
            // maps to that list's boards in file order.
            JSONObject boardLists = config.getJSONObject("boardMaps");
            for (Iterator<String> keys = boardLists.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray boards = boardLists.getJSONArray(key);
                ArrayList<BoardModel> boardList = new ArrayList<BoardModel>();
                for (int i = 0; i < boards.length(); i++) {
                    BoardModel board = new BoardModel();
                    board.setBoardId(boards.getJSONObject(i).optLong("boardId"));
                    board.setBoardName(boards.getJSONObject(i).optString("boardName"));
                    boardList.add(board);
                }
                boardModel.getBoardMaps().put(key, boardList);
            }
        } catch (Exception e) {
            // Any parse error, missing resource or missing required key ends startup here, so no
            // screen runs with a partly read config.
            throw new IllegalStateException("autogen_config can't be read", e);
        }
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Leaves the app: finishes every screen it added.
     */
    public void finishActivities() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared after finishing, so a later call doesn't finish the same screens again.
        activityList.clear();
    }

    public ActivityObservable getActivityObservable() {
        return activityObservable;
    }

    public AutogenBoardModel getBoardModel() {
        return boardModel;
    }

    public List<AutogenModuleModel> getModuleList() {
        return moduleList;
    }

    public boolean isPopupActivity() {
        return popupActivity;
    }

    public boolean isControlBack() {
        return controlBack;
    }

    public boolean isApplicationVisible() {
        return applicationVisible;
    }

    /**
     * Only stored here; callers set it as screens come to the front or leave it.
     */
    public void setApplicationVisible(boolean applicationVisible) {
        this.applicationVisible = applicationVisible;
    }
}
