package app.log;

import com.telteto.vgame.bean.JsonResponse;

import yh.a0_2;
import yh.v_2;

import zi.l_2;
import zi.o_2;
import zi.q_2;
import zi.s_2;

/**
 * Each call posts one multipart request to the path given at call time, with five named parts plus
 * the part built by the caller.
 */
public interface UploadApi {
    @o_2("{path}")
    @l_2
    rx.d_2<JsonResponse> uploadFile(@s_2("path") String path,
                                    @q_2("file_name") a0_2 fileName,
                                    @q_2("type_file") a0_2 typeFile,
                                    @q_2("type_upload") a0_2 typeUpload,
                                    @q_2("device") a0_2 device,
                                    @q_2("chksum") a0_2 chk,
                                    @q_2 v_2.b_2 bodyImg);

    /**
     * Same parameters and path substitution as uploadFile.
     */
    @o_2("{path}")
    @l_2
    rx.d_2<JsonResponse> uploadFileAlt(@s_2("path") String path,
                                       @q_2("file_name") a0_2 fileName,
                                       @q_2("type_file") a0_2 typeFile,
                                       @q_2("type_upload") a0_2 typeUpload,
                                       @q_2("device") a0_2 device,
                                       @q_2("chksum") a0_2 chk,
                                       @q_2 v_2.b_2 bodyImg);
}
