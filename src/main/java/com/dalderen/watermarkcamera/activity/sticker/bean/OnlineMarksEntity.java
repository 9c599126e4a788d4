/*
 * Holds one watermark template as plain public fields: top-level metadata, a ConfigJsonEntity with
 * overall size and background settings, and a list of JsonEntity items. Each JsonEntity carries
 * the text, icon, image, stroke, shadow and layout settings of one element. All three classes
 * implement Serializable and reference each other through fields, so the whole tree can be written
 * with Java serialization in one go. A nested type that did not implement Serializable would make
 * that fail with NotSerializableException.
 */
package com.dalderen.watermarkcamera.activity.sticker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineMarksEntity implements Serializable {


    /**
     * Fixed so that instances serialized earlier still deserialize after the class changes;
     * altering it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6523408681014268150L;

    public int id;
    public String packet;
    public String cover_name;
    public String number;
    public String cover;
    public int sort;
    public int used;

    public int versions;//水印版本

    public ConfigJsonEntity config_json;
    public String intro;
    public String title;
    public int type;
    public String video;

    public String font;
    public int status;
    public int vip;

    public boolean editSticker;//外部判断是否可以编辑
    public boolean changeBgStyle;//外部判断是否可以修改底层背景
    public int classify_id;//水印种类

    public String stickerFilePath;//压缩本地化绝对地址

    public boolean useFullScreen;//是否使用全屏模式

    /**
     * These assignments run after field initialization and only restate the boolean default of
     * false, so both flags start off for every new instance.
     */
    public OnlineMarksEntity(){
        useFullScreen = false;
        changeBgStyle = false;
    }

    public static class ConfigJsonEntity implements Serializable {


        private static final long serialVersionUID = 7999897475744335603L;

        /**
         * Defaults to 1 rather than 0 when nothing else assigns it.
         */
        public int allWater = 1;
        public String bgColor;
        public int bgAlpha;
        public int bgCorner;
        public float height; //整体高
        public float width; //整体宽
        public float padding;//图片模式-边距调整
        /**
         * Not initialized here, so it is null until assigned; an empty template and a missing list
         * are different cases.
         */
        public ArrayList<JsonEntity> data;

        public static class JsonEntity implements Serializable {

            private static final long serialVersionUID = 1136014445000105969L;

            public int id;//id
            public boolean isCheck; //是否选择
            public int paddingTop; //内边距
            public int rotate; //旋转角度
            public String orientation; //折叠方向 horizontal/vertical
            public int paddingBottom;
            public boolean mainTitle;//主标题
            public float marginTop; //顶部距离
            public int font_id; //字体
            public String content;//内容
            /**
             * The non-zero defaults apply to each element created by its constructor: corner
             * radius 1.0, text and stroke alpha 255, lightRaduis 0.1, and isBg true. Every other
             * numeric and boolean field starts at zero or false, and every unset String at null.
             */
            public float cornerRadius = 1.0f;//背景圆弧角
            public int textBgAlpha = 0; //背景透明度
            public int paddingLeft; //内边距
            public int paddingRight;
            public float width;//最小宽
            public int maxTextSize;//最大字号
            public float height;//高
            public float drawablePadding;//文字与图标边距
            public int textAlpha = 255;//文字透明度
            public String font_url;//字体
            public boolean isIcon;//icon
            public float icon_height; //图标高
            public String icon_url;//图标地址
            public float lightRaduis = 0.1f;
            public float icon_width;//图标宽
            public float strokeWidth = 0.0f; //文字边框高度
            public float textSize;//文字大小
            public int gravity;
            public float letterSpacing = 0.0f;//文字间间距
            public boolean subTitle; //子标题
            public int strokeAlpha = 255;
            public String strokeColor = "#000000";//文字边框颜色
            public String textColor;
            public float marginLeft ; //左边距
            public int icon_id;
            public String title;
            public String img_url;

            /**
             * Color defaults are kept as strings: the background and tint defaults use eight hex
             * digits, while the stroke and shadow defaults use six.
             */
            public String textBgColor = "#00000000";//文字背景颜色
            public boolean showBgColor = false;//是否单独显示背景颜色
            public boolean showShadow = false;//是否显示阴影
            public float shadowAngle = 0.00f;//阴影圆周度
            public String shadowColor= "#000000";//阴影颜色
            public boolean showStroke = false;//显示文字描边
            public boolean showIcon = false;//显示文字图标
            public boolean isImage = false; //图片模式
            public boolean isEdit =false;//自定义是否编辑

            public boolean isCircle = false; //圆形头像不为矩形
            public String headerFilePath; //头像路径

            public String localFontPath; //本地字体路径
            public String nineBg; //九宫格背景
            public String tintColor = "#00000000"; //图标着色
            public boolean isBg = true;//是否为背景图
        }
    }
}
