/*
 * Binds InfoTopicModel items to rows of the "info_list4_fragment_item" layout, using helpers
 * inherited from InfoListBaseAdapter (view lookup by name, getItem, image loading, the busy flag,
 * startDetailActivity and the adTag, context, mcResource and dataList fields). initViews stores
 * the row's child views in a holder, and initViewsData reads them back, so it depends on initViews
 * having filled that holder first. For each position, initViewsData sets the ad slot, the optional
 * date and counts, the title layout for the source type, the thumbnail and the click handler. The
 * thumbnail URL is kept as the image view's tag, so loadImgByTag can load it later if the list was
 * busy when the row was bound.
 */
package com.pelmevex.info.activity.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.info.activity.fragment.adapter.holder.InfoList4FragmentAdapterHolder;
import com.brasanix.ad.android.ui.widget.AdView;
import com.brasanix.base.forum.android.util.MCDateUtil;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.StringUtil;

import java.util.List;

public class InfoList4FragmentAdapter extends InfoListBaseAdapter<InfoTopicModel,InfoList4FragmentAdapterHolder> {
    
    /**
     * Sent to startDetailActivity on click; for source type 2, the values -12 and -11 make the row
     * show the real title instead of the abbreviated content.
     */
    private long boardId;
    /**
     * Supplies the display options; its display list's isShowTime flag decides whether the date
     * box appears.
     */
    private AutogenModuleModel moduleModel;

    public InfoList4FragmentAdapter(Context context, List<InfoTopicModel> dataList, AutogenModuleModel moduleModel,long boardId,String adTag
            ) {
        super(context, dataList);
        this.moduleModel = moduleModel;
        this.boardId = boardId;
        // adTag is an inherited field, not declared here; showAd reads it when an ad row is bound.
        this.adTag=adTag;
    }

    /**
     * The casts rely on the layout's view types; if a view with one of these names has a different
     * type, the cast throws ClassCastException.
     */
    @Override
    void initViews(View convertView, InfoList4FragmentAdapterHolder holder) {
        holder.setTitleText((TextView) getViewByName(convertView, "title_text"));
        holder.setDateText((TextView) getViewByName(convertView, "date_text"));
        holder.setScanText((TextView) getViewByName(convertView, "scan_text"));
        holder.setDescribeText((TextView) getViewByName(convertView,
                "describe_text"));
        holder.setPreImg((ImageView) getViewByName(convertView, "pre_img"));
        holder.setDataBox((RelativeLayout)getViewByName(convertView, "date_layout"));
        holder.setAdView((AdView) getViewByName(convertView, "ad_view"));
    }

    /**
     * The ad slot shows only where position + 1 is a multiple of 20, so positions 19, 39 and 59
     * get ads and positions 0 to 18 do not.
     */
    @Override
    void initViewsData(View convertView, InfoList4FragmentAdapterHolder holder,int position) {
        //广告
        if(position!=0&&(position+1)% 20==0){
            holder.getAdView().setVisibility(View.VISIBLE);
            // free() runs before showAd so a recycled row drops the ad it held for an earlier
            // position.
            holder.getAdView().free();
            holder.getAdView().showAd(adTag, 8002, position);
        }else{
            holder.getAdView().setVisibility(View.GONE);
            // free() also runs when the slot is hidden, so a row that once showed an ad does not
            // keep it.
            holder.getAdView().free();
        }
        InfoTopicModel infoTopicModel = getItem(position);
        // 是否显示时间
        if (moduleModel.getDisplayList().isShowTime()) {
            // The date box is shown only when the module enables time display.
            holder.getDataBox().setVisibility(View.VISIBLE);
            holder.getDateText().setText(
                    MCDateUtil.convertTime(context,
                            infoTopicModel.getCreateTime(), mcResource));
            // Shows the comment count and the favor count joined by a slash, so 5 comments and 12
            // favors give "5/12".
            holder.getScanText().setText(infoTopicModel.getCommentNum()+"/"+infoTopicModel.getFavorNum());

        } else {
            // The date and count texts are left unchanged; hiding the box is enough.
            holder.getDataBox().setVisibility(View.GONE);
        }
        // Every branch sets the title, because recycled rows keep earlier text otherwise. The
        // default branch shows the title alone, with no line limit.
        switch (infoTopicModel.getSourceType()) {
        case 1:
            holder.getTitleText().setText(infoTopicModel.getTitle());
            holder.getTitleText().setSingleLine(true);
            holder.getDescribeText().setText(infoTopicModel.getContentAbbreviated()
                    + "");
            holder.getDescribeText().setVisibility(View.VISIBLE);
            break;
        case 2:
            // Boards -12 and -11 keep the topic title; any other board puts the abbreviated
            // content in the title view, allowing up to four lines.
            if (boardId == -12||boardId == -11){
                holder.getTitleText().setText(infoTopicModel.getTitle());
            }else{
                holder.getTitleText().setText(infoTopicModel.getContentAbbreviated());
            }
            holder.getTitleText().setSingleLine(false);
            holder.getTitleText().setMaxLines(4);
            holder.getDescribeText().setVisibility(View.GONE);
            break;
         default:
             holder.getTitleText().setText(infoTopicModel.getTitle());
             holder.getTitleText().setSingleLine(false);
             holder.getDescribeText().setVisibility(View.GONE);

        }
        // The URL is built from the base and image path with a "100x100" size, even when the image
        // path is empty.
        String imgUrl = AsyncTaskLoaderImage.formatUrl(infoTopicModel.getBaseUrl()
                + infoTopicModel.getImageUrl(), "100x100");
        
        if(!StringUtil.isEmpty(infoTopicModel.getImageUrl())){
            // The tag carries the URL for loadImgByTag; an empty-string tag marks a row without an
            // image.
            holder.getPreImg().setTag(imgUrl);

        }else{
            holder.getPreImg().setTag("");
        }
       
        if(!StringUtil.isEmpty(infoTopicModel.getImageUrl())){
            holder.getPreImg().setVisibility(View.VISIBLE);
        }else{
            holder.getPreImg().setVisibility(View.GONE);
        }
        // While the list is busy nothing is loaded, and the drawable is cleared so a recycled row
        // does not show the previous item's picture.
        if(!isBusy()){
            loadImageByUrl(imgUrl, holder.getPreImg(),true);
        }else{
            holder.getPreImg().setImageDrawable(null);
        }
        // The listener is set again on every bind, so it captures this row's current position.
        onClickInfoListFragmentAdapterHolder(convertView,position);
    }

    @Override
    String getLayoutName() {
        return "info_list4_fragment_item";
    }

    @Override
    InfoList4FragmentAdapterHolder newHolderInstance() {
        return new InfoList4FragmentAdapterHolder();
    }
    
    public void setInfoTopicList(List<InfoTopicModel> infoTopicModels) {
        // Only the list reference changes; nothing in this method asks the list to redraw.
        this.dataList = infoTopicModels;
    }

    /**
     * 加载图片
     */
    public void loadImgByTag(ImageView imageView) {
        // The view's tag must already be a String; initViewsData sets it to the URL or to the
        // empty string, and the empty string hides the image.
        if (imageView.getTag().equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadImageByUrl((String) imageView.getTag(), imageView,true);
        }
    }
    
    private void onClickInfoListFragmentAdapterHolder(View convertView,final int position){
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startDetailActivity(moduleModel, boardId, position);
            }
        });
    }
    
}
