package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WechatMoments platform (the SDK isn't served).
 */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }

    /**
     * What to share, filled in through its public fields.
     */
    public static class ShareParams extends Platform.ShareParams {
        public String title, text, url, imageUrl;
        public int shareType;
    }
}
