package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (social-sharing service, not served): only its name,
 * which ShareSDK.getPlatform takes.
 */
public class QQ {
    public static final String NAME = "QQ";
}
