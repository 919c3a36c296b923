/*
 * Collects each rank's image, effect and background URL into a download list, then fetches the
 * files one at a time with PRDownloader. Each completion advances the progress bar and starts the
 * next download. The chain ends either at the end of the list with a success result, or at the
 * first error, which hides the bar and starts no further downloads.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.bean.RankTopUpBean;
import com.telteto.vgame.data.StoragePaths;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the VIP-rank art that /Load/update lists in data_rank (each rank's image, effect and
 * background) into files/rank/rank_img|rank_ef|rank_bg/&lt;rank_id&gt;, showing the progress, and
 * reports success ("Success") once every file has arrived, or the first failure.
 */
public final class RankLoader {
    private final Context context;
    private final LoadUpdateBean.DataRank dataRank;

    /**
     * Called once per show: with true and "Success", or with false and the downloader's error
     * text.
     */
    public interface Listener {
        void onResult(boolean success, String message);
    }

    public RankLoader(Context context, LoadUpdateBean.DataRank dataRank) {
        this.context = context;
        this.dataRank = dataRank;
    }

    public void show(ProgressBar progressBar, Listener listener) {
        List<String[]> files = new ArrayList<>();
        for (RankTopUpBean.RankData rank : dataRank.getData()) {
            add(files, rank.getImages(), "rank_img", rank.getRank_id());
            add(files, rank.getEffect(), "rank_ef", rank.getRank_id());
            add(files, rank.getBg(), "rank_bg", rank.getRank_id());
        }
        // The max is at least 1 so an empty list still gives a valid bar; with no files, next
        // finishes at once.
        progressBar.setMax(Math.max(files.size(), 1));
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        next(files, 0, progressBar, listener);
    }

    /**
     * Each entry is {url, target directory, file name}, and the file is named by rank id, so a
     * rank's three files land in three separate directories. An entry missing either its URL or
     * its rank id is skipped.
     */
    private static void add(List<String[]> files, String url, String dir, String rankId) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(rankId)) {
            files.add(new String[]{url, StoragePaths.filesDir + "rank/" + dir, rankId});
        }
    }

    private void next(List<String[]> files, int index, ProgressBar progressBar, Listener listener) {
        // Index reaches size only after the last completion, or immediately when the list is
        // empty.
        if (index == files.size()) {
            progressBar.setVisibility(View.GONE);
            listener.onResult(true, "Success");
            return;
        }
        String[] file = files.get(index);
        PRDownloader.download(file[0], file[1], file[2]).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Progress counts finished files: after file 0 of 6 completes, the bar reads 1 of
                // 6.
                progressBar.setProgress(index + 1);
                next(files, index + 1, progressBar, listener);
            }

            @Override
            public void onError(Error error) {
                progressBar.setVisibility(View.GONE);
                // The error's string form becomes the message, and the remaining files are never
                // requested.
                listener.onResult(false, String.valueOf(error));
            }
        });
    }
}
