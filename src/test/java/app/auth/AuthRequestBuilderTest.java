package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The JSON body of a login request and the signature of its fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthRequestBuilderTest {
    @Test public void theLoginBodyCarriesTheFieldsAndTheirSortedValues() throws Exception {
        JSONObject json = new JSONObject(AuthRequestBuilder.INSTANCE.buildLoginJson(
                "Ann@Mail.com", "pw", "imei1", "Pixel", "10.0.0.2", "14", "ml", "TH"));
        assertEquals("ann@mail.com", json.getString("acc_name"));
        assertEquals(Md5Hasher.md5("pw"), json.getString("password"));
        assertTrue(json.getString("tssid").matches("\\d{14}"));
        // Values of the fields put before tssid, in key order: acc_name, account_type, clientip,
        // imei, model, os, password, phonenumber, platform.
        assertEquals("ann@mail.com" + "ml" + "10.0.0.2" + "imei1" + "Pixel" + "14" + Md5Hasher.md5("pw") + "none" + "Android",
                json.getString("validatekey_v2"));
    }

    @Test public void theChecksumJoinsValuesInKeyOrder() throws Exception {
        JSONObject json = new JSONObject().put("b", "2").put("a", "1").put("c", "3");
        assertEquals("123", AuthRequestBuilder.INSTANCE.computeChecksum(json));
    }
}
