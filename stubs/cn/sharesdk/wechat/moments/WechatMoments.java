package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (social-sharing service, not served): only its name,
 * which ShareSDK.getPlatform takes.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
