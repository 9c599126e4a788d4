package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (social-sharing service, not served): share() hands the image
 * address to Android's share sheet, titled with the platform's name, and tells the listener
 * whether that worked.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, params.imageUrl);
        Intent chooser = Intent.createChooser(send, name);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application().startActivity(chooser);
        } catch (ActivityNotFoundException | ReflectiveOperationException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** The running application, which the real SDK gets through its own start-up provider. */
    private static Context application() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    /**
     * What to share: the image's address.
     */
    public static class ShareParams {
        private String imageUrl;

        /** Only images are shared (SHARE_IMAGE): what is handed on is the image's address. */
        public void setShareType(int shareType) {
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
