package com.telteto.vgame.bean

/**
 * Class:描述：直播参数类
 */
data class NodeLiveBean(
    var cameraID: Int = 1,    //摄像头ID
    var videoResolution: Int = 0,    //分辨率
    var videoProfile: Int = 0,    //视频配置文件
    var videoKeyframeInterval: Int = 2,    //Ⅰ帧间隔时间
    var videoBitrate: Int = 1000000,    //视频码率
    var videoFps: Int = 24,    //帧率
    var audioProfile: Int = 1,    //音频编码方式
    var audioBitrate: Int = 64000,    //音频码率
    var audioSamplerate: Int = 48000,    //音频采样率
    var audioDenoise: Boolean = false,    //关闭噪音抑制功能
    var autoHardwareAcceleration: Boolean = false,    //是否使用硬件加速
    var cameraMirror: Boolean = true,    //是否进行镜像变换
    var audioEnable: Boolean = true,    //开启音频上行（推流）
    var videoEnable: Boolean = true,    //开始视频上行（推流）
    var smoothSkinLevel: Int = 3
)
