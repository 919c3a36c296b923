/*
 * Fetches the gift list from the server and caches the animation files it references in local
 * storage. A load method creates a BasePresenter, attaches this object as its view and requests
 * the gift-effect endpoint; the parsed GiftLiveBean arrives later in onSuccess. onSuccess walks
 * each gift's sub-gift entries. For each animated, non-gif entry not yet recorded as downloaded,
 * it appends the name and link to zipNames and zipLinks and starts a PRDownloader download into
 * the zip folder under StoragePaths.filesDir. A completed download sets a Prefs flag, so later
 * lists skip that file.
 */
package app.util;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import app.log.Logger;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.data.StoragePaths;
import com.telteto.vgame.data.UrlConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftListPresenter implements BaseView {
    /**
     * Replaced on every load call; the view callbacks come back through it.
     */
    public BasePresenter presenter;
    public Context context;
    /**
     * gifts holds the last fetched list. zipNames and zipLinks gain one entry per requested
     * download and are not cleared between responses.
     */
    public List gifts, zipNames = new ArrayList<String>(), zipLinks = new ArrayList<String>();
    public ArrayList final_names = new ArrayList();
    /**
     * Stripped from response URLs in onSuccess before the endpoint path is matched.
     */
    public String baseUrl = "";

    public GiftListPresenter(Context context) {
        this.context = context;
    }

    public void loadGiftList() {
        // Allows every operation, including network and disk access, on the calling thread until
        // the policy is changed again.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        presenter = new BasePresenter();
        presenter.attachView(this);
        HashMap params = ParamsBuilder.getBaseParams();
        presenter.loadNetData(UrlConfig.getMainUrl() + "/Gift/giftList_effect", params, GiftLiveBean.class, true);
    }

    public void loadGiftListByType(String type) {
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        presenter = new BasePresenter();
        presenter.attachView(this);

        // The live tag uses the API host, the watch tag uses the web host, and any other type uses
        // the main host. A null type throws here.
        if (type.equals(RoomTags.getLiveTag())) {
            HashMap params = ParamsBuilder.getBaseParams();
            presenter.loadNetData(UrlConfig.getApiUrl() + "/Gift/giftList_effect", params, GiftLiveBean.class, true);
        } else if (type.equals(RoomTags.getLiveWatchTag())) {
            HashMap params = ParamsBuilder.getBaseParams();
            presenter.loadNetData(UrlConfig.getWebUrl() + "/Gift/giftList_effect", params, GiftLiveBean.class, true);
        } else {
            HashMap params = ParamsBuilder.getBaseParams();
            presenter.loadNetData(UrlConfig.getMainUrl() + "/Gift/giftList_effect", params, GiftLiveBean.class, true);
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String url, String msg, Object params) {

    }

    @Override
    public void onSuccess(String url, Object o) {

        // Removes each known base URL so the endpoint path matches whichever host served it. For
        // example, the main URL plus "/Gift/giftList_effect" becomes "/Gift/giftList_effect".
        String endUrl = url.replace(baseUrl, "").replace(UrlConfig.getMainUrl(), "").replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "");
        switch (endUrl) {
            case "/Gift/giftList_effect":
                try {
                    // A failed cast or a null data list falls to the outer catch and abandons the
                    // whole response.
                    GiftLiveBean rep = (GiftLiveBean) o;
                    gifts = rep.getData();
                    // An entry that throws is logged and skipped; the rest of the list is still
                    // processed.
                    for (int i = 0; i < gifts.size(); i++) {
                    try {
                        for (int j = 0; j < ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().size(); j++) {
                            try {
                            // Animated gifts that are not plain gifs are downloaded once and cached
                            if (TextUtils.equals(((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getIsCartoon(), "1")
                                    && !((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getLink().contains(".gif")) {
                                String zipname;
                                // Links containing ".webp" are saved under the English name alone.
                                // Any other link gets ".zip" appended, so "rose" becomes
                                // "rose.zip".
                                if (((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getLink().contains(".webp"))
                                    zipname = ((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getEnglishName();
                                else
                                    zipname = ((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getEnglishName() + ".zip";
                                // A name that resolves outside the zip folder, such as one
                                // containing "../", is skipped without a download.
                                if (!isInsideDir(new File(StoragePaths.filesDir + "/zip/"), new File(StoragePaths.filesDir + "/zip/", zipname))) {
                                    continue;
                                }
                                File file;
                                file = new File(StoragePaths.filesDir + "zip" + File.separator + zipname);
                                Boolean downloaded = (Boolean) Prefs.get("zip" + zipname, false);
                                // A download starts when the stored flag is false or the file is
                                // missing, so a deleted file is fetched again.
                                if (!downloaded || !file.exists()) {
                                    // Recorded before the download begins, so these lists also
                                    // hold downloads that later fail.
                                    zipNames.add(zipname);
                                    zipLinks.add(((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getLink());
                                    Logger.d("gift : " + StoragePaths.filesDir);
                                    Logger.d("gift : " + ((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getLink());

                                    final String name = zipname;

                                    PRDownloader.download(((GiftLiveBean.MoreGiftBean) ((GiftLiveBean.DataBean) gifts.get(i)).getMoregift().get(j)).getLink(), StoragePaths.filesDir + "/zip/", zipname)
                                            .build()
                                            .start(new OnDownloadListener() {
                                                @Override
                                                public void onDownloadComplete() {
                                                    // The flag is set only on success. After onError it
                                                    // stays false, and the next response retries the
                                                    // download.
                                                    Prefs.put("zip" + name, true);
                                                    Logger.d("gift : onDownloadComplete");

                                                }

                                                @Override
                                                public void onError(com.downloader.Error error) {
                                                    Logger.d("gift : onError " + error.getServerErrorMessage());
                                                }
                                            });
                                }
                            }
                            } catch (Exception e) {
                                Logger.d("gift : skipped entry " + e);
                            }
                        }
                    } catch (Exception e) {
                        Logger.d("gift : skipped gift " + e);
                    }
                    }
                } catch (Exception e) {
                    Logger.d("gift : list failed " + e);
                }


                break;

        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "zip2/x" from passing as inside
            // "zip". Canonical paths resolve ".." and symbolic links before the comparison.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

}
