package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (social-sharing service, not served): only its name,
 * which ShareSDK.getPlatform takes.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
