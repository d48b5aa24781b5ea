package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK (the SDK isn't served): hands out the four platforms the app shares to.
 */
public class ShareSDK {

    private static final Platform[] platforms = {new Wechat(), new WechatMoments(), new QQ(), new QZone()};

    /**
     * Nothing to set up here.
     */
    public static void initSDK(Context context) {
    }

    /**
     * @return the platform of that NAME, or null for another name
     */
    public static Platform getPlatform(String name) {
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }

    public static Platform[] getPlatformList() {
        return platforms.clone();
    }
}
