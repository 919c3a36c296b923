/*
 * Feeds hand-written server answers to Gson and checks that the beans' getters return each field,
 * including nested objects, lists, nulls and numbers written as strings. Parts typed as
 * JsonElement or Object are read a second time through Gson into their nested classes. The last
 * test checks helpers that accept only one JSON shape and return null for any other.
 */
package com.telteto.vgame.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;

/** Server answers parsed with Gson into the beans the start screen and the live room read. */
public class AnswerBeansTest {
  /**
   * One shared instance is enough, because the tests keep no state in it.
   */
  private static final Gson GSON = new Gson();

  @Test public void loadUpdateAnswerFillsTheStartUpConfig() {
    // Gson's fromJson accepts these single-quoted names and strings.
    String answer = "{'ret':'1001','code':'','clean_domain':'http://127.0.0.1:8080',"
        + "'data_url':{'url_socket':'ws://127.0.0.1:8081/chat','url_api_live':'http://127.0.0.1:8080','url_api_gift':'http://127.0.0.1:8080/gift',"
        + "'api_register_ml':null,'web_share_live':'http://127.0.0.1:8080/web/web_share_live'},"
        + "'data_config':{'is_checkin_open':'1','type_live':'0','send_check_online':60,'limit_text_post':'500',"
        + "'sensitive_mode':{'title':'','live':'1','upload_pp':'0','post_timeline':'0'},"
        + "'kyc_required':{'live':'0','chat':'1','upload_pp':'0','post_timeline':'0'},"
        + "'data_admob':{'ads_home_live':'0','ads_chat_list':'1'},'data_chat_sugg':['hi','ok']},"
        + "'data_app':{'version':'1.0','url':'','v_num':'','version_review':''},"
        + "'data_rank':{'rank_key':'r1','data':[{'id':'1','rank_id':'2','name':'Gold','images':'g.png'}]},"
        + "'data_theme':{'theme_key':'t1','theme_url':'http://127.0.0.1:8080/theme.zip'},'data_login_clip':'',"
        + "'data_level':{'level_key':'','data':[{'level_id':'3','min':10,'max':20}]},"
        + "'data_chat':{'is_check':'1','total_room':'2','pending_room':[{'to_user_id':'9','total_message':'4'}]}}";
    LoadUpdateBean bean = GSON.fromJson(answer, LoadUpdateBean.class);

    assertEquals("1001", bean.getRet());
    assertEquals("http://127.0.0.1:8080", bean.getClean_domain());
    assertEquals("ws://127.0.0.1:8081/chat", bean.getData_url().getUrl_socket());
    assertEquals("http://127.0.0.1:8080/gift", bean.getData_url().getUrl_api_gift());
    // A JSON null leaves the field null rather than an empty string.
    assertNull(bean.getData_url().getApi_register_ml());
    LoadUpdateBean.DataConfig config = bean.getData_config();
    assertEquals("1", config.is_checkin_open());
    // send_check_online is a JSON number, so it is read as an int.
    assertEquals(60, config.getSend_check_online());
    assertEquals("1", config.getSensitive_mode().getLive());
    assertEquals("1", config.getKyc_required().getChat());
    // The string '1' in ads_chat_list is converted by Gson to the int 1.
    assertEquals(1, config.getData_admob().getAds_chat_list());
    // Index 1 of ['hi','ok'] is 'ok'.
    assertEquals("ok", config.getData_chat_sugg().get(1));
    assertEquals("Gold", bean.getData_rank().getData().get(0).getName());
    assertEquals(20, bean.getData_level().getData().get(0).getMax());
    // data_theme stays a raw JsonElement here and is decoded on the next line.
    assertTrue(bean.getData_theme().isJsonObject());
    assertEquals("t1", GSON.fromJson(bean.getData_theme(), LoadUpdateBean.DataTheme.class).getTheme_key());
    // The empty string for data_login_clip arrives as a JSON primitive, not an object.
    assertTrue(bean.getData_login_clip().isJsonPrimitive());
    // data_chat is also a JsonElement, passed straight to fromJson with its class.
    LoadUpdateBean.DataChat chat = GSON.fromJson(bean.getData_chat(), LoadUpdateBean.DataChat.class);
    assertEquals("4", chat.getPending_room().get(0).getTotal_message());
  }

  @Test public void joinRoomAnswerFillsTheLiveRoom() {
    String answer = "{'ret':'1001','code':'','data':{'room_id':'r7','view_id':'v1','url_api_gift':'http://127.0.0.1:8080',"
        + "'is_pop':1,'is_pause':0,'is_coupon_distributed':1,'watch_duration_get_coupon':5,'is_block':'0','type_lock':'2',"
        + "'jr':'jr-token','target_title':'Goal','target_data':[{'gift_id':'11','target_qty':'10','receive_qty':3}],"
        + "'json_data':{'user_id':'u1','user_name':'Host','is_vip':'1','vip_rank':'2'},"
        + "'conflive':{'chat_zone':'1','message_system_en':'Welcome'},'is_sell_coupon':{'is_sell':1,'image':'c.png'},"
        + "'pk_data':{'pk_id':'p1','round_id':'r2','data1':{}},'data_gift_guide':{'gift_id':'230'},"
        + "'agora_data':{'channel_name':'ch','data_token':'tk'},"
        + "'seat_list':[{'seat_no':1,'user_id':'u2','user_name':'Guest','is_lock':'0','is_mute':'1'}],"
        + "'data_live':[{'user_id':'u3','is_vip':'0','data':[{'img':'b.png'}]}],'spin_data':[],'data_banner_icon':{'id':'5'}}}";
    UserJoinRoomBean bean = GSON.fromJson(answer, UserJoinRoomBean.class);
    UserJoinRoomBean.DataBean data = bean.getData();

    assertEquals("1001", bean.getRet());
    assertEquals("r7", data.getRoom_id());
    // is_pop is the JSON number 1, read back as an int.
    assertEquals(1, data.is_pop());
    assertEquals(1, data.is_coupon_distributed());
    // The getter's name differs from the key jr, yet it returns that key's value.
    assertEquals("jr-token", data.getJrData());
    // receive_qty is the number 3 inside the first target_data entry.
    assertEquals(3, data.getData_Target().get(0).getReceive_qty());
    assertEquals("Host", data.getJson_data().getUser_name());
    assertEquals("1", data.getJson_data().is_vip());
    assertEquals("Welcome", data.getConflive().getMessage_system_en());
    assertEquals(1, data.is_sell_coupon().is_sell());
    assertEquals("r2", data.getPk_data().getRound_id());
    // Reaches data_live[0].data[0].img through getDataBanner.
    assertEquals("b.png", data.getData_live().get(0).getDataBanner().get(0).getImg());
    assertTrue(data.getData_banner_icon().isJsonObject());
    // Any-typed parts are read back through Gson into their nested classes, as the live screen does.
    assertEquals("230", GSON.fromJson(GSON.toJson(data.getData_gift_guide()), UserJoinRoomBean.DataGiftGuide.class).getGift_id());
    // agora_data is turned back into JSON text and then parsed into its nested class.
    assertEquals("tk", GSON.fromJson(GSON.toJson(data.getAgora_data()), UserJoinRoomBean.DataBean.AgoraData.class).getData_token());
    // An array class lets the whole seat_list decode in one call.
    UserJoinRoomBean.DataBean.SeatList[] seats = GSON.fromJson(GSON.toJson(data.getSeat_list()), UserJoinRoomBean.DataBean.SeatList[].class);
    // is_mute stays the string "1", not a boolean.
    assertEquals("1", seats[0].is_mute());
  }

  @Test public void jsonElementPartsAreReadOnlyInTheirExpectedShape() throws Exception {
    // An array where an object is expected gives null.
    assertNull(BannerDetailBean.parseInner(JsonParser.parseString("[1]")));
    // An object with an empty id also gives null.
    assertNull(BannerDetailBean.parseInner(JsonParser.parseString("{'id':''}")));
    assertEquals("Promo", BannerDetailBean.parseInner(JsonParser.parseString("{'id':'5','name':'Promo'}")).getName());

    PinProductAdapter pin = new PinProductAdapter();
    // The adapter returns null for a JSON array.
    assertNull(pin.fromJson("[\"p\"]"));
    assertEquals("7", pin.fromJson("{\"id\":\"7\"}").getId());
    // Writing null gives the literal text null.
    assertEquals("null", pin.toJson(null));

    // Trace: ' 3 ' is trimmed to 3, 'x' and {} are dropped, 4 is kept, the second 3 and -1 are
    // dropped, leaving [3, 4] in order.
    assertEquals(asList(3, 4), seatOptions("[' 3 ','x',{},4,3,-1]"));
    // A bare string instead of an array gives null.
    assertNull(seatOptions("'9'"));
    // Zero is not a valid option, and a list with no valid options gives null, not an empty list.
    assertNull(seatOptions("[0]"));
  }

  /**
   * Wraps the raw value in an object so Gson fills choose_seat_max and the bean parses it.
   */
  private static List<Integer> seatOptions(String chooseSeatMax) {
    return GSON.fromJson("{'choose_seat_max':" + chooseSeatMax + "}", PreLiveStreamBean.DataBean.class).parseSeatOptions();
  }
}
