/*
 * Builds the fixed catalogue of watermark templates for watermark types 0, 1 and 2, and writes
 * user edits of stored templates back through the entities' own persistence methods. templateLists
 * runs template ids 0 to 5 for a type and asks templateItem for each one. templateItem creates a
 * TimeAndAddressTemplateEntity and appends one TextViewConfig per view to its config list, in a
 * fixed order. updateTemplateItemCheck and updateTemplateItem take an entity that already has a
 * stored id and write selected fields back to that row; the second saves each config in its list
 * first. timeFormatList returns the fixed set of time format strings.
 */
package com.dalderen.watermarkcamera.utils;

import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no state besides VERSION_NUMBER, so each call to
 * templateLists builds new entity and config objects rather than sharing cached ones.
 */
public class TimeAndAddressLibraryUtil {

    //水印模板版本
    public static int VERSION_NUMBER = 1;

    //获取模板列表
    public static ArrayList<TimeAndAddressTemplateEntity> templateLists(int watermarkType) {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        ArrayList<TimeAndAddressTemplateEntity> templateEntities = new ArrayList<>();

        // The count of templates per type is set here and must match the cases in templateItem.
        // Types 0, 1 and 2 each have cases 0 to 5, so each gets 6. Adding a template means adding
        // a case there and raising the number here together.
        int length = 0;
        switch (watermarkType) {
            case 0:
                length = 6;
                break;
            case 1:
                length = 6;
                break;
            case 2:
                length = 6;
                break;
            // Any other type falls through to this empty default and leaves length at 0, so the
            // loop is skipped and an empty list is returned rather than null.
            default:
        }

        // The loop index doubles as the templateId, so a list position equals the template id: for
        // type 1, element 3 is the template built by case 3 of that type.
        for (int i = 0; i < length; i++) {
            TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = templateItem(watermarkType, i);
            templateEntities.add(timeAndAddressTemplateEntity);
        }

        // For types 0 to 2 this holds six non-null entities, because every id the loop asks for
        // has a matching case below.
        return templateEntities;
    }

    /**
     * Dispatches first on watermarkType and then on templateId, and returns a new entity whose
     * config list is filled in before it is returned. Cover and layout resource names are written
     * out per case and not derived from the ids: type 0 id 3 uses the _0_6 resources, and type 2
     * ids 4 and 5 use the watermark_ prefix where ids 0 to 3 use time_address. Display names also
     * repeat across templates, so a template is identified by its type and id, not by its name.
     */
    private static TimeAndAddressTemplateEntity templateItem(int watermarkType, int templateId) {
        switch (watermarkType) {
            case 0: {
                switch (templateId) {
                    case 0: {
                        // The entity constructor takes type, id, cover resource, display name and
                        // layout resource. This overload ends with a boolean, while ids 4 and 5 of
                        // this type pass the boolean between the name and the layout. The position
                        // of the boolean decides which constructor Java picks, so it cannot be
                        // moved without changing the call.
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_0_0_cover", "日期地点水印", "custom_watermark_0_0", true);
                        // Each config names the view it fills (tv_time_1), a data kind ("time",
                        // "address", "weather" and so on) and, for time rows, a format string; an
                        // optional last string names a font file. The same view id can take
                        // different formats in different templates: tv_time_1 is "HH:mm" here and
                        // "yyyy.MM.dd" in id 1.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "HH:mm", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "yyyy-MM-dd"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_week", "time", "eweek"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 1: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_0_1_cover", "时间天气", "custom_watermark_0_1", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_week", "time", "week"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_weather", "weathernot"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_temperature", "temperature"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "yyyy.MM.dd", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 2: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_0_2_cover", "时间地点天气", "custom_watermark_0_2", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_province", "province"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "HH:mm:ss", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_weather", "weather"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 3: {
                        // Two time views split one clock here: tv_time_1 gets the "HH" format and
                        // tv_time_2 the "mm" format, each with the same font, and tv_time_3
                        // carries the date.
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_0_6_cover", "中号时刻水印", "custom_watermark_0_6", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "HH", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "mm", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_week", "time", "week"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_3", "time", "yyyy.MM.dd"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 4: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_0_4_cover", "纯日期水印", false, "custom_watermark_0_4");
                        // This overload takes templateId as its last argument, after the font,
                        // unlike the calls above that put it second. Keep each argument where its
                        // overload expects it: a String given where an int is wanted does not
                        // compile.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, "tv_province", "province", "胡晓波男神体.otf", templateId));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, "tv_city", "city", "胡晓波男神体.otf", templateId));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, "tv_district", "district", "胡晓波男神体.otf", templateId));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_week", "time", "week"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "yyyy/MM/dd  HH:mm", "BebasNeue-Regular.ttf"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 5: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_0_5_cover", "日期地点水印", false, "custom_watermark_0_5");
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, "tv_city", "city", "胡晓波男神体.otf", templateId));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, "tv_district", "district", "胡晓波男神体.otf", templateId));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "yyyy/MM/dd", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "HH:mm:ss", "BebasNeue-Regular.ttf"));
                        // iv_week takes the kind "week" directly and no format string, unlike
                        // tv_week, which uses the kind "time" with "week" as its format.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "iv_week", "week"));
                        return timeAndAddressTemplateEntity;
                    }
                    default:
                }
                // An id with no case in the inner switch reaches this break and ends at the return
                // null below.
                break;
            }
            case 1: {
                switch (templateId) {
                    case 0: {
                        // Type 1 templates use label rows: a tv_title_N config holds the label
                        // text and the "：" separator, and a tv_value_N config that follows it
                        // holds the content. This constructor has no boolean argument.
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_1_0_cover", "工程水印", "custom_watermark_1_0");
                        // iv_image is an image slot rather than text; it goes through its own
                        // overload of two strings between booleans.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "iv_image", true, "点击更换图片", "品牌图片", true, false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title", "other", "工程记录", "工程名称", true));
                        // Title rows use two overloads that differ only in argument order: (true,
                        // text, false, separator, true) here and (text, true, separator, true) for
                        // tv_title_5. The order of the literals selects the constructor, so
                        // copying a row means keeping its whole argument pattern.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_0", "other", true, "编号", false, "：", true));
                        // Each value row carries the id of its title row ("tv_title_0") and the
                        // same label text. Renaming a title view id means changing the id inside
                        // its value row as well, or the pair no longer matches.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_0", "other", true, false, "tv_title_0", "编号"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_1", "other", true, "施工区域", false, "：", true));
                        // Some editable value rows add true and 8 at the end, picking a longer
                        // overload; rows without them, such as tv_value_0, use the shorter one.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_1", "other", true, false, "tv_title_1", "施工区域", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_2", "other", true, "施工内容", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_2", "other", true, false, "tv_title_2", "施工内容", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_3", "other", true, "施工责任人", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_3", "other", true, false, "tv_title_3", "施工责任人", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_4", "other", true, "监理责任人", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_4", "other", true, false, "tv_title_4", "监理责任人", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_5", "other", "拍摄时间", true, "：", true));
                        // Time values inside label rows use "yyyy.MM.dd  HH:mm", with two spaces.
                        // This is the same string as the first entry of timeFormatList, so
                        // matching on it relies on both copies staying identical.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_5", "time", "yyyy.MM.dd  HH:mm", true, "tv_title_5", "拍摄时间"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_6", "other", "天气", true, "：", true));
                        // The weather value passes a "℃" string after its label, as the type 2
                        // weather rows do, through a different overload that places it right after
                        // the kind.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_6", "weather", true, "tv_title_6", "天气", "℃"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_7", "other", "地点", true, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_7", "address", true, "tv_title_7", "地点"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_8", "other", "海拔", true, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_8", "altitude", true, "tv_title_8", "海拔"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_9", "other", true, "经纬度", false, "：", true));
                        // The lat_lon value ends with a false flag that the address and altitude
                        // value rows above do not pass.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_9", "lat_lon", true, "tv_title_9", "经纬度", false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_10", "other", true, "备注信息", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_10", "other", true, false, "tv_title_10", "备注信息", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_11", "other", true, "建设单位", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_11", "other", true, false, "tv_title_11", "建设单位", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_12", "other", true, "监理单位", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_12", "other", true, false, "tv_title_12", "监理单位", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_13", "other", true, "施工单位", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_13", "other", true, false, "tv_title_13", "施工单位", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_14", "other", true, "设计单位", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_14", "other", true, false, "tv_title_14", "设计单位", true, 8));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_15", "other", true, "勘察单位", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_15", "other", true, false, "tv_title_15", "勘察单位", true, 8));
                        return timeAndAddressTemplateEntity;
                    }
                    case 1: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_1_1_cover", "疫情防控水印", "custom_watermark_1_1");
                        // The header row gives the same string twice, as the shown text and as its
                        // field label. The matching row in id 0 gives "工程记录" and "工程名称" instead.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title", "other", "单位名称", "单位名称", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_1", "other", "时间", true, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_1", "time", "yyyy.MM.dd  HH:mm", true, "tv_title_1", "时间"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_2", "other", "地点", true, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_2", "address", true, "tv_title_2", "地点"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_3", "other", true, "体温测量", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_3", "other", true, false, "tv_title_3", "内容"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_4", "other", true, "操作员", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_4", "other", true, false, "tv_title_4", "操作员"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_5", "other", true, "备注", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_5", "other", true, false, "tv_title_5", "备注"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 2: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_1_2_cover", "考勤打卡", false, "custom_watermark_1_2");
                        // The check-in templates (ids 2, 3 and 5) pass false after the format, and
                        // a font comes last when one is used. Their entities are built with other
                        // constructors: ids 2 and 5 pass false before the layout resource, and id
                        // 3 passes an extra note string after it.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "yyyy", false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "MM/dd", false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_3", "time", "HH:mm", false, "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address", false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_week", "time", "week"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 3: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_1_3_cover", "考勤打卡", "custom_watermark_1_3", "注：本水印地点不可修改");
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "HH:mm", false, "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address", false));
                        // Here lat_lon and the remark field are single views with no title row,
                        // unlike the label pairs in ids 0, 1 and 4. Their label text comes after
                        // two booleans.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_lat_lon", "lat_lon", true, false, "经纬度"));
                        // The format joins parts with "&", and "week" is one of the parts. The
                        // same string appears in timeFormatList, so this field's format can be one
                        // of that list's entries.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "yyyy.MM.dd&week", false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_remark", "other", true, false, "备注"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 4: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_1_4_cover", "会议记录水印", "custom_watermark_1_4");
                        // Meeting-record template: the same header, time, address and label-pair
                        // layout as id 1, with the header strings changed and four editable pairs
                        // after the address row.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title", "other", "会议记录", "会议名称", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_1", "other", "时间", true, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_1", "time", "yyyy.MM.dd  HH:mm", true, "tv_title_1", "时间"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_2", "other", "地点", true, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_2", "address", true, "tv_title_2", "地点"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_3", "other", true, "主持人", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_3", "other", true, false, "tv_title_3", "主持人"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_4", "other", true, "与会人员", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_4", "other", true, false, "tv_title_4", "与会人员"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_5", "other", true, "与会人数", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_5", "other", true, false, "tv_title_5", "与会人数"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_title_6", "other", true, "备注", false, "：", true));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_value_6", "other", true, false, "tv_title_6", "备注"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 5: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_1_5_cover", "考勤打卡", false, "custom_watermark_1_5");
                        // The shortest template: two time views only, the second with a font and
                        // the first without.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "yyyy/MM/dd", false));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "HH:mm", false, "BebasNeue-Regular.ttf"));
                        return timeAndAddressTemplateEntity;
                    }
                    default:
                }
                break;
            }
            case 2: {
                switch (templateId) {
                    case 0: {
                        // Type 2 uses time_-prefixed view ids for ids 0 to 3, so code that finds
                        // views by id must use these names and not the tv_ ones used elsewhere.
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "time_address_2_0_cover", "天气海拔经纬", "custom_time_and_address_2_0", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_1", "time", "yyyy.MM.dd  HH:mm"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_address", "address"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_weather", "weather", "℃"));
                        // The altitude row passes "M" and then "海拔" after the kind, through an
                        // overload that takes two strings there.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_altitude", "altitude", "M", "海拔"));
                        // The lat_lon row passes an int 2 instead of a format string, which
                        // selects yet another overload.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_lat_lon", "lat_lon", 2));
                        return timeAndAddressTemplateEntity;
                    }
                    case 1: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "time_address_2_1_cover", "大地点水印", "custom_time_and_address_2_1", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_weather", "weather", "℃"));
                        // The two address views pass ints 1 and 2 before the kind, so they are
                        // separate configs for one data kind, told apart by view id and number.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_address_1", 1, "address"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_address_2", 2, "address"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_1", "time", "yyyy.MM.dd  HH:mm"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 2: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "time_address_2_2_cover", "农历水印", false, "custom_time_and_address_2_2");
                        // Only the first time view takes two ints (1, 2), the second takes one and
                        // the third none. Each one passes the same font file last.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_1", "time", "yyyy", 1, 2, "I.Ngaan.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_2", "time", "MM.dd", 1, "I.Ngaan.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_3", "time", "yyyy.MM.dd", "I.Ngaan.ttf"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 3: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "time_address_2_3_cover", "每日心情水印", false,"custom_time_and_address_2_3");
                        // Both views use the kind "time", the first with just "week" as its
                        // format. The handwritten font string is passed as the last argument of
                        // each.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_1", "time", "week", "沐瑶软笔手写体.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "time_time_2", "time", "yyyy.MM.dd  HH:mm", "沐瑶软笔手写体.ttf"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 4: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_2_4_cover", "天气海拔经纬", "custom_watermark_2_4", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "MM/dd", "BebasNeue-Regular.ttf"));
                        // iv_week here takes the kind "vweek", and id 5 below takes "rweek", where
                        // type 0 id 5 takes "week". Each of these strings is a separate kind
                        // value.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "iv_week", "vweek"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_poiname", "poiname"));
                        return timeAndAddressTemplateEntity;
                    }
                    case 5: {
                        TimeAndAddressTemplateEntity timeAndAddressTemplateEntity = new TimeAndAddressTemplateEntity(watermarkType
                                , templateId, "watermark_2_5_cover", "天气海拔经纬", "custom_watermark_2_5", true);
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_1", "time", "MM/dd", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_2", "time", "yyyy", "BebasNeue-Regular.ttf"));
                        // This format uses lowercase "hh", where the other templates use "HH", and
                        // it sits next to a separate "ampm" view.
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_time_3", "time", "hh:mm", "BebasNeue-Regular.ttf"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_ampm", "ampm"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "iv_week", "rweek"));
                        timeAndAddressTemplateEntity.getConfigLists().add(new TextViewConfig(watermarkType, templateId, "tv_address", "address"));
                        return timeAndAddressTemplateEntity;
                    }
                    default:
                }
                break;
            }
        }
        // Reached only for a type outside 0 to 2 or an id outside 0 to 5. templateLists never asks
        // for those, so callers of templateLists do not see this null.
        return null;
    }

    //更新模板的开关情况
    public static void updateTemplateItemCheck(TimeAndAddressTemplateEntity timeAndAddressTemplateEntity) {
        // A blank entity carries just the check state, and the passed entity supplies only the id
        // of the row to update. The argument must not be null, since isChecked is called on it,
        // and it needs an id from an earlier save.
        TimeAndAddressTemplateEntity changes = new TimeAndAddressTemplateEntity();
        if (timeAndAddressTemplateEntity.isChecked()) {
            changes.setChecked(timeAndAddressTemplateEntity.isChecked());
        } else {
            // An unchecked state is not set through the setter. The "isChecked" column is named in
            // setToDefault instead, and that string has to match the stored column name.
            changes.setToDefault("isChecked");
        }
        // Writes the change to the row with the given id. Any other fields the caller changed on
        // its entity are not part of this write.
        changes.update(timeAndAddressTemplateEntity.getId());
    }

    //更新模板的每一项
    public static void updateTemplateItem(TimeAndAddressTemplateEntity timeAndAddressTemplateEntity) {
        // The size is read again on each pass, so the loop covers exactly the configs in the list
        // when it runs. If the list is empty, only the colour fields below are written.
        for (int i = 0; i < timeAndAddressTemplateEntity.getConfigLists().size(); i++) {
            // Each config is saved with the condition "id = ?" bound to its own id as a string, so
            // the row it goes to is picked by that config's id.
            timeAndAddressTemplateEntity.getConfigLists().get(i).saveOrUpdate("id = ?"
                    , String.valueOf(timeAndAddressTemplateEntity.getConfigLists().get(i).getId()));
        }
        // After the configs, a second blank entity carries just the text colour, theme colour and
        // alpha type, so only these template-level fields travel with this update.
        TimeAndAddressTemplateEntity changes = new TimeAndAddressTemplateEntity();
        changes.setTextColor(timeAndAddressTemplateEntity.getTextColor());
        changes.setThemeColor(timeAndAddressTemplateEntity.getThemeColor());
        changes.setAlphaType(timeAndAddressTemplateEntity.getAlphaType());
        // Uses the template's own id; the config rows above were matched by their own ids, not
        // this one.
        changes.update(timeAndAddressTemplateEntity.getId());
    }

    /**
     * Returns a new list of seven format strings each time, in a fixed order, so callers can index
     * it by position or change it freely.
     */
    public static List<String> timeFormatList() {
        List<String> list = new ArrayList<>();
        // The same string, with two spaces, is used by the label-row time values in the type 1
        // templates, so a match between the two depends on the exact characters.
        list.add("yyyy.MM.dd  HH:mm");
        // Entries joined with "&" combine parts, for example "yyyy.MM.dd&week&HH:mm" has three,
        // and "week" can stand as a part or as the whole entry, as in "week".
        list.add("yyyy.MM.dd&week");
        list.add("week&HH:mm");
        list.add("yyyy.MM.dd");
        list.add("yyyy.MM.dd&week&HH:mm");
        list.add("week");
        list.add("HH:mm");
        return list;
    }

}
