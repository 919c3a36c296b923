// Stand-in for the licence SDK's ValidParam (cnc.cad.validsdk), which no registry serves.
package cnc.cad.validsdk;

public class ValidParam {
    public final String sdkName;
    public final int sdkVersion;
    public final String appName;
    public final String appKey;

    public ValidParam(String sdkName, int sdkVersion, String appName, String appKey) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.appName = appName;
        this.appKey = appKey;
    }
}
