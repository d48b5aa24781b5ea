package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Wechat platform (the SDK isn't served).
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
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
