package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (the SDK isn't served): one place to share to. No platform's
 * app can be reached here, so the client is never valid and a share ends in onError.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /**
     * getName is package-private in this stub, while ShareSDK's Platform.getName is public, so
     * only the stub classes in this package can call it here.
     */
    String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the platform's app is there to share through: never, here.
     */
    public boolean isClientValid() {
        return false;
    }

    /**
     * Forgets the platform's authorisation (the log out). No platform's app can be reached here, so
     * no authorisation is ever kept and there is nothing to forget.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client can't be reached"));
        }
    }

    /**
     * What to share. A share here ends before anything is sent, so the values are not kept.
     */
    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }
    }
}
