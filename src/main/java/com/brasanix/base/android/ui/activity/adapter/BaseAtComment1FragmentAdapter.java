/*
 * Turns a list of reply or mention notices into list rows for a fragment. Each row shows the
 * replier's avatar, the topic subject, the time, the reply body and any quoted text, and the body
 * is either plain text or a stack of text, image and sound views. getView reuses a row's holder,
 * picks which ad slot the position shows, then hands the notice to updateView. Images load
 * asynchronously and reach the views through the shared Handler. The check and reply buttons need
 * two permission results before they open the topic or the reply screen, and the reply screen also
 * gets pageFrom, which getView sets from the fragment's type.
 */
package com.brasanix.base.android.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.ad.android.ui.widget.AdView;
import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.PostsActivity;
import com.brasanix.base.android.ui.activity.ReplyTopicActivity;
import com.brasanix.base.android.ui.activity.adapter.holder.BaseAtComment1FragmentAdapterHolder;
import com.brasanix.base.android.ui.activity.fragment.AtMessage1Fragment;
import com.brasanix.base.android.ui.activity.fragment.CommentMessage1Fragment;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.forum.android.util.MCDateUtil;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.ModuleModel;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.model.SoundModel;
import com.brasanix.forum.android.model.TopicContentModel;
import com.brasanix.forum.android.service.PermService;
import com.brasanix.forum.android.service.impl.PermServiceImpl;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseAtComment1FragmentAdapter extends BaseSoundListAdapter implements MCConstant{

    /**
     * Backing list read directly by getCount, getItem and getItemId. setNoticeList swaps the
     * reference rather than copying entries.
     */
    private List<PostsNoticeModel> noticeList;
    private Handler mHandler;
    private Fragment fragment;
    private String TAG="BaseAtComment1FragmentAdapter";
    /**
     * Slot identifiers handed to showAd, this one for the top ad view and the next for the bottom
     * ad view.
     */
    private int AD_TOP_POSITION;
    private int AD_BOTTOM_POSITION;
    /**
     * Used as a modulus in getView, so it must be nonzero: a zero value throws ArithmeticException
     * for any position above 0, because position 0 short-circuits before the modulus runs.
     */
    private int pageSize;
    private final ModuleModel moduleModel;
    private PermService permService;
    /**
     * 1 when the fragment is a CommentMessage1Fragment and 2 when it is an AtMessage1Fragment. It
     * stays 0 before the first getView or for any other fragment type, and it is passed to the
     * reply screen.
     */
    private long pageFrom;
    public BaseAtComment1FragmentAdapter(Context context, List<PostsNoticeModel> noticeList,Handler mHandler,LayoutInflater inflater,int adPosition,int adBottomPosition,int pageSize,Fragment fragment,ModuleModel moduleModel){
        super(context,fragment.toString(),inflater);
        this.noticeList=noticeList;
        this.mHandler=mHandler;
        this.fragment=fragment;
        this.pageSize=pageSize;
        this.AD_TOP_POSITION=adPosition;
        this.AD_BOTTOM_POSITION=adBottomPosition;
        this.moduleModel=moduleModel;
        this.permService=new PermServiceImpl(context);
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public PostsNoticeModel getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id comes from the notice's replyRemindId rather than from the list position.
        return noticeList.get(position).getReplyRemindId();
    }

    public List<PostsNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<PostsNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAtComment1FragmentAdapterHolder holder;
        if(convertView == null){
            // New rows are inflated without a parent, and their views are looked up once and kept
            // in the holder for reuse.
            convertView = inflater.inflate(resource.getLayoutId("mc_forum_message_base_at_comment1_fragment_item"), null);
            holder = new BaseAtComment1FragmentAdapterHolder();
            initBaseAtComment1FragmentAdapterHolder(convertView, holder);
            convertView.setTag(holder);
        }else{
            holder = (BaseAtComment1FragmentAdapterHolder) convertView.getTag();
        }
        PostsNoticeModel model=getItem(position);
        // Only the first row and the last row of each page carry an ad. With pageSize 10, position
        // 0 shows the top ad, and positions 9, 19 and 29 show the bottom ad. Both ad views are
        // freed first because a recycled row may still hold an ad from an earlier position.
        if(position==0||position%pageSize==pageSize-1){
            holder.getAdTop().free();
            holder.getAdBottom().free();
            if (position==0){
                holder.getAdTop().setVisibility(View.VISIBLE);
                holder.getAdTop().showAd(TAG, AD_TOP_POSITION,position);
                holder.getAdBottom().setVisibility(View.GONE);
            }else {
                holder.getAdTop().setVisibility(View.GONE);
                holder.getAdBottom().setVisibility(View.VISIBLE);
                holder.getAdBottom().showAd(TAG, AD_BOTTOM_POSITION,position);
            }

        }else {
            // Rows without an ad still free and hide both views, since the recycled view may have
            // shown one before.
            holder.getAdTop().free();
            holder.getAdBottom().free();
            holder.getAdTop().setVisibility(View.GONE);
            holder.getAdBottom().setVisibility(View.GONE);
        }
        updateView(model,convertView,holder);
        // This assignment comes after updateView, which is fine because the reply listener reads
        // pageFrom only when clicked.
        if(fragment instanceof CommentMessage1Fragment){
            pageFrom=1;
        }else if(fragment instanceof AtMessage1Fragment){
            pageFrom=2;
        }
        return convertView;
    }

    private  void initBaseAtComment1FragmentAdapterHolder(View convertView,BaseAtComment1FragmentAdapterHolder holder){
        holder.setAdTop((AdView) convertView.findViewById(resource.getViewId("mc_ad_top_box")));
        holder.setIcon((ImageView)convertView.findViewById(resource.getViewId("mc_forum_user_icon_img")));
        holder.setSubject((TextView)convertView.findViewById(resource.getViewId("mc_forum_notice_subject_text")));
        holder.setUserName((TextView)convertView.findViewById(resource.getViewId("mc_forum_notice_user_text")));
        holder.setText((TextView)convertView.findViewById(resource.getViewId("mc_forum_posts_notice_some_reply_text")));
        holder.setTime((TextView)convertView.findViewById(resource.getViewId("mc_forum_notice_time_text")));
        holder.setContentText((TextView)convertView.findViewById(resource.getViewId("mc_forum_notice_content_text")));
        holder.setContentLayout((LinearLayout)convertView.findViewById(resource.getViewId("mc_forum_notice_content_layout")));
        holder.setQuoteText((TextView)convertView.findViewById(resource.getViewId("mc_forum_notice_quote_content_text")));
        holder.setCheckBtn((Button)convertView.findViewById(resource.getViewId("mc_forum_notice_check_btn")));
        holder.setReplyBtn((ImageButton)convertView.findViewById(resource.getViewId("mc_forum_notice_reply_btn1")));
        holder.setAdBottom((AdView) convertView.findViewById(resource.getViewId("mc_ad_box")));
    }

    /**
     * Fills every visible part of a row from one notice and rebinds all three click listeners.
     * This means a recycled row never keeps a listener that points at an older notice.
     */
    private void updateView(final PostsNoticeModel model,View convertView,BaseAtComment1FragmentAdapterHolder holder){
        // When there is no icon, the default head drawable is used. Otherwise the image loads
        // asynchronously from iconUrl plus icon. A recycled row first drops its earlier avatar and
        // the tag that a late load of it would match.
        holder.getIcon().setImageDrawable(null);
        holder.getIcon().setTag(null);
        if(!StringUtil.isEmpty(model.getIcon())){
            updateImageView(holder.getIcon(), model.getIconUrl() + model.getIcon());
        }else{
            // The drawable was cleared above, so the default head shows through as the background.
            holder.getIcon().setBackgroundDrawable(context.getResources().getDrawable(resource.getDrawableId("mc_forum_head")));
        }
        holder.getSubject().setText(model.getTopicSubject());
        holder.getUserName().setText(model.getReplyNickName());
        // When the fragment is neither type, the label is left as it was, which can be text from a
        // recycled row.
        if(fragment instanceof CommentMessage1Fragment){
            holder.getText().setText(resource.getStringId("mc_forum_posts_notice_some_reply"));
        }else if(fragment instanceof AtMessage1Fragment){
            holder.getText().setText(resource.getStringId("mc_forum_posts_at_notice_some_reply"));
        }
        // replyDate is parsed with Long.valueOf, so a non-numeric date throws
        // NumberFormatException while the row is built.
        holder.getTime().setText(MCDateUtil.convertTime(context, Long.valueOf(model.getReplyDate()), resource));
        List<TopicContentModel> contentList=model.getReplyContentList();
        // A non-empty structured content list takes priority. The plain replyContent text is shown
        // only when that list is null or empty.
        if(contentList != null && contentList.size() > 0){
            holder.getContentText().setVisibility(View.GONE);
            holder.getContentLayout().setVisibility(View.VISIBLE);
            updateDetailView(contentList,holder.getContentLayout());
        }else{
            holder.getContentText().setVisibility(View.VISIBLE);
            holder.getContentText().setText(model.getReplyContent());
            holder.getContentLayout().setVisibility(View.GONE);
        }
        if(StringUtil.isEmpty(model.getQuoteContent())){
            holder.getQuoteText().setVisibility(View.GONE);
        }else{
            holder.getQuoteText().setVisibility(View.VISIBLE);
            // The quote goes through the face converter rather than plain setText, so inline
            // emoticon markup is rendered.
            MCFaceUtil.setStrToFace(holder.getQuoteText(), model.getQuoteContent(), context);
        }
        holder.getCheckBtn().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Reading needs both the user-group permission (queried with board id -1) and the
                // board-specific permission to return exactly 1. Any other value shows a warning
                // toast instead.
                if(permService.getPermNum("usergroup", "read", -1l)==1&&permService.getPermNum("boards", "read", model.getBoardId())==1){
                    Intent intent = new Intent(context,PostsActivity.class);
                    intent.putExtra("topicId", model.getTopicId());
                    intent.putExtra("boardId", model.getBoardId());
                    context.startActivity(intent);
                }else{
                    warnMessageByStr(resource.getString("mc_forum_permission_cannot_read_topic"));
                }

            }
        });
        holder.getReplyBtn().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Replying uses the same two-level check with the "reply" action. The reply screen
                // then gets a non-quote reply with an empty postsUserList.
                if(permService.getPermNum("usergroup", "reply", -1l)==1&&permService.getPermNum("boards", "reply", model.getBoardId())==1){
                    Intent intent = new Intent(context, ReplyTopicActivity.class);

                    intent.putExtra("boardId", model.getBoardId());
                    intent.putExtra("topicId", model.getTopicId());
                    intent.putExtra("isQuoteTopic", false);
                    intent.putExtra("pageFrom", pageFrom);
                    intent.putExtra("postsUserList", new ArrayList());
                    context.startActivity(intent);
                }else{
                    warnMessageByStr(resource.getString("mc_forum_permission_cannot_reply_topic"));
                }
            }
        });
        holder.getIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity context or this click throws ClassCastException.
                MCForumHelper.gotoUserInfo((Activity)context, resource, model.getUserId());
            }
        });
    }

    /**
     * Clears the layout and rebuilds one child view per content entry. Type 0 becomes a text view,
     * type 1 an image view and type 5 a sound view from the base class, and any other type adds
     * nothing. The caller in updateView ignores the returned layout.
     */
    private LinearLayout updateDetailView(List<TopicContentModel> contentList,LinearLayout topicContentLayout){
        if(contentList != null && contentList.size() > 0){
            topicContentLayout.setVisibility(View.VISIBLE);
            topicContentLayout.removeAllViews();
            int j=contentList.size();
            for(int i=0;i<j;i++) {
                TopicContentModel topicContent=contentList.get(i);
                View view=null;
                if(topicContent.getType()==0){
                    view=inflater.inflate(resource.getLayoutId("mc_forum_posts_topic_text_item"), null);
                    TextView topicInfoText=(TextView)view.findViewById(resource.getViewId("mc_forum_topic_info_text"));
                    topicInfoText.setText(topicContent.getInfor());
                    // The text set on the line above is replaced by the face-converted version of
                    // the same string.
                    MCFaceUtil.setStrToFace(topicInfoText, topicContent.getInfor(), context);
                }else if(topicContent.getType()==1){
                    view=inflater.inflate(resource.getLayoutId("mc_forum_posts_topic_img_item"), null);
                    final ImageView topicInfoImg=(ImageView)view.findViewById(resource.getViewId("mc_forum_topic_info_img"));
                    // A placeholder is shown straight away and remains if the name is empty,
                    // picture mode is off, or the load yields no usable bitmap.
                    topicInfoImg.setImageResource(resource.getDrawableId("mc_forum_x_img"));
                    final String imageUrl = topicContent.getBaseUrl()+topicContent.getInfor();
                    if(!StringUtil.isEmpty(topicContent.getInfor())){
                        updateContentImage(topicInfoImg, imageUrl);
                    }else{
                        topicInfoImg.setImageResource(resource.getDrawableId("mc_forum_x_img"));
                    }
                } else if(topicContent.getType()== 5){//语音播放
                    SoundModel soundModel = topicContent.getSoundModel();
                    view = getSoundView(soundModel);
                }
                if(view!=null){
                    topicContentLayout.addView(view);
                }
            }
            topicContentLayout.setVisibility(View.VISIBLE);
        }
        return topicContentLayout;
    }
    /**
     * Images only load when the picture mode flag is on. Otherwise the view is left without a
     * loaded image.
     */
    private void updateImageView(final ImageView topicUserImg,final String imgUrl) {
        if(SharedPreferencesDB.getInstance(context).getPicModeFlag()){
            // The URL is stored as the tag before loading starts, so the callback can tell whether
            // this row still belongs to the same avatar when the bitmap arrives.
            topicUserImg.setTag(imgUrl);
            // Avatars are requested at the 100x100 size through formatUrl, not at the raw URL.
            AsyncTaskLoaderImage.getInstance(context).loadAsync(AsyncTaskLoaderImage.formatUrl(imgUrl, "100x100"), new AsyncTaskLoaderImage.BitmapImageCallback() {
                @Override
                public void onImageLoaded(final Bitmap bitmap, String url) {
                    // The callback may run off the main thread, so the bitmap is posted through
                    // mHandler before it touches the view. Recycled bitmaps are skipped, and so
                    // is a bitmap for a row that has since been bound to another notice.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(bitmap != null && !bitmap.isRecycled() && imgUrl.equals(topicUserImg.getTag())){
                                topicUserImg.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Unlike updateImageView, no tag is checked, because updateDetailView inflates a fresh image
     * view on every bind instead of reusing one. Content images are requested at the 320x480 size.
     */
    private void updateContentImage(final ImageView topicUserImg, final String imgUrl) {
        if(SharedPreferencesDB.getInstance(context).getPicModeFlag()){
            AsyncTaskLoaderImage.getInstance(context).loadAsync(AsyncTaskLoaderImage.formatUrl(imgUrl, "320x480"), new AsyncTaskLoaderImage.BitmapImageCallback() {
                @Override
                public void onImageLoaded(final Bitmap bitmap, String url) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Null or recycled bitmaps are skipped, so the placeholder set in
                            // updateDetailView stays in place.
                            if(bitmap != null && !bitmap.isRecycled()){
                                topicUserImg.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Shows a short toast and is used for both permission-denied messages.
     */
    private void warnMessageByStr(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

}
