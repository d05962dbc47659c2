/*
 * Declares the info calls: a share image link for one topic, and one page of a board's topics.
 */
package com.pelmevex.android.service;

import com.pelmevex.android.info.model.InfoTopicModel;

import java.util.List;

public interface InfoService {

    String getShareLongPicUrl(long topicId, boolean isTopic);

    List<InfoTopicModel> getInfoTopicList(long boardId, int page, int pageSize);
}
