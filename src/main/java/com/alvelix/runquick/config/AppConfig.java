package com.alvelix.runquick.config;

import android.os.Environment;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * Address of the backend, ending with "/"; every request path is appended to it. Set by the
     * system property runquick.baseUrl, otherwise the backend on this machine.
     */
    public static String baseUrl = System.getProperty("runquick.baseUrl", "http://127.0.0.1:8080/");

    /**
     * WeChat's unified-order address, to which the payment screen posts its order. Set by the system
     * property runquick.unifiedOrderUrl, otherwise the backend on this machine.
     */
    public static String unifiedOrderUrl = System.getProperty("runquick.unifiedOrderUrl", baseUrl + "pay/unifiedorder");

    /**
     * 应用在存储卡上的目录（相对路径）
     */
    public static String rootDir = "runquick/";

    /**
     * 拍照等临时文件目录（绝对路径）
     */
    public static String tempDir = Environment.getExternalStorageDirectory().getPath() + "/" + rootDir + "temp/";

    /**
     * 拍照临时文件名
     */
    public static String cameraTempName = "camera_temp";
}
