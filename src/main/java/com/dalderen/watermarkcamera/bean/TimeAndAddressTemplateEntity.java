/*
 * Describes one template as a LitePal model. It holds ids for its category, template, cover and
 * layout, a title and remark, text and theme colours with an alpha value, and flags saying whether
 * each of these may be edited. It also holds selection and edit flags and the list of
 * TextViewConfig entries that configure the template's views. The no-argument constructor sets all
 * defaults, and the other constructors call it first and then replace only the fields they take;
 * the rest are plain getters and setters with no checks.
 */
package com.dalderen.watermarkcamera.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Because TextViewConfig is Serializable too, serializing this entity carries its config list
 * along with it.
 */
public class TimeAndAddressTemplateEntity extends LitePalSupport implements Serializable {

    private long id;                        //生成唯一id
    private int classifyId;                 //分类
    private int templateId;                 //模板id
    private String coverId;                  //模板封面图ID
    private String title;                   //模板标题

    private String remark;                   //备注
    private String layoutId;                 //布局ID

    private boolean isEditTextColorEnable;  //是否能编辑文字颜色
    private String textColor;               //文字颜色
    private boolean isEditThemeColorEnable; //是否能编辑模板主题颜色
    private String themeColor;              //模板主题颜色
    private boolean isEditThemeAlpha;        //是否能编辑模板主题透明度
    private int alphaType;                  //透明度百分比

    private boolean isOnlyAddressEditEnable; //是否仅地址可编辑
    private boolean isEditEnable;            //是否可编辑
    private boolean isChecked;               //是否被选中，用于模板列表选择式
    private List<TextViewConfig> configLists; //生成模板所需的控件参数集合
    /**
     * Only the default constructor assigns isEditType, setting it false, and only setEditType
     * changes it afterwards; even the full constructor leaves it alone.
     */
    private boolean isEditType;

    public TimeAndAddressTemplateEntity() {
        this.id = 0;
        this.classifyId = 0;
        this.templateId = 0;
        this.coverId = "";
        this.title = "";
        this.remark = "";
        this.layoutId = "";
        this.isEditTextColorEnable = false;
        this.textColor = "";
        this.isEditThemeColorEnable = false;
        this.themeColor = "";
        this.isEditThemeAlpha = false;
        this.alphaType = 0;
        this.isOnlyAddressEditEnable = false;
        // isEditEnable is the only flag that defaults to true; all the others start false and
        // alphaType starts at 0.
        this.isEditEnable = true;
        this.isChecked = false;
        // The other constructors leave this as an empty ArrayList rather than null, so callers can
        // add to it directly. The full constructor keeps the list it is given.
        this.configLists = new ArrayList<>();
        this.isEditType = false;
    }

    /**
     * This overload and the one taking a trailing boolean differ by where the boolean sits: (1, 2,
     * "c", "t", true, "l") sets isEditEnable and layoutId "l", while (1, 2, "c", "t", "l", true)
     * sets layoutId "l" and isOnlyAddressEditEnable.
     */
    public TimeAndAddressTemplateEntity(int classifyId, int templateId, String coverId, String title, boolean isEditEnable, String layoutId) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.coverId = coverId;
        this.title = title;
        this.isEditEnable = isEditEnable;
        this.layoutId = layoutId;
    }

    /**
     * Sets the theme colour with both theme edit flags; textColor stays "" and
     * isEditTextColorEnable stays false.
     */
    public TimeAndAddressTemplateEntity(int classifyId, int templateId, String coverId, String title, String layoutId, boolean isEditThemeColorEnable, boolean isEditThemeAlpha, String themeColor) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.coverId = coverId;
        this.title = title;
        this.layoutId = layoutId;
        this.isEditThemeColorEnable = isEditThemeColorEnable;
        this.isEditThemeAlpha = isEditThemeAlpha;
        this.themeColor = themeColor;

    }

    public TimeAndAddressTemplateEntity(int classifyId, int templateId, String coverId, String title, String layoutId, boolean isOnlyAddressEditEnable) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.coverId = coverId;
        this.title = title;
        this.layoutId = layoutId;
        this.isOnlyAddressEditEnable = isOnlyAddressEditEnable;

    }

    public TimeAndAddressTemplateEntity(int classifyId, int templateId, String coverId, String title, String layoutId) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.coverId = coverId;
        this.title = title;
        this.layoutId = layoutId;
    }

    /**
     * Takes layoutId before remark, while the full constructor takes remark before layoutId; both
     * are Strings, so a swapped pair still compiles.
     */
    public TimeAndAddressTemplateEntity(int classifyId, int templateId, String coverId, String title, String layoutId, String remark) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.coverId = coverId;
        this.title = title;
        this.layoutId = layoutId;
        this.remark = remark;
    }

    /**
     * Sets every field except id and isEditType. selectList is stored by reference, not copied, so
     * later changes the caller makes to that ArrayList show up here, and a null argument leaves
     * configLists null instead of the empty list this() created.
     */
    public TimeAndAddressTemplateEntity(int classifyId, int templateId, String coverId, String title, String remark, String layoutId, boolean isEditTextColorEnable, String textColor, boolean isEditThemeColorEnable, String themeColor, boolean isEditThemeAlpha, int alphaType, boolean isOnlyAddressEditEnable, boolean isEditEnable, boolean isChecked, ArrayList<TextViewConfig> selectList) {
        this();
        this.classifyId = classifyId;
        this.templateId = templateId;
        this.coverId = coverId;
        this.title = title;
        this.remark = remark;
        this.layoutId = layoutId;
        this.isEditTextColorEnable = isEditTextColorEnable;
        this.textColor = textColor;
        this.isEditThemeColorEnable = isEditThemeColorEnable;
        this.themeColor = themeColor;
        this.isEditThemeAlpha = isEditThemeAlpha;
        this.alphaType = alphaType;
        this.isOnlyAddressEditEnable = isOnlyAddressEditEnable;
        this.isEditEnable = isEditEnable;
        this.isChecked = isChecked;
        this.configLists = selectList;
    }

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

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public boolean isEditTextColorEnable() {
        return isEditTextColorEnable;
    }

    public void setEditTextColorEnable(boolean editTextColorEnable) {
        isEditTextColorEnable = editTextColorEnable;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean isEditThemeColorEnable() {
        return isEditThemeColorEnable;
    }

    public void setEditThemeColorEnable(boolean editThemeColorEnable) {
        isEditThemeColorEnable = editThemeColorEnable;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public boolean isEditThemeAlpha() {
        return isEditThemeAlpha;
    }

    public void setEditThemeAlpha(boolean editThemeAlpha) {
        isEditThemeAlpha = editThemeAlpha;
    }

    public int getAlphaType() {
        return alphaType;
    }

    public void setAlphaType(int alphaType) {
        this.alphaType = alphaType;
    }

    public boolean isOnlyAddressEditEnable() {
        return isOnlyAddressEditEnable;
    }

    public void setOnlyAddressEditEnable(boolean onlyAddressEditEnable) {
        isOnlyAddressEditEnable = onlyAddressEditEnable;
    }

    public boolean isEditEnable() {
        return isEditEnable;
    }

    public void setEditEnable(boolean editEnable) {
        isEditEnable = editEnable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the internal list itself, so adding to or clearing it changes this entity's
     * configuration directly.
     */
    public List<TextViewConfig> getConfigLists() {
        return configLists;
    }

    /**
     * Stores the given reference as is; null is accepted and replaces the current list.
     */
    public void setConfigLists(List<TextViewConfig> configLists) {
        this.configLists = configLists;
    }

    public boolean isEditType() {
        return isEditType;
    }

    public void setEditType(boolean editType) {
        isEditType = editType;
    }
}
