package com.telteto.vgame.activity;

import android.app.PictureInPictureParams;

/**
 * 画中画辅助工具类
 *
 * <p>调用方必须先检查 SDK_INT >= Build.VERSION_CODES.O 再调用本类方法。</p>
 */
public abstract class PictureInPictureHelper {

    /**
     * 创建 {@link PictureInPictureParams.Builder} 实例。
     *
     * @return 新的 PictureInPictureParams.Builder 实例
     */
    public static PictureInPictureParams.Builder newParamsBuilder() {
        // Returns a new, unconfigured builder on each call, so no settings are shared between
        // callers.
        return new PictureInPictureParams.Builder();
    }
}
