/*
 * Singleton builder of string-keyed parameter maps for a payment request and an in-app purchase
 * request, both tagged with os=android. Both methods catch any exception, print its stack trace
 * and return the map as filled so far.
 */
package app.payment;

import java.util.HashMap;

import app.account.LoginHelper;

import org.json.JSONObject;

public final class PaymentParams {
   public static final PaymentParams instance = new PaymentParams();

   private PaymentParams() {
   }

   public final HashMap<String, String> buildPaymentParams(String strUserID, String strUser_ID, String strUser_UID,
      String price, String point, String client_ip, String strImei, String strModel, String product_id) {
      HashMap<String, String> map = new HashMap<>();

      // Entries are added in order, so a failure skips the rest; a null strUserID throws at
      // toLowerCase before any put and yields an empty map.
      try {
         String userId = strUserID.toLowerCase();
         map.put("userid", userId);
         map.put("user_id", strUser_ID);
         map.put("user_uid", strUser_UID);
         map.put("product_id", product_id);
         map.put("price", price);
         map.put("point", point);
         map.put("client_ip", client_ip);
         map.put("imei", strImei);
         map.put("model", strModel);
         map.put("os", "android");
         // The checksum is computed on each call by LoginHelper.hashTssid from LoginHelper's
         // timestamp.
         map.put("chksum", LoginHelper.hashTssid(LoginHelper.getTimestampGmt7()));
      } catch (Exception e) {
         e.printStackTrace();
      }

      return map;
   }

   public final HashMap<String, String> buildInappParams(String user_uid, String order_no, String strUserID,
      String user_id, String clientIP, String inappData, String dataSignature, String chksum) {
      HashMap<String, String> map = new HashMap<>();
      new JSONObject();

      try {
         String timestamp = LoginHelper.getTimestampGmt7();
         LoginHelper.hashTssid(timestamp);
         // User fields, including the caller-supplied chksum, go into a JSON object sent as a
         // string under "data". The outer map carries user_uid, order_no, os and the raw timestamp
         // as tssid, and is filled only after the JSON is built.
         JSONObject user = new JSONObject();
         String userId = strUserID.toLowerCase();
         user.put("userid", userId);
         user.put("user_id", user_id);
         user.put("clientIP", clientIP);
         user.put("inapp_data", inappData);
         user.put("order_no", order_no);
         user.put("inapp_data_signature", dataSignature);
         user.put("chksum", chksum);
         map.put("user_uid", user_uid);
         map.put("order_no", order_no);
         map.put("os", "android");
         map.put("tssid", timestamp);
         map.put("data", user.toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

      return map;
   }
}
