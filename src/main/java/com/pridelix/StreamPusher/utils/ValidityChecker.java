/*
 * Checks the app against the licensing service in ValidSdk and turns its callbacks into one stored
 * error code. The constructor builds the request parameters and a listener that maps SDK states
 * and error codes onto errorCode. validate() clears that code, starts the check and reads the
 * state, optionally polling. Failures are pushed to an optional ErrorListener with text from
 * describeError.
 */
package com.pridelix.StreamPusher.utils;

import android.content.Context;

import cnc.cad.validsdk.ValidListener;
import cnc.cad.validsdk.ValidParam;
import cnc.cad.validsdk.ValidSdk;

public class ValidityChecker {
  private ValidParam validParam;
  private ValidListener listener = null;
  private int errorCode = 0;
  private ErrorListener errorListener = null;
    private Context context=null;

    /**
     * Only the application context is kept, which suits a checker that outlives the caller's
     * context.
     */
    public ValidityChecker(Context context, String appName, String appStr) {
        this.context=context.getApplicationContext();
    validParam = new ValidParam("STREAMER_SDK", 1, appName, appStr);
    listener = new ValidListener() {

      // State 1 clears any error. For -1, 2199 is set and reported only if no error is already
      // recorded. For -2, 2106 is always set and reported. Other states change nothing.
      public void onComplete(int state, String message) {
        switch (state) {
          case 1:
            ValidityChecker.this.errorCode=0;
            break;
          case -1:
            if (ValidityChecker.this.errorCode != 0) {
              return;
            }
            ValidityChecker.this.errorCode = 2199;
            if (ValidityChecker.this.errorListener == null) {
              break;
            }
            ValidityChecker.this.errorListener.onError(ValidityChecker.this.errorCode, describeError(ValidityChecker.this.errorCode));
            break;
          case -2:
            ValidityChecker.this.errorCode = 2106;
            if (ValidityChecker.this.errorListener == null) {
              break;
            }
            ValidityChecker.this.errorListener.onError(ValidityChecker.this.errorCode, describeError(ValidityChecker.this.errorCode));
        }
      }

      // Listed codes are kept as they are and any other code becomes 2199. The listener is told in
      // every case, unlike onComplete, where a -1 after an earlier error stays silent.
      public void onError(int errorCode, String desc) {
          ALog.d("ValidityChecker"," onError------ "+errorCode+","+desc);
        switch (errorCode) {
          case 2101:
          case 2102:
          case 2103:
          case 2104:
          case 2105:
          case 2106:
            ValidityChecker.this.errorCode = errorCode;
            break;
          case 2151:
          case 2199:
            ValidityChecker.this.errorCode=errorCode;
            break;
          default:
            ValidityChecker.this.errorCode = 2199;
        }
        if (ValidityChecker.this.errorListener != null) {
          ValidityChecker.this.errorListener.onError(ValidityChecker.this.errorCode, describeError(ValidityChecker.this.errorCode));
        }  
      }

      public void onInfo(int infoCode, String info) {
      }
    };
  }

  // When sync is set, polls the validation state up to 10 more times, 200 ms apart.
  public int validate(boolean sync) {
    // The code is reset before each run, so only callbacks from this run can make the result -1.
    errorCode = 0;
    ValidSdk.valid(this.validParam, this.context, this.listener, 1, false);
    int state = ValidSdk.checkValid(this.validParam, this.context, null);
    int ii = 0;
    while ((state == 0) && (sync) && (ii < 10)) {
      ii++;
      try {
        Thread.sleep(200L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      state = ValidSdk.checkValid(this.validParam, this.context, null);
    }
    // Any error recorded by a callback before this point wins over the polled state. For example,
    // an onError(2106) during polling returns -1, not state.
    return this.errorCode != 0 ? -1 : state;
  }
  
  /**
   * Codes not listed, including 2199, fall through to "Unknown authorization error".
   */
  public static String describeError(int code) {
    switch (code) {
      case 2001:
        return "Authorizing..";
      case 2101:
        return "Expired SDK";
      case 2102:
        return "Version out of date";
      case 2103:
        return "SDK unmatched";
      case 2104:
        return "AppID unmatched";
      case 2105:
        return "Authorization failed";
      case 2106:
        return "authorization  network error"; 
      case 2151:
        return "Response error";
      default:
        return "Unknown authorization error";
    }
  }

  public void setErrorListener(ErrorListener mErrorListener) {
    this.errorListener = mErrorListener;
  }
  
  public static abstract interface ErrorListener {
    public abstract void onError(int errorCode, String description);
  }

}
