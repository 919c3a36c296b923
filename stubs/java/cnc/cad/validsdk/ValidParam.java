// Stand-in for the licence SDK's ValidParam (cnc.cad.validsdk), which no registry serves: the SDK and app
// names and the app key, sent as a form to the licence server by ValidLogic.
package cnc.cad.validsdk;

import android.net.Uri;
import android.text.TextUtils;

public class ValidParam {
    public final String sdkName;
    public final int sdkVersion;
    public final String appName;
    public final String appKey;
    public final String appId;
    public final String keyPrefix;
    public final String seqKey;
    public int onlineFlag = 1;
    private long requestTime;

    public ValidParam(String sdkName, int sdkVersion, String appName, String appKey) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.appName = appName;
        this.appKey = appKey;
        this.appId = appName;
        this.keyPrefix = sdkName;
        this.seqKey = appName;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appKey);
    }

    public String getLocalKey() {
        return EncodeUtils.sha1(appKey);
    }

    public void prepare() {
        requestTime = System.currentTimeMillis() / 1000;
    }

    public String toPostData() {
        return new Uri.Builder().appendQueryParameter("sdk_name", sdkName)
                .appendQueryParameter("sdk_version", String.valueOf(sdkVersion)).appendQueryParameter("app_id", appId)
                .appendQueryParameter("time", String.valueOf(requestTime))
                .appendQueryParameter("sign", EncodeUtils.sha1(appId + appKey + requestTime)).build().getEncodedQuery();
    }
}
