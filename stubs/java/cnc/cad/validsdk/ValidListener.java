// Stand-in for the licence SDK's ValidListener (cnc.cad.validsdk), which no registry serves.
package cnc.cad.validsdk;

public interface ValidListener {
    void onComplete(int state, String message);

    void onError(int errorCode, String desc);

    void onInfo(int infoCode, String info);
}
