/*
 * Holds only public static final String constants. Going by their comments, their values name
 * saved user, content-version, channel and camera-screen settings. There is no state or behavior,
 * and each string lives in one place. Every value in the class is distinct, and the values mix
 * camelCase and snake_case. Check a new key against all of them, and do not restyle an existing
 * value, since code that looks up by the string would then reach a different entry.
 */
package com.dalderen.watermarkcamera.utils;

public class SharedPreferenceKey {
    //用户信息
    public static final String USER_INFO = "userInfo";//本地存储
    public static final String LOGIN_TYPE = "loginType";//登陆方式
    public static final String ALREADY_READ_YINSISHENGMING = "alreadyReadYinsi";//已读过隐私声明


    /**
     * Values are exact strings, not derived from the constant names: USER_PHONE_NUMBER is
     * "phoneNumber", not "user_phone_number".
     */
    public static final String USER_PHONE_NUMBER = "phoneNumber";//手机号
    public static final String IS_LOGIN = "isLogin";//是否登陆
    public static final String IS_USER_PROTOCOL = "isUserProtocol";//是否第一次点击服务条款
    /**
     * The lower-case "isvip" breaks the camelCase of its neighbors; keep it as it is, because only
     * the value matters to a lookup.
     */
    public static final String USER_IS_VIP = "isvip"; //是否是VIP
    public static final String USER_SHARE_NUMBER = "share_number"; //分享的次数
    public static final String USER_NICKNAME = "nickName";//用户昵称
    public static final String USER_AVATAR = "avatarFile";//用户头像
    public static final String USER_GENDER = "gender";//用户性别
    public static final String USER_WECHAT_OPENID = "wx_openid";//用户的微信openid
    public static final String USER_QQ_OPENID = "qq_openid";//用户的qq_openid
    public static final String VIP_CIRCLE_NEW = "vip_circle_new";//用户会员圈的新消息
    public static final String VIP_CIRCLE_TOTAL = "vip_circle_total";//用户会员圈的总消息
    public static final String USER_ERWEIMA = "erweima"; //用户的二维码
    public static final String USER_WEIXINHAO = "weixinhao"; //用户的微信号

    public static final String TOKEN = "token";//用户身份标识
    public static final String USER_ID = "userId"; //用户id

    public static final String OPEN_JPUSH = "openJpush";//是否开启极光推送

    public static final String IS_ONE_OPEN = "isOneOpen";//是否是第一次打开应用

    //贴纸版本号
    public static final String STICKER_VERSION = "stickerVersion";
    /**
     * These history keys differ only in their prefix and must stay distinct from the version keys
     * around them, for example "stickerHistory" next to "stickerVersion".
     */
    public static final String BORDER_HISTORY = "borderHistory";
    public static final String TAG_HISTORY = "tagHistory";
    public static final String TIEZHI_HISTORY = "tiezhiHistory";
    public static final String WENZI_HISTORY = "wenziHistory";
    public static final String STICKER_HISTORY = "stickerHistory";
    //模板版本号
    public static final String TEMPLATE_VERSION = "templateVersion";
    //海报版本号
    public static final String POSTER_VERSION = "posterVersion";
    //时间地点版本号
    public static final String TIME_ADDRESS_VERSION = "time_address_version";

    /** 绑定手机号 邀请码 官方群 **/
    public static final String CONTACT = "contact";


    /**
     * 渠道管理
     */
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CHANNEL_VERSION = "channel_version";
    public static final String CHANNEL_STATUS = "channel_status";


    /***
     * 自定义水印
     */
    public static final String COMPILE_LABEL_COLOR = "compile_label_color";
    public static final String CAMERA_BUTTON_LOCATION = "camera_button_location";


    /**************** 拍摄界面设置 开始 *****************/

    public static final String ALREADY_USED_WATER_MARKS = "alreadyUsedWaterMarks";


    /**
     *  保存当前拍摄界面的地点名称等数据
     *  poiid  poiname  city district province
     */
    public static final String CAMERA_LOCATION_POIID = "camera_location_poiid";
    /**
     * The five location keys share the camera_location_ prefix, one for each field named in the
     * comment above.
     */
    public static final String CAMERA_LOCATION_POINAME = "camera_location_poiname";
    public static final String CAMERA_LOCATION_CITY = "camera_location_city";
    public static final String CAMERA_LOCATION_DISTRICT = "camera_location_district";
    public static final String CAMERA_LOCATION_PROVINCE = "camera_location_province";



    //保存是否使用图像
    public static final String CAMERA_GRAPH = "camera_graph";
    //保存相机底部操作栏选项的状态( 0/1代表有选择,2/3代表没有选择)
    public static final String CAMERA_OPERATION_BOTTOM = "camera_operation_bottom";
    //保存上次采用的拍照比例
    public static final String CAMERA_PIC_916_BOTTOM = "camera_pic_916_bottom";
    //保存上次水印位置
    public static final String CAMERA_PIC_POSITION = "camera_pic_position";
    //保存上次照片质量
    public static final String CAMERA_PIC_RESOLUTION = "camera_pic_resolution";
    //保存上次选择的官方水印
    public static final String CAMERA_PIC_OFFICIAL_WATER = "camera_pic_official_water";
    public static final String CAMERA_PIXEL = "camera_pixel";
    //保存双击放大信息
    public static final String CAMERA_SCALE = "camera_scale";
    public static final String DIY_SCALE = "diy_scale";
    //上次的延迟
    public static final String CAMERA_DELAY = "camera_delay";
    public static final String CAMERA_PIC_SHAKE = "camera_pic_shake";
    public static final String CAMERA_PIC_MIRROR = "camera_pic_mirror";
    public static final String CAMERA_PIC_PHOTO_SOUND = "camera_pic_photo_sound";
    /**
     * Last key of the camera-screen group, whose start and end are marked by the banner comments;
     * new camera-screen keys belong between them.
     */
    public static final String CAMERA_PIC_NO_WATER_MASK = "camera_pic_no_water_mask";


    /**************** 拍摄界面设置 结束 *****************/
}
