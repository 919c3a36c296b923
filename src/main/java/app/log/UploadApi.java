/*
 * Retrofit declaration of a multipart POST whose relative URL is given at call time. Both methods
 * send the same five named text parts plus one file part and return an RxJava Observable of
 * JsonResponse, which sends nothing until subscribed. Because @Path encodes its value, a slash in
 * path is sent escaped rather than as a separator.
 */
package app.log;

import com.telteto.vgame.bean.JsonResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Observable;

public interface UploadApi {
    @POST("{path}")
    @Multipart
    Observable<JsonResponse> uploadFile(@Path("path") String path,
                                    @Part("file_name") RequestBody fileName,
                                    @Part("type_file") RequestBody typeFile,
                                    @Part("type_upload") RequestBody typeUpload,
                                    @Part("device") RequestBody device,
                                    @Part("chksum") RequestBody chk,
                                    @Part MultipartBody.Part bodyImg);

    /**
     * Uses the same request mapping as uploadFile.
     */
    @POST("{path}")
    @Multipart
    Observable<JsonResponse> uploadFileAlt(@Path("path") String path,
                                       @Part("file_name") RequestBody fileName,
                                       @Part("type_file") RequestBody typeFile,
                                       @Part("type_upload") RequestBody typeUpload,
                                       @Part("device") RequestBody device,
                                       @Part("chksum") RequestBody chk,
                                       @Part MultipartBody.Part bodyImg);
}
