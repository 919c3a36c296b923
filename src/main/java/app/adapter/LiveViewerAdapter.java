/*
 * Shows live viewers in a RecyclerView that uses a single row layout. The row count comes from
 * viewerCount, capped at 200, rather than from the list size. Each bind reads the viewer at its
 * position and loads the avatar, crown, name, rank icon and avatar frame. Row taps report the
 * bound position to ViewerClickListener when one is set.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.data.AppPreferences;

import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import java.util.ArrayList;

public class LiveViewerAdapter extends RecyclerView.Adapter {

    /**
     * Every element is cast to LiveUserViewBean.DataBean when bound.
     */
    public ArrayList viewers = new ArrayList<>();

    public ViewerClickListener viewerClickListener;

    /**
     * Independent of the list size. If it exceeds the list, binding the extra positions throws
     * inside the try block, the exception is printed, and those rows keep whatever their views
     * already showed.
     */
    public int viewerCount = 0;

    public Context context;

    public LiveViewerAdapter(Context context, ArrayList viewers) {
        this.context = context;
        // Copies the caller's elements into this adapter's own list, so later additions or
        // removals in the caller's list do not reach it.
        this.viewers.addAll(viewers);
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public int getItemCount() {
        // Example: a count of 150 shows 150 rows, while 350 shows 200.
        return viewerCount<200?viewerCount:200;
    }

    public class ViewerHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView avatarImage,vipImage,vipRankImage,avatarFrameImage;
        public TextView nameText;

        public ViewerHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            avatarImage = (ImageView) rootView.findViewById(R.id.icon);
            nameText = (TextView) rootView.findViewById(R.id.mTvName);
            vipImage = (ImageView) rootView.findViewById(R.id.img_vip);
            vipRankImage = (ImageView) rootView.findViewById(R.id.img_vip_rank);
            avatarFrameImage =(ImageView) rootView.findViewById(R.id.img_avatar_frame);
        }
    }

    private ViewerClickListener getViewerClickListener() {
        return viewerClickListener;
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {


        if (holder instanceof ViewerHolder) {
            ViewerHolder viewerHolder = (ViewerHolder) holder;
            try {
                // Bots, marked by isBot "1", load their logo through the logging loader with a
                // tag. Everyone else gets a circular thumbnail.
                if(TextUtils.equals("1",((LiveUserViewBean.DataBean)viewers.get(position)).getIsBot())){
                    GlideImageLoader.loadWithLogging(context, ((LiveUserViewBean.DataBean)viewers.get(position)).getUser_logo(), viewerHolder.avatarImage, "BotAvatar[view]");
                }else {
                    GlideImageLoader.loadCircleThumbnail(context, ((LiveUserViewBean.DataBean)viewers.get(position)).getUser_logo(), viewerHolder.avatarImage);
                }
                UserDisplayUtils.setCrownIcon(viewerHolder.vipImage, ((LiveUserViewBean.DataBean)viewers.get(position)).getIs_vip());

                viewerHolder.nameText.setText(((LiveUserViewBean.DataBean)viewers.get(position)).getUser_name());
                // The rank icon path is looked up in AppPreferences from the viewer's VIP rank and
                // the "img" kind.
                GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(((LiveUserViewBean.DataBean)viewers.get(position)).getVip_rank(),"img"), viewerHolder.vipRankImage);
                String bubbleUrl=((LiveUserViewBean.DataBean)viewers.get(position)).getVip_rank_image();
                // A null frame URL skips loading and hides the frame. An empty URL is passed to
                // the loader, then the frame is hidden. INVISIBLE keeps the frame's space in the
                // layout.
                if (bubbleUrl != null) {
                    GlideImageLoader.loadFitCenterAuto(context, bubbleUrl,viewerHolder.avatarFrameImage);
                    if(TextUtils.isEmpty(bubbleUrl)){
                        viewerHolder.avatarFrameImage.setVisibility(View.INVISIBLE);
                    }else {
                        viewerHolder.avatarFrameImage.setVisibility(View.VISIBLE);
                    }
                }else {
                    viewerHolder.avatarFrameImage.setVisibility(View.INVISIBLE);
                }
                // The click reports the position captured at bind time, not the holder's current
                // adapter position.
                viewerHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getViewerClickListener() != null) {
                            getViewerClickListener().onViewerClick(position);
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                       int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_view_user, parent, false);
        return new ViewerHolder(view);


    }

    public interface ViewerClickListener {
        void onViewerClick(int position);
    }

    public void setViewerClickListener(ViewerClickListener listener) {
        this.viewerClickListener = listener;
    }
}
