package app.api;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;

public interface ApiService {

    // Form-encoded POST to the given URL with the given fields
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url,
                       @FieldMap HashMap<String, String> fields);

    // The same form POST, for callers that take the answer through a Call
    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> fields);
}
