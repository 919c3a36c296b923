/*
 * Fills a level badge inside a container view: looks up the rank record for a numeric level and
 * sets a text label, an optional level image and a background image. When no record is found, the
 * whole container is hidden. The level image goes through ImageLoader.loadWithListener, which
 * hides it if the load fails.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LoadUpdateBean;

import app.log.Logger;
import app.config.PrefsStore;

public final class LevelBadgeHelper {
    public static final LevelBadgeHelper INSTANCE = new LevelBadgeHelper();

    private LevelBadgeHelper() {
    }

    /**
     * Display level badge for given user level
     * 
     * @param context the context
     * @param user_level the user's level as string
     * @param view the view container that holds the badge elements
     */
    public static final void showLevelBadge(Context context, String user_level, View view) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, uncaught,
        // before any view changes.
        LoadUpdateBean.DataLevelRank.Data data = PrefsStore.findLevelRank(Integer.parseInt(user_level));
        if (data != null) {
            final TextView tvLevel = (TextView) view.findViewById(R.id.tv_user_level);
            final ImageView imgLevel = (ImageView) view.findViewById(R.id.img_user_level);
            final ImageView imgLevelBg = (ImageView) view.findViewById(R.id.bg_user_level);

            Logger.requireMessage("LevelRankUtils : Lv " + user_level);

            Logger.requireMessage("LevelRankUtils : " + data.getImg());
            Logger.requireMessage("LevelRankUtils : " + data.getBg());

            // A null getImg() is not "", so it takes this branch. loadWithListener then skips the
            // null url, leaving imgLevel visible with no request.
            if (!"".equals(data.getImg())) {
                tvLevel.setText(user_level);
                imgLevel.setVisibility(View.VISIBLE);
                ImageLoader.loadWithListener(context, data.getImg(), imgLevel);
            } else {
                imgLevel.setVisibility(View.GONE);
                tvLevel.setText("Lv" + user_level);
            }
            // The container and background are set in both branches, whether or not a level image
            // exists.
            view.setVisibility(View.VISIBLE);
            Glide.with(imgLevelBg)
                .load(data.getBg())
                .o(R.color.transparent)
                .m0(R.color.transparent)
                .into(imgLevelBg);
        } else {
            Logger.requireMessage("LevelRankUtils : null");
            view.setVisibility(View.GONE);
        }
    }
}
