package app.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OTP request body: the cleaned phone number, the API secret and the signed field values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestJsonBuilderTest {
    @Test public void theOtpBodyCleansThePhoneAndCarriesTheApiSecret() throws Exception {
        JSONObject json = new JSONObject(RequestJsonBuilder.INSTANCE.buildOtpJson(" 08-1234 5678 ", "imei1", "Pixel", "14", "ml"));
        assertEquals("0812345678", json.getString("acc_name"));
        assertEquals("dev-secret", json.getString("Key"));
        // Key order: Key, acc_name, account_type, imei, model, os, phonenumber, platform.
        assertEquals("dev-secret" + "0812345678" + "ml" + "imei1" + "Pixel" + "14" + "none" + "Android",
                json.getString("validatekey_v2"));
    }
}
