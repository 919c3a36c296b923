/*
 * Retrofit call that posts a string map as a URL-encoded form to any given URL and yields the raw
 * response body as an Observable.
 */
package network;

import java.util.HashMap;

import rx.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.FieldMap;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap HashMap<String, String> datas);
}
