/*
 * Binds InfoTopicModel items to rows of the "info_list5_fragment_item" layout: a text-only row
 * with no thumbnail, built on InfoListBaseAdapter. initViews stores the title, date, description
 * and ad views in a holder; initViewsData reads them back to set the ad slot, the optional date,
 * the title layout for the source type and the click handler. A click passes the module, the board
 * id and the position to startDetailActivity.
 */
package com.pelmevex.info.activity.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.info.activity.fragment.adapter.holder.InfoList5FragmentAdapterHolder;
import com.brasanix.ad.android.ui.widget.AdView;
import com.brasanix.base.forum.android.util.MCDateUtil;

import java.util.List;

public class InfoList5FragmentAdapter extends
        InfoListBaseAdapter<InfoTopicModel, InfoList5FragmentAdapterHolder> {

    /**
     * Passed to startDetailActivity; for source type 2, -12 and -11 decide between showing the
     * title and the abbreviated content.
     */
    private long boardId;
    private AutogenModuleModel moduleModel;

    public InfoList5FragmentAdapter(Context context, List<InfoTopicModel> dataList,
            AutogenModuleModel moduleModel,long boardId,String adTag) {
        super(context, dataList);
        this.moduleModel = moduleModel;
        this.boardId = boardId;
        // Assigns the inherited adTag field, which showAd uses for ad rows.
        this.adTag=adTag;
    }

    /**
     * Only four views are looked up here, so the holder's scanText is never set by this adapter.
     */
    @Override
    void initViews(View convertView, InfoList5FragmentAdapterHolder holder) {
        holder.setTitleText((TextView) getViewByName(convertView, "title_text"));
        holder.setDateText((TextView) getViewByName(convertView, "date_text"));
        holder.setDescribeText((TextView) getViewByName(convertView,
                "describe_text"));
        holder.setAdView((AdView) getViewByName(convertView, "ad_view"));

    }

    /**
     * An ad appears where position + 1 is divisible by 20, as at positions 19 and 39; free() runs
     * in both branches so recycled rows do not keep an old ad.
     */
    @Override
    void initViewsData(View convertView, InfoList5FragmentAdapterHolder holder,
            int position) {
      //广告
        if(position!=0&&(position+1)% 20==0){
            holder.getAdView().setVisibility(View.VISIBLE);
            holder.getAdView().free();
            holder.getAdView().showAd(adTag, 8002, position);
        }else{
            holder.getAdView().setVisibility(View.GONE);
            holder.getAdView().free();
        }
        InfoTopicModel infoTopicModel = getItem(position);
        // 是否显示时间
        if (moduleModel.getDisplayList().isShowTime()) {
            // Unlike the list-4 adapter, only the date text is toggled here; no comment or favor
            // counts are shown.
            holder.getDateText().setVisibility(View.VISIBLE);
            holder.getDateText().setText(
                    MCDateUtil.convertTime(context,
                            infoTopicModel.getCreateTime(), mcResource));
        } else {
            holder.getDateText().setVisibility(View.GONE);
        }

        // Type 1 shows a one-line title with a description. Type 2 hides the description and
        // allows a title of up to four lines. The default branch shows the title alone, with no
        // line limit.
        switch (infoTopicModel.getSourceType()) {
        case 1:
            holder.getTitleText().setText(infoTopicModel.getTitle());
            holder.getTitleText().setSingleLine(true);
            holder.getDescribeText().setText(infoTopicModel.getContentAbbreviated()
                    + "");
            holder.getDescribeText().setVisibility(View.VISIBLE);
            break;
        case 2:
            // Boards -12 and -11 keep the real title; other boards put the abbreviated content in
            // the title view.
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
        // Re-registered on every bind so the click uses this row's current position.
        onClickInfoListFragmentAdapterHolder(convertView,position);
    }

    @Override
    String getLayoutName() {
        return "info_list5_fragment_item";
    }

    @Override
    InfoList5FragmentAdapterHolder newHolderInstance() {
        return new InfoList5FragmentAdapterHolder();
    }

    public void setInfoTopicList(List<InfoTopicModel> infoTopicModels) {
        // Replaces the backing list reference; this method does no redraw itself.
        this.dataList = infoTopicModels;
    }

    /**
     * 加载图片
     */
    public void loadImgByTag(ImageView imageView) {
        // Expects the tag to be a String; initViewsData here never sets a tag, so the caller must
        // have set one.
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
