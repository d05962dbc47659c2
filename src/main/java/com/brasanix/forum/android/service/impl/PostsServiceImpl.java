/*
 * Turns the server's notice pages into PostsNoticeModel lists. The at and reply methods differ
 * only in the action they pass to one shared builder. That builder sends page, pageSize and
 * lastTime through HttpUtil.doGet and copies each list entry field by field, including its nested
 * reply content, where type 5 items also get a SoundModel. The three flag getters instead read
 * stored booleans from SharedPreferencesDB by fixed keys; they share only the Context with the
 * network part.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.model.SoundModel;
import com.brasanix.forum.android.model.TopicContentModel;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the logged-in user's notices from the forum server. A refused request gives a list of
 * one notice that carries the error code.
 */
public class PostsServiceImpl implements PostsService {

    private Context context;

    public PostsServiceImpl(Context context) {
        this.context = context;
    }

    public List<PostsNoticeModel> getAtPostsNoticeList(int page, int pageSize, String lastTime) {
        return getNoticeList("notice/at", page, pageSize, lastTime);
    }

    public List<PostsNoticeModel> getReplyPostsNoticeList(int page, int pageSize, String lastTime) {
        return getNoticeList("notice/reply", page, pageSize, lastTime);
    }

    private List<PostsNoticeModel> getNoticeList(String action, int page, int pageSize, String lastTime) {
        // Values go into the query as Java prints them, so a null lastTime is sent as the text
        // null.
        JSONObject json = HttpUtil.doGet(context, action, "page=" + page + "&pageSize=" + pageSize + "&lastTime=" + lastTime);
        List<PostsNoticeModel> list = new ArrayList<PostsNoticeModel>();
        // HttpUtil's connection_fail answer has no rs, so optInt gives 0 and it takes this path
        // too. Callers tell an error apart by a single element whose error code is set.
        if (json.optInt("rs") != 1) {
            PostsNoticeModel error = new PostsNoticeModel();
            error.setErrorCode(json.optString("errcode"));
            list.add(error);
            return list;
        }
        // A missing list yields an empty result, not an error. The null check sits in the loop
        // condition, so the loop just doesn't run.
        JSONArray array = json.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            PostsNoticeModel model = new PostsNoticeModel();
            model.setReplyRemindId(item.optLong("replyRemindId"));
            model.setTopicId(item.optLong("topicId"));
            model.setBoardId(item.optLong("boardId"));
            model.setUserId(item.optLong("userId"));
            model.setTopicSubject(item.optString("topicSubject"));
            model.setReplyNickName(item.optString("replyNickName"));
            model.setReplyDate(item.optString("replyDate"));
            model.setReplyContent(item.optString("replyContent"));
            model.setQuoteContent(item.optString("quoteContent"));
            model.setIcon(item.optString("icon"));
            model.setIconUrl(item.optString("iconUrl"));
            model.setReplyContentList(getContentList(item.optJSONArray("replyContentList")));
            // hasNext is read from the page-level object, not the item, so every notice on one
            // page carries the same value and any element can be checked.
            model.setHasNext(json.optInt("hasNext") == 1);
            list.add(model);
        }
        return list;
    }

    /**
     * Maps a notice's content items in order. A null array gives an empty list, never null.
     */
    private List<TopicContentModel> getContentList(JSONArray array) {
        List<TopicContentModel> list = new ArrayList<TopicContentModel>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            TopicContentModel content = new TopicContentModel();
            content.setType(item.optInt("type"));
            content.setInfor(item.optString("infor"));
            content.setBaseUrl(item.optString("baseUrl"));
            // Only type 5 items get a SoundModel; other types leave it unset.
            if (content.getType() == 5) {
                SoundModel sound = new SoundModel();
                // The path is baseUrl followed directly by infor, e.g. "/snd/" and "a.amr" give
                // "/snd/a.amr", so baseUrl must end with its own separator.
                sound.setSoundPath(content.getBaseUrl() + content.getInfor());
                sound.setSoundTime(item.optLong("soundTime"));
                content.setSoundModel(sound);
            }
            list.add(content);
        }
        return list;
    }

    /**
     * Each flag getter reads one boolean under a fixed key, which must match the key the flag was
     * stored under.
     */
    public boolean getReplyNotificationFlag() {
        return SharedPreferencesDB.getInstance(context).getFlag("reply_notification_flag");
    }

    public boolean getMentionFriendNotificationFlag() {
        return SharedPreferencesDB.getInstance(context).getFlag("mention_friend_notification_flag");
    }

    public boolean getMessageVoiceFlag() {
        return SharedPreferencesDB.getInstance(context).getFlag("message_voice_flag");
    }
}
