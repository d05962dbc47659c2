/*
 * Parses the stored push message JSON into PushMessageModel entries, keeping only topicId, title
 * and pushDesc from each element.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.model.PushMessageModel;
import com.brasanix.forum.android.util.MCLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HeartMsgServiceImplHelper {

    /**
     * Reads the stored push messages, a JSON array; null when the JSON can't be read.
     */
    public static List<PushMessageModel> getPushMsgList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<PushMessageModel> list = new ArrayList<PushMessageModel>();
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject rather than optJSONObject: an element that isn't an object throws,
                // and then the whole list is dropped as null, not just that entry.
                JSONObject item = array.getJSONObject(i);
                PushMessageModel model = new PushMessageModel();
                // Missing fields fall back to optLong's 0 and optString's empty string rather than
                // failing.
                model.setTopicId(item.optLong("topicId"));
                model.setTitle(item.optString("title"));
                model.setPushDesc(item.optString("pushDesc"));
                list.add(model);
            }
            return list;
        } catch (JSONException e) {
            // The error is logged under the class name before null is returned, so callers must
            // check for null before iterating.
            MCLogUtil.e("HeartMsgServiceImplHelper", e.toString());
            return null;
        }
    }
}
