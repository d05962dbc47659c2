/*
 * Each method builds its action and query, sends them through HttpUtil.doGet and checks rs in the
 * answer. The share call returns the url field. The topic call maps each list entry to an
 * InfoTopicModel in server order.
 */
package com.pelmevex.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.util.HttpUtil;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.service.InfoService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Info topics and share links from the forum server; null where the server refuses.
 */
public class InfoServiceImpl implements InfoService {

    private Context context;

    public InfoServiceImpl(Context context) {
        this.context = context;
    }

    public String getShareLongPicUrl(long topicId, boolean isTopic) {
        // isTopic prints as true or false in the query.
        JSONObject json = HttpUtil.doGet(context, "info/share", "topicId=" + topicId + "&isTopic=" + isTopic);
        // With rs 1 but no url field, optString gives empty text, not null.
        return json.optInt("rs") == 1 ? json.optString("url") : null;
    }

    public List<InfoTopicModel> getInfoTopicList(long boardId, int page, int pageSize) {
        JSONObject json = HttpUtil.doGet(context, "info/topics", "boardId=" + boardId + "&page=" + page + "&pageSize=" + pageSize);
        JSONArray array = json.optJSONArray("list");
        // No connection (no rs), rs other than 1 and a missing list all give null. An empty list
        // gives an empty result, so callers can tell a refusal from a board without topics.
        if (json.optInt("rs") != 1 || array == null) {
            return null;
        }
        List<InfoTopicModel> list = new ArrayList<InfoTopicModel>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            InfoTopicModel topic = new InfoTopicModel();
            topic.setTopicId(item.optLong("topicId"));
            topic.setSourceType(item.optInt("sourceType"));
            topic.setTitle(item.optString("title"));
            topic.setContentAbbreviated(item.optString("contentAbbreviated"));
            topic.setCreateTime(item.optLong("createTime"));
            topic.setCommentNum(item.optInt("commentNum"));
            topic.setFavorNum(item.optInt("favorNum"));
            topic.setBaseUrl(item.optString("baseUrl"));
            topic.setImageUrl(item.optString("imageUrl"));
            list.add(topic);
        }
        return list;
    }
}
