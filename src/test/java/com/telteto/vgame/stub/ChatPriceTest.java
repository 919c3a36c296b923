/*
 * Calls Api.dispatch directly as a signed-in user and checks that edit_chat_price stores a price
 * for each chat type, which list_chat_price reports under data.data_chat. Type 3 lands in chat_img
 * and type 1 in chat_message, while an unset chat_vdo reads "0". An unknown type or a refused
 * price returns an error code and leaves the stored prices as they were.
 */
package com.telteto.vgame.stub;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The chat prices a user sets with /Userinfo/edit_chat_price and reads back from /Userinfo/list_chat_price. */
public class ChatPriceTest {
    @Before public void signedIn() {
        // Api keeps static state, so it is reset before each test so that prices cannot leak
        // between tests.
        Api.reset();
        Api.User u = new Api.User();
        u.id = "1"; u.uid = "u1"; u.session = "s1";
        // The user is registered both by id and by uid.
        Api.users.put(u.id, u); Api.byUid.put(u.uid, u);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String path, String... kv) {
        // Every request carries the uid and session from setUp; Map.of is immutable, so it is
        // copied into a HashMap that the kv pairs can extend or overwrite.
        Map<String, String> p = new HashMap<>(Map.of("user_uid", "u1", "session_id", "s1"));
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return (Map<String, Object>) Api.dispatch(new StubServer.Req("http://h", "h", path, p, Map.of(), ""), true);
    }

    @SuppressWarnings("unchecked")
    private static Object price(String key) {
        Map<String, Object> data = (Map<String, Object>) post("/Userinfo/list_chat_price").get("data");
        return ((Map<String, Object>) data.get("data_chat")).get(key);
    }

    @Test public void eachTypeStoresItsOwnPrice() {
        assertEquals("1001", post("/Userinfo/edit_chat_price", "type", "3", "price", "20").get("ret"));
        assertEquals("1001", post("/Userinfo/edit_chat_price", "type", "1", "price", "5").get("ret"));
        assertEquals("20", price("chat_img"));
        assertEquals("5", price("chat_message"));
        assertEquals("0", price("chat_vdo"));
    }

    @Test public void unknownTypeOrBadPriceChangesNothing() {
        // Type 5 is refused with TYPE_INVALID.
        assertEquals("TYPE_INVALID", post("/Userinfo/edit_chat_price", "type", "5", "price", "20").get("code"));
        // Both 101 and -3 are refused for type 4.
        assertEquals("PRICE_INVALID", post("/Userinfo/edit_chat_price", "type", "4", "price", "101").get("code"));
        assertEquals("PRICE_INVALID", post("/Userinfo/edit_chat_price", "type", "4", "price", "-3").get("code"));
        // chat_vdo is still "0" after all three refused requests.
        assertEquals("0", price("chat_vdo"));
    }
}
