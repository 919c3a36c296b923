// Stand-in for the licence SDK's ValidResponse (cnc.cad.validsdk), which no registry serves: the licence
// server's answer as ValidLogic reads it.
package cnc.cad.validsdk;

class ValidResponse {
    int responseCode;
    int status;
    String limitTime;
    String seq;
}
