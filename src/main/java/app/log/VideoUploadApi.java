/*
 * Retrofit service that declares multipart POST uploads, each returning an RxJava Observable that
 * emits the response converted to JsonResponse or JsonResponsePP. Each text field is passed as a
 * RequestBody part under the name shown. Each file part carries its own field name and file name
 * inside MultipartBody.Part. The first three calls post to a path given by the caller, and the
 * last two post to fixed server paths.
 */
package app.log;

import com.telteto.vgame.bean.JsonResponse;
import com.telteto.vgame.bean.JsonResponsePP;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Observable;

public interface VideoUploadApi {

    @Multipart
    @POST("{path}")
    Observable<JsonResponse> uploadFile(
        @Path("path") String path,
        @Part("file_name") RequestBody fileName,
        @Part("type_file") RequestBody typeFile,
        @Part("type_upload") RequestBody typeUpload,
        @Part("device") RequestBody device,
        @Part("chksum") RequestBody checksum,
        @Part MultipartBody.Part file
    );

    /**
     * Adds type_id and server_type parts to the fields sent by uploadFile.
     */
    @Multipart
    @POST("{path}")
    Observable<JsonResponse> uploadFileWithTypeId(
        @Path("path") String path,
        @Part("file_name") RequestBody fileName,
        @Part("type_file") RequestBody typeFile,
        @Part("type_upload") RequestBody typeUpload,
        @Part("device") RequestBody device,
        @Part("type_id") RequestBody typeId,
        @Part("server_type") RequestBody serverType,
        @Part("chksum") RequestBody checksum,
        @Part MultipartBody.Part file
    );

    /**
     * Sends the same parts as uploadFile.
     */
    @Multipart
    @POST("{path}")
    Observable<JsonResponse> uploadFileSimple(
        @Path("path") String path,
        @Part("file_name") RequestBody fileName,
        @Part("type_file") RequestBody typeFile,
        @Part("type_upload") RequestBody typeUpload,
        @Part("device") RequestBody device,
        @Part("chksum") RequestBody checksum,
        @Part MultipartBody.Part file
    );

    /**
     * The leading "/" makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @Multipart
    @POST("/PlayPlay/app_edit_upload")
    Observable<JsonResponsePP> editVideoUpload(
        @Part("user_uid") RequestBody userUid,
        @Part("ref_account") RequestBody refAccount,
        @Part("video_caption") RequestBody videoCaption,
        @Part("sell_days") RequestBody sellDays,
        @Part("vid") RequestBody vid,
        @Part("is_sensitive") RequestBody isSensitive,
        @Part("chksum") RequestBody checksum,
        @Part("is_buy") RequestBody isBuy,
        @Part("use_coins") RequestBody useCoins,
        @Part("product_id") RequestBody productId,
        @Part MultipartBody.Part file
    );

    /**
     * Sends three file parts in the order given, after the text fields.
     */
    @Multipart
    @POST("/PlayPlay/app_upload")
    Observable<JsonResponsePP> uploadVideo(
        @Part("user_uid") RequestBody userUid,
        @Part("ref_account") RequestBody refAccount,
        @Part("video_title") RequestBody videoTitle,
        @Part("video_caption") RequestBody videoCaption,
        @Part("sell_days") RequestBody sellDays,
        @Part("is_sensitive") RequestBody isSensitive,
        @Part("chksum") RequestBody checksum,
        @Part("is_buy") RequestBody isBuy,
        @Part("use_coins") RequestBody useCoins,
        @Part("product_id") RequestBody productId,
        @Part MultipartBody.Part firstFile,
        @Part MultipartBody.Part secondFile,
        @Part MultipartBody.Part thirdFile
    );
}
