package app.layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a chapter movie row: cover, map, play and score images, video cover and loading images, texts and the player.
 */
public final class MovieBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imgCover;
    public final ImageView imgMap;
    public final ImageView imgPlay;
    public final ImageView imgScore;
    public final ImageView imgVdoCover;
    public final ImageView imgVdoLoading;
    public final TextView tvMovieDesc;
    public final TextView tvMovieName;
    public final TextView tvProgress;
    public final PlayerView videoView;
    public MovieBinding(ConstraintLayout rootLayout, ImageView imgCover, ImageView imgMap, ImageView imgPlay, ImageView imgScore, ImageView imgVdoCover, ImageView imgVdoLoading, TextView tvMovieDesc, TextView tvMovieName, TextView tvProgress, PlayerView videoView) {
        this.rootLayout = rootLayout;
        this.imgCover = imgCover;
        this.imgMap = imgMap;
        this.imgPlay = imgPlay;
        this.imgScore = imgScore;
        this.imgVdoCover = imgVdoCover;
        this.imgVdoLoading = imgVdoLoading;
        this.tvMovieDesc = tvMovieDesc;
        this.tvMovieName = tvMovieName;
        this.tvProgress = tvProgress;
        this.videoView = videoView;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
