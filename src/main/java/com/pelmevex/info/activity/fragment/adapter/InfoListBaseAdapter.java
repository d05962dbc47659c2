/*
 * Gives the topic list adapters their shared parts: rows counted and fetched from the caller's
 * dataList, recycled row views, a busy flag for scrolling, image loading that drops late results,
 * and opening the detail screen. Subclasses name the layout, create a holder, find its views once
 * and bind a position's data each time getView runs. The adapter holds the caller's list by
 * reference, so the caller changes it and then calls notifyDataSetChanged.
 */
package com.pelmevex.info.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.pelmevex.activity.BaseDetailActivity;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.info.model.InfoTopicModel;

import java.util.List;

/**
 * Base of the info topic lists: rows from the layout that getLayoutName names, each with a holder H
 * that initViews fills once and initViewsData binds.
 */
public abstract class InfoListBaseAdapter<T extends InfoTopicModel, H> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    protected MCResource mcResource;
    protected String adTag;
    private boolean busy;
    /**
     * Image callbacks arrive on the loader's thread, so results are posted through this
     * main-thread handler before any view is touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InfoListBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.mcResource = MCResource.getInstance(context);
    }

    abstract void initViews(View convertView, H holder);

    abstract void initViewsData(View convertView, H holder, int position);

    abstract String getLayoutName();

    abstract H newHolderInstance();

    public int getCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever the list changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            // Inflated without a parent, so the row layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(mcResource.getLayoutId(getLayoutName()), null);
            holder = newHolderInstance();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            // Every recycled row came from the branch above, so its tag holds this adapter's
            // holder type.
            holder = (H) convertView.getTag();
        }
        initViewsData(convertView, holder, position);
        return convertView;
    }

    protected View getViewByName(View view, String name) {
        return view.findViewById(mcResource.getViewId(name));
    }

    /**
     * True while the list scrolls: rows then put off loading their images.
     */
    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Loads the image for the view whose tag is still that URL when it arrives; showOnLoad makes
     * the view visible then.
     */
    protected void loadImageByUrl(final String url, final ImageView imageView, final boolean showOnLoad) {
        // An empty-string tag marks a view with no image, and nothing is requested. Rows set the
        // tag to the URL before calling, since the result is matched against it.
        if ("".equals(imageView.getTag())) {
            return;
        }
        AsyncTaskLoaderImage.getInstance(context).loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {
            public void onImageLoaded(final Bitmap bitmap, String loadedUrl) {
                handler.post(new Runnable() {
                    public void run() {
                        // The tag check drops a bitmap that arrives after the row was re-bound.
                        // For example, a view tagged a.jpg and then re-bound to b.jpg ignores the
                        // late a.jpg. A failed load gives null and leaves the view unchanged.
                        if (bitmap != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                            if (showOnLoad) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the detail screen with the module, the board and the topicId of the row at position as
     * extras.
     */
    protected void startDetailActivity(AutogenModuleModel moduleModel, long boardId, int position) {
        Intent intent = new Intent(context, BaseDetailActivity.class);
        intent.putExtra("autogenModuleModel", moduleModel);
        intent.putExtra("boardId", boardId);
        intent.putExtra("topicId", getItem(position).getTopicId());
        context.startActivity(intent);
    }
}
