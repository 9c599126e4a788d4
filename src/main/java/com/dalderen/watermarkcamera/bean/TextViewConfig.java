/*
 * Holds the settings for one view of a template as a LitePal model. An identifying group
 * (classifyId, templateId, viewId, labelType) sits alongside text, formatting, limits, unit
 * strings and a set of display and editing flags. The no-argument constructor gives every field a
 * default, and each other constructor calls it first and then overwrites only the fields it takes,
 * so any field a constructor leaves out keeps its default. After construction the object changes
 * only through plain getters and setters, with no checks or derived values. Being Serializable, an
 * instance can travel inside a serialized object graph, such as the template entity's list of
 * these configs.
 */
package com.dalderen.watermarkcamera.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport lets LitePal store and load instances, and LitePal uses a long field
 * named id as the row key.
 */
public class TextViewConfig extends LitePalSupport implements Serializable {
    private long id;

    private int classifyId;
    private int templateId;
    private String viewId;
    private String title;
    private String content;
    private String contentPrefix;
    private String contentSuffix;
    private String labelType;
    private String format;
    /**
     * timeType, latLonType, weatherType and addressType are plain int selectors that start at 0;
     * nothing in this class checks their range, so any int is stored as given.
     */
    private int timeType;
    private int latLonType;
    private int weatherType;
    private int addressType;
    private String weatherUnit;
    private String altitudeUnit;
    private String font;
    /**
     * titleMaxLen, contentMaxLen and wordsOnEachLine start at -1 from the default constructor;
     * only a constructor that takes one of them, or its setter, replaces that value, and no range
     * is enforced.
     */
    private int titleMaxLen;
    private int contentMaxLen;
    private int wordsOnEachLine;
    private boolean isJustify;
    private boolean isVisible;
    private boolean isTitleEditEnable;
    private boolean isEditEnable;
    /**
     * Only the default constructor and its setter assign isEditOpen; no other constructor takes
     * it, not even the full one, so every constructed instance starts with it false.
     */
    private boolean isEditOpen;
    private boolean isHiddenEnable;
    private boolean isEnableEditTextColor;
    private String keyViewId;
    private boolean isImage;
    private String imagePath;
    private boolean isThemeLayout;
    private boolean isThemeColor;

    /**
     * Every other constructor calls this one first through this(), so these assignments are the
     * defaults for any field a constructor does not take; changing a value here changes it for
     * every overload that omits that field.
     */
    public TextViewConfig() {
        this.id = 0;
        this.classifyId = 0;
        this.templateId = 0;
        this.viewId = "";
        this.title = "";
        this.content = "";
        this.contentPrefix = "";
        this.contentSuffix = "";
        this.labelType = "";
        this.format = "";
        this.timeType = 0;
        this.latLonType = 0;
        this.weatherType = 0;
        this.addressType = 0;
        // The two unit strings are the only String fields with non-empty defaults; every other
        // String starts as "". Only the full constructor replaces altitudeUnit, and only the full
        // constructor and the trailing-weatherUnit overload replace weatherUnit.
        this.weatherUnit = "°";
        this.altitudeUnit="米";
        this.font = "";
        this.titleMaxLen = -1;
        this.contentMaxLen = -1;
        this.wordsOnEachLine = -1;
        this.isJustify = false;
        // isVisible and isEditEnable are the only booleans that default to true; every other flag
        // starts false.
        this.isVisible = true;
        this.isTitleEditEnable = false;
        this.isEditEnable = true;
        this.isEditOpen = false;
        this.isHiddenEnable = false;
        this.isEnableEditTextColor = false;
        this.keyViewId = "";
        this.isImage = false;
        this.imagePath = "";
        this.isThemeLayout = false;
        this.isThemeColor = false;
    }

    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
    }

    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String format) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
    }

    public TextViewConfig(int classifyId,int templateId,String viewId,String labelType,String format,String font){
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
        this.font = font;
    }

    /**
     * Sets every field except id and isEditOpen, with parameters in field declaration order and
     * isEditOpen skipped. It still calls this() first, so those two keep 0 and false. No argument
     * is checked, so a null String is stored in place of the empty-string default.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String title, String content, String contentPrefix, String contentSuffix, String labelType, String format, int timeType, int latLonType, int weatherType, int addressType, String weatherUnit, String altitudeUnit, String font, int titleMaxLen, int contentMaxLen, int wordsOnEachLine, boolean isJustify, boolean isVisible, boolean isTitleEditEnable, boolean isEditEnable, boolean isHiddenEnable, boolean isEnableEditTextColor, String keyViewId, boolean isImage, String imagePath, boolean isThemeLayout, boolean isThemeColor) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.title = title;
        this.content = content;
        this.contentPrefix = contentPrefix;
        this.contentSuffix = contentSuffix;
        this.labelType = labelType;
        this.format = format;
        this.timeType = timeType;
        this.latLonType = latLonType;
        this.weatherType = weatherType;
        this.addressType = addressType;
        this.weatherUnit = weatherUnit;
        this.altitudeUnit = altitudeUnit;
        this.font = font;
        this.titleMaxLen = titleMaxLen;
        this.contentMaxLen = contentMaxLen;
        this.wordsOnEachLine = wordsOnEachLine;
        this.isJustify = isJustify;
        this.isVisible = isVisible;
        this.isTitleEditEnable = isTitleEditEnable;
        this.isEditEnable = isEditEnable;
        this.isHiddenEnable = isHiddenEnable;
        this.isEnableEditTextColor = isEnableEditTextColor;
        this.keyViewId = keyViewId;
        this.isImage = isImage;
        this.imagePath = imagePath;
        this.isThemeLayout = isThemeLayout;
        this.isThemeColor = isThemeColor;
    }

    /**
     * Among six-argument calls the type of the last argument picks the overload: a boolean reaches
     * this one and sets isEditEnable, while a String reaches the font overload above.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String format, boolean isEditEnable) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
        this.isEditEnable = isEditEnable;
    }

    /**
     * Takes content before title, while the eight-argument overload below takes title before
     * content; both are Strings, so the compiler cannot catch a pair passed in the other order.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String content, String title, boolean isHiddenEnable) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.content = content;
        this.title = title;
        this.isHiddenEnable = isHiddenEnable;

    }

    /**
     * Title comes before content here, the reverse of the seven-argument overload above; the
     * trailing int is wordsOnEachLine.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String title, String content, boolean isHiddenEnable, int wordsOnEachLine) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.content = content;
        this.title = title;
        this.isHiddenEnable = isHiddenEnable;
        this.wordsOnEachLine = wordsOnEachLine;
    }

    /**
     * Several eight-argument overloads share this shape and are told apart by where the booleans
     * fall. Here a String format sits before the single boolean, so (1, 2, "v", "t", "f", true,
     * "k", "x") sets format "f", isHiddenEnable true, keyViewId "k" and title "x".
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String format, boolean isHiddenEnable, String keyViewId, String title) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
        this.isHiddenEnable = isHiddenEnable;
        this.keyViewId = keyViewId;
        this.title = title;
    }

    /**
     * Same leading six arguments as the isEditEnable overload above, plus font; because
     * isEditEnable already defaults to true, passing true only restates the default.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String format, boolean isEditEnable, String font) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
        this.isEditEnable = isEditEnable;
        this.font = font;

    }

    /**
     * templateId is the last parameter here instead of the second as in every other overload, so
     * (1, "v", "t", "f", 2) sets classifyId 1, templateId 2, labelType "t" and font "f".
     */
    public TextViewConfig(int classifyId, String viewId, String labelType, String font, int templateId) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.font = font;

    }

    /**
     * Five-argument overloads differ only in the type and position of their trailing arguments: a
     * boolean last gives isEditEnable, an int last gives latLonType, an int before labelType gives
     * addressType, and two booleans after viewId give the theme flags.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, boolean isEditEnable) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.isEditEnable = isEditEnable;
    }

    /**
     * Sets content with a suffix and justification; isVisible keeps its true default, unlike the
     * nine-argument overloads below that take it.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String content, boolean isHiddenEnable, String contentSuffix, boolean isJustify) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.content = content;
        this.isHiddenEnable = isHiddenEnable;
        this.contentSuffix = contentSuffix;
        this.isJustify = isJustify;
    }


    /**
     * Same fields as the overload above plus isVisible, which sits between isHiddenEnable and
     * contentSuffix.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String content, boolean isHiddenEnable, boolean isVisible, String contentSuffix, boolean isJustify) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.content = content;
        this.isHiddenEnable = isHiddenEnable;
        this.isVisible = isVisible;
        this.contentSuffix = contentSuffix;
        this.isJustify = isJustify;
    }

    /**
     * Apart from the full constructor, the only overload that sets isImage; it leaves labelType at
     * "" and takes content before title.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, boolean isImage, String content, String title, boolean isHiddenEnable, boolean isVisible) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.isImage = isImage;
        this.content = content;
        this.title = title;
        this.isHiddenEnable = isHiddenEnable;
        this.isVisible = isVisible;
    }

    /**
     * The overload below adds wordsOnEachLine between timeType and font, so (1, 2, "v", "t", "f",
     * 1, "x") lands here while (1, 2, "v", "t", "f", 1, 12, "x") lands there.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String format, int timeType, String font) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
        this.timeType = timeType;
        this.font = font;
    }

    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, String format, int timeType, int wordsOnEachLine, String font) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.format = format;
        this.timeType = timeType;
        this.wordsOnEachLine = wordsOnEachLine;
        this.font = font;

    }

    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType,int latLonType) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.latLonType = latLonType;
    }

    public TextViewConfig(int classifyId, int templateId, String viewId, int addressType,String labelType) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.addressType = addressType;
        this.labelType = labelType;
    }

    /**
     * The next two overloads extend this one by one trailing argument, and its type chooses the
     * field: a String sets weatherUnit, a boolean sets isVisible.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, boolean isHiddenEnable, String keyViewId, String title) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.isHiddenEnable = isHiddenEnable;
        this.keyViewId = keyViewId;
        this.title = title;
    }

    /**
     * Replaces the "°" default of weatherUnit with whatever is passed, null included.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, boolean isHiddenEnable, String keyViewId, String title,String weatherUnit) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.isHiddenEnable = isHiddenEnable;
        this.keyViewId = keyViewId;
        this.title = title;
        this.weatherUnit = weatherUnit;

    }

    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, boolean isHiddenEnable, String keyViewId, String title,boolean isVisible) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.isHiddenEnable = isHiddenEnable;
        this.keyViewId = keyViewId;
        this.title = title;
        this.isVisible= isVisible;

    }

    /**
     * Sets the same five fields as the other nine-argument overload above; only the order differs,
     * with isHiddenEnable placed before content, so the argument types alone decide which of the
     * two runs.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, boolean isHiddenEnable, String content, boolean isVisible, String contentSuffix,boolean isJustify) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.content = content;
        this.isHiddenEnable = isHiddenEnable;
        this.isVisible = isVisible;
        this.contentSuffix = contentSuffix;
        this.isJustify = isJustify;
    }

    /**
     * isVisible comes right after isHiddenEnable here, whereas the overload taking keyViewId and
     * title first puts isVisible last.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType,boolean isHiddenEnable,boolean isVisible,String title) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.isHiddenEnable = isHiddenEnable;
        this.isVisible = isVisible;
        this.title = title;
    }

    /**
     * Adds keyViewId between isVisible and title; the overload below keeps this order and appends
     * isTitleEditEnable and titleMaxLen.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType,boolean isHiddenEnable,boolean isVisible,String keyViewId,String title) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.isHiddenEnable = isHiddenEnable;
        this.isVisible = isVisible;
        this.keyViewId = keyViewId;
        this.title = title;
    }

    /**
     * Apart from the full constructor, the only way to set isTitleEditEnable and titleMaxLen at
     * construction; contentMaxLen stays -1.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId, String labelType, boolean isHiddenEnable, boolean isVisible,String keyViewId,String title, boolean isTitleEditEnable, int titleMaxLen) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.labelType = labelType;
        this.title = title;
        this.isHiddenEnable = isHiddenEnable;
        this.isVisible = isVisible;
        this.keyViewId = keyViewId;
        this.isTitleEditEnable = isTitleEditEnable;
        this.titleMaxLen = titleMaxLen;
    }


    /**
     * Sets only the ids and the two theme flags; labelType and every text field stay empty.
     */
    public TextViewConfig(int classifyId, int templateId, String viewId,boolean isThemeLayout,boolean isThemeColor){
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.viewId = viewId;
        this.isThemeLayout = isThemeLayout;
        this.isThemeColor = isThemeColor;
    }

    /**
     * No constructor sets id, so it stays 0 until setId is called or LitePal assigns it.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentPrefix() {
        return contentPrefix;
    }

    public void setContentPrefix(String contentPrefix) {
        this.contentPrefix = contentPrefix;
    }

    public String getContentSuffix() {
        return contentSuffix;
    }

    public void setContentSuffix(String contentSuffix) {
        this.contentSuffix = contentSuffix;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getLatLonType() {
        return latLonType;
    }

    public void setLatLonType(int latLonType) {
        this.latLonType = latLonType;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }



    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getWeatherUnit() {
        return weatherUnit;
    }

    public void setWeatherUnit(String weatherUnit) {
        this.weatherUnit = weatherUnit;
    }

    public String getAltitudeUnit() {
        return altitudeUnit;
    }

    public void setAltitudeUnit(String altitudeUnit) {
        this.altitudeUnit = altitudeUnit;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getTitleMaxLen() {
        return titleMaxLen;
    }

    /**
     * None of the setters validate their argument, so a zero or negative limit is stored as given,
     * just like the -1 default.
     */
    public void setTitleMaxLen(int titleMaxLen) {
        this.titleMaxLen = titleMaxLen;
    }

    public int getContentMaxLen() {
        return contentMaxLen;
    }

    public void setContentMaxLen(int contentMaxLen) {
        this.contentMaxLen = contentMaxLen;
    }

    public int getWordsOnEachLine() {
        return wordsOnEachLine;
    }

    public void setWordsOnEachLine(int wordsOnEachLine) {
        this.wordsOnEachLine = wordsOnEachLine;
    }

    /**
     * Boolean accessors drop the field's is prefix: the field isJustify is read by isJustify() and
     * written by setJustify(boolean), and the same pattern holds for every flag below.
     */
    public boolean isJustify() {
        return isJustify;
    }

    public void setJustify(boolean justify) {
        isJustify = justify;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isTitleEditEnable() {
        return isTitleEditEnable;
    }

    public void setTitleEditEnable(boolean titleEditEnable) {
        isTitleEditEnable = titleEditEnable;
    }

    public boolean isEditEnable() {
        return isEditEnable;
    }

    public void setEditEnable(boolean editEnable) {
        isEditEnable = editEnable;
    }

    public boolean isEditOpen() {
        return isEditOpen;
    }

    public void setEditOpen(boolean editOpen) {
        isEditOpen = editOpen;
    }

    public boolean isHiddenEnable() {
        return isHiddenEnable;
    }

    public void setHiddenEnable(boolean hiddenEnable) {
        isHiddenEnable = hiddenEnable;
    }

    public boolean isEnableEditTextColor() {
        return isEnableEditTextColor;
    }

    public void setEnableEditTextColor(boolean enableEditTextColor) {
        isEnableEditTextColor = enableEditTextColor;
    }

    public String getKeyViewId() {
        return keyViewId;
    }

    public void setKeyViewId(String keyViewId) {
        this.keyViewId = keyViewId;
    }

    /**
     * Nothing here ties imagePath to isImage; each setter changes only its own field.
     */
    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isThemeLayout() {
        return isThemeLayout;
    }

    public void setThemeLayout(boolean themeLayout) {
        isThemeLayout = themeLayout;
    }

    public boolean isThemeColor() {
        return isThemeColor;
    }

    public void setThemeColor(boolean themeColor) {
        isThemeColor = themeColor;
    }
}
