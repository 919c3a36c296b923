/*
 * Checks an app's parameters against a remote server and caches a passing result in the "wsvd"
 * SharedPreferences, using native methods from the "wsvd" library that the static block loads.
 * validate rejects bad input and any appId already in the validating set. Unless ack is set, it
 * accepts a same-day cached flag. Otherwise startValidation adds the appId and runs a ValidTask
 * thread, which calls validateOnce through validateWith. validateOnce POSTs through requestServer,
 * checks the returned seq with generateSeq and stores a new flag. Status values used throughout: 1
 * valid, 0 pending or in progress, -1 invalid, -2 network failure.
 */
package cnc.cad.validsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidLogic {
	/**
	 * Each notify helper calls the listener only when it is non-null, so a background revalidation
	 * started with a null listener reports nothing.
	 */
	private static void notifyInfo(ValidListener listener, int status, String msg) {
		if (listener != null) {
			listener.onInfo(status, msg);
		}
	}
    private static void notifyError(ValidListener listener, int status, String msg) {
        if (listener != null) {
            listener.onError(status, msg);
        }
    }

    private static void notifyComplete(ValidListener listener, int status, String msg) {

        if (listener != null) {
            listener.onComplete(status, msg);
        }
    }

    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls still share
     * one instance.
     */
    private static ValidLogic instance = null;
    /**
     * AppIds whose validation thread is in flight: added by startValidation before the thread
     * starts and removed by ValidTask.run once its attempts finish. validate and validateCached
     * consult it to refuse duplicate requests.
     */
    private Set validating = new HashSet();

    static {
        // 加载so
        System.loadLibrary("wsvd");
    }

    private ValidLogic() {
        super();
    }

    public static synchronized ValidLogic getInstance() {
        if (instance == null) {
            instance = new ValidLogic();
        }
        return instance;
    }

    /**
     * These static bridges let ValidTask reach private members; completeFor ignores its logic
     * argument and just forwards to notifyComplete.
     */
    public static int validateWith(ValidLogic logic, ValidParam param, String url, Context context, ValidListener listener) {
        return logic.validateOnce(param, url, context, listener);
    }

    public static Set getValidating(ValidLogic logic) {
        return logic.validating;
    }

    public static void completeFor(ValidLogic logic, ValidListener listener, int status, String msg) {
        notifyComplete(listener, status, msg);
    }

    public native static String  callEncrypt(String buffer, String ko);

    private native static boolean checkLocalValue(String flg, String expireTime, String key, String value);
    private native static String  generateSeq(String limitTime, String appId);
    private native static String  generateLocalValue(String flag, String time, String key);

    /**
     * check the locally stored flag
     *
     * @return validate result status
     */
    private int checkLocalCache(ValidParam param, Context context) {
        // Three keys per app share the prefix: "<keyPrefix>_<appId>" holds the flag, "..._Time"
        // the save time in milliseconds and "..._LimitTime" the server's limit time, e.g. prefix
        // "vs" and appId "42" give "vs_42", "vs_42_Time" and "vs_42_LimitTime".
        SharedPreferences sp = context.getSharedPreferences("wsvd", Context.MODE_PRIVATE);
        String valPrefix = param.keyPrefix;
        String valLocalSave = sp.getString(valPrefix + "_" + param.appId, "");
        String valLocalSaveTime = sp.getString(valPrefix + "_" + param.appId + "_Time", "");
        String valLimitTime = sp.getString(valPrefix + "_" + param.appId + "_LimitTime", "");
        // If any of the three values is missing, the result is -1 and no network request is made
        // from here.
        if (TextUtils.isEmpty(valLocalSave) ||
                TextUtils.isEmpty(valLocalSaveTime) ||
                TextUtils.isEmpty(valLimitTime)) {
            return -1;
        }

        // The native check must accept the stored flag before any date comparison; a rejected flag
        // gives -1 without starting a revalidation.
        boolean localValid = checkLocalValue(valPrefix + "_" + param.appId, param.getLocalKey(), valLocalSaveTime, valLocalSave);
        long beginTime = Long.valueOf(valLocalSaveTime);
        if (!localValid) {
            return -1;
        }
        //对比时间
        Date lastTime = new Date(beginTime);
        Date nowTime = new Date(System.currentTimeMillis());
        //现在的年月日
        Calendar calendarNow = Calendar.getInstance();
        // The two Calendars use the default time zone, so "same day" means equal year, month and
        // day-of-month locally, e.g. saved at 23:59 and checked at 00:01 the next day counts as
        // another day.
        calendarNow.setTime(nowTime);
        //之前记的年月日
        Calendar calendarLast = Calendar.getInstance();
        calendarLast.setTime(lastTime);

        //是否同一天
        if (!(calendarNow.get(Calendar.YEAR) == calendarLast.get(Calendar.YEAR) && calendarNow.get(Calendar.MONTH) == calendarLast.get(Calendar.MONTH) && calendarNow.get(Calendar.DAY_OF_MONTH) == calendarLast.get(Calendar.DAY_OF_MONTH))) {
            // stored on another day: revalidate in the background without a listener
            startValidation(param, context, null);
            // Returns 0 while the background check runs; if onlineFlag is not 1, startValidation
            // starts nothing, yet 0 is still returned.
            return 0;
        }

        return 1;

    }

    /**
     * Only onlineFlag == 1 leads to a network check; for any other value the appId is not marked
     * and the listener gets no callback at all.
     */
    private void startValidation(ValidParam param, Context context, ValidListener listener) {
        if (param.onlineFlag != 1) {
            return;
        }
        validating.add(param.appId);
        new Thread(new ValidTask(this, param, context, listener)).start();
    }

    /**
     * validate with the locally stored value only.
     * A value stored on another day starts a network validation in the background
     */
    public final int validateCached(ValidParam param, Context context, ValidListener listener) {
        // While a check for this appId is in flight, this returns 0 and sends info 2001; otherwise
        // it returns the cache result (-1, 0 or 1).
        if (validating.contains(param.appId)) {
            notifyInfo(listener, 2001, "validating now. please wait.");
            return 0;
        } else {
            return checkLocalCache(param, context);
        }
    }

    /**
     * validate the given parameter, and return whether it's valid or not
     *
     * @return status on result
     */
    private int validateOnce(ValidParam param, String url, Context context, ValidListener listener) {
        // prepare runs before every request, so a backup attempt from ValidTask prepares the param
        // a second time.
        param.prepare();

        ValidResponse res = requestServer(param, url, listener);
        // Both null (an exception in requestServer) and a non-200 final code map to -2, which is
        // the only value that makes ValidTask try the backup URL.
        if (res == null || res.responseCode != 200) {
            return -2;
        }
        int status = res.status;
        switch (status) {
            case 0:
                // result correct
                if (TextUtils.isEmpty(res.seq)
                        || TextUtils.isEmpty(res.limitTime)) {
                    // A success status without seq or limit_time is treated as invalid, and the
                    // listener is not told.
                    return -1;
                }

                // generate verfiy code
                String auth = generateSeq(res.limitTime, param.seqKey);
                // The server's seq must equal the native value computed from limit_time and
                // seqKey; a mismatch returns -1 silently.
                if (!res.seq.equals(auth)) {
                    return -1;
                }
                notifyInfo(listener, 0, "validate successfully, LimitTime:" + res.limitTime);

                SharedPreferences sp = context.getSharedPreferences("wsvd", Context.MODE_PRIVATE);
                String time = "";
                try {
                    SharedPreferences.Editor editor = sp.edit();
                    // store local flag
                    time = System.currentTimeMillis() + "";
                    String valPrefix = param.keyPrefix;
                    // The flag is derived natively from the cache key, local key and current time,
                    // so the later checkLocalValue call can tie it to the stored time. commit
                    // writes synchronously, and a failure here is only printed, so 1 is still
                    // returned.
                    String flag = generateLocalValue(valPrefix + "_" + param.appId, param.getLocalKey(), time);
                    editor.putString(valPrefix + "_" + param.appId, flag);//参数
                    editor.putString(valPrefix + "_" + param.appId + "_Time", time);//时间
                    editor.putString(valPrefix + "_" + param.appId + "_LimitTime", res.limitTime);//限制时间
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            // Server statuses -1 to -6 map to error codes 2101 to 2106, all returning -1; any
            // other status falls through to the final -1 without a callback.
            case -1:
                notifyError(listener, 2101, "your appkey is out of date!");
                return -1;
            case -2:
                notifyError(listener, 2102, "SDK version can't be uesd, Please Update!");
                return -1;
            case -3:
                notifyError(listener, 2103, "SDK Type wrong!");
                return -1;
            case -4:
                notifyError(listener, 2104, "Appid wrong!");
                return -1;
            case -5:
                notifyError(listener, 2105, "App key wrong!");
                return -1;
            case -6:
                notifyError(listener, 2106, "Param wrong!");
                return -1;
        }
        return -1;
    }

    /**
     * Here ack set to true skips the cache and always forces a network check.
     */
    public final void validate(ValidParam param, Context context, ValidListener validListener, int status, boolean ack) {
        // if arguments are not valid, notify error message
        if (param == null || context == null) {
            // Both a null argument and a param failing isValid report the same code 2501.
            notifyError(validListener, 2501, "param or context is null！");
            ALog.d("ValidLogic", "param or context should not be null");
            return;
        }

        // check
        if (!param.isValid()) {
            notifyError(validListener, 2501, "param error！");
            return;
        }

        // do not repeat verification for the same appid
        if (validating.contains(param.appId)) {
            notifyInfo(validListener, 2001, "validating now. please wait.");
            return;
        }

        // Only a cache result of 1 completes at once; results 0 and -1 fall through to
        // startValidation.
        if(!ack) {
            // if success call #onComplete
            if (checkLocalCache(param, context) == 1) {
                notifyComplete(validListener, 1, "validate successfully");
                return;
            }
        }

        // start sync task
        startValidation(param, context, validListener);
    }

    /**
     * Sends the form-encoded param as a POST with 10-second connect and read timeouts. It returns
     * null on a malformed URL, I/O or JSON error. A non-redirect, non-200 code is reported as 2107
     * and returns a response with only responseCode set.
     */
    private ValidResponse requestServer(ValidParam param, String address, ValidListener listener) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        OutputStream os = null;
        ValidResponse t = new ValidResponse();

        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            os = connection.getOutputStream();
            if (os != null) {
                os.write(param.toPostData().getBytes());
                os.flush();
                os.close();
                // Nulling os after closing it keeps the finally block from closing the stream a
                // second time.
                os = null;
            }

            int resCode = connection.getResponseCode();
            ALog.d("ValidLogic", "responseCode:" + resCode);
            t.responseCode = resCode;

            // A 301 or 302 is followed by recursing on the Location header. The recursive result
            // is returned, while finally still disconnects this connection.
            if (resCode == HttpURLConnection.HTTP_MOVED_PERM
                    || resCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                return requestServer(param, location, listener);
            } else if (resCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                notifyError(listener, 2107, "connection error. resCode:" + resCode);
                return t;
            }

            StringBuffer response = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

            // Lines are joined without separators and parsed as JSON; "status" and "info" must be
            // present, "limit_time" and "seq" when status is 0, and "limit_time" when it is -1, or
            // the JSONException path returns null.
            JSONObject js = new JSONObject(response.toString());
            t.status = js.getInt("status");
            js.getString("info");

            if (t.status == 0) {
                t.limitTime = js.getString("limit_time");
                t.seq = js.getString("seq");
            } else {
                if (t.status == -1) {
                    t.limitTime = js.getString("limit_time");
                }
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return t;
    }
}
