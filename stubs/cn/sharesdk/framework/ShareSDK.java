package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's entry point (MobTech's social-sharing service, not served and reachable
 * only with its keys and the QQ / WeChat apps). Hands out a plain Platform per name, which passes
 * the share to Android's own share sheet.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
