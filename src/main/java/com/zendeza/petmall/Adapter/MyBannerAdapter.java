/*
 * Displays banner pages, each a full-size center-cropped ImageView loaded from its entry's url.
 * Each page forwards taps to an optional listener with the position passed in at bind time.
 */
package com.zendeza.petmall.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.zendeza.petmall.Tools.Static;

import java.util.List;

/**
 * Banner pages showing the picture at each url. A video entry shows only what Glide can draw from
 * its url (or the placeholder); there is no player, so setVideoStop() has nothing to stop.
 */
public class MyBannerAdapter extends BannerAdapter<MyBannerAdapter.BannerListBean, MyBannerAdapter.BannerHolder> {
    private final Context context;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class BannerListBean {
        private String url;
        /**
         * Marks an entry as video. Here it only changes the page background.
         */
        private boolean vedio;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isVedio() {
            return vedio;
        }

        public void setVedio(boolean vedio) {
            this.vedio = vedio;
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * The page's only view, which is also the holder's itemView.
         */
        ImageView imageView;

        BannerHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }

    public MyBannerAdapter(Context context, List<BannerListBean> datas, boolean hasVideo) {
        super(datas);
        this.context = context;
    }

    public void setmOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public void setVideoStop() {
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is created in code, not inflated, and fills its parent.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindView(BannerHolder holder, BannerListBean data, final int position, int size) {
        if (data.isVedio()) {
            // The background is set in both branches because holders are reused. A page that
            // showed a video entry must not keep the black background for an image entry.
            holder.imageView.setBackgroundColor(Color.BLACK);
        } else {
            holder.imageView.setBackground(null);
        }
        Static.GlideWithPlaceHolder(context, data.getUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so one set after binding still receives
                // taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
