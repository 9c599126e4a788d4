/*
 * Keeps five most-recent-first history lists of OnlineMarksEntity, one per type value 0 to 4, each
 * stored under its own preferences key as a JSON array through SharedPreferencesUtils.
 * saveBatchOnlineHistory loads the list for an entry's type, drops a previous entry with the same
 * id, puts the new entry first and writes the list back. SharedPreferencesUtils must be
 * initialized before any of these methods runs.
 */
package com.dalderen.watermarkcamera.utils;

import com.dalderen.watermarkcamera.activity.sticker.bean.OnlineMarksEntity;

import java.util.ArrayList;

public class UserOperateUtil {

    /**
     * 保存本地缓存的历史记录：相同项先移除，再把新数据插入到最前面
     *
     * @param newbean
     */
    public static void saveBatchOnlineHistory(OnlineMarksEntity newbean) {
        ArrayList<OnlineMarksEntity> listHistory = new ArrayList<>();
        // A type outside 0 to 4 keeps the empty list here, and the second switch then saves
        // nothing.
        switch (newbean.type) {
            case 0:
                listHistory = getStickerHistory();
                break;
            case 1:
                listHistory = getTextHistory();
                break;
            case 2:
                listHistory = getTiezhiHistory();
                break;
            case 3:
                listHistory = getTagHistory();
                break;
            case 4:
                listHistory = getBorderHistory();
                break;
            default:
                break;
        }
        //对前面某个得获取到得内容进行对比
        int index = -1;
        // The loop keeps the last matching index, so only one duplicate is removed per call.
        for (int i = 0; i < listHistory.size(); i++) {
            OnlineMarksEntity tempEntity = listHistory.get(i);
            if (newbean.id == tempEntity.id) {//仓库里面已经存在的有相同项
                index = i;//获取到该下标
            }
        }
        if (index != -1) {//已存在则先移除
            listHistory.remove(index);
        }
        // For example, history ids [5,9,3] with new id 9 become [5,3], then [9,5,3].
        listHistory.add(0, newbean);//这样才可以保证在前面是新加入得数据
        //按类型保存到对应的SP字段
        switch (newbean.type) {
            case 0:
                // The list always has at least the new entry, so putListData can read its first
                // element.
                SharedPreferencesUtils.putListData("stickerHistory", listHistory);
                break;
            case 1:
                SharedPreferencesUtils.putListData("wenziHistory", listHistory);
                break;
            case 2:
                SharedPreferencesUtils.putListData("tiezhiHistory", listHistory);
                break;
            case 3:
                SharedPreferencesUtils.putListData("tagHistory", listHistory);
                break;
            case 4:
                SharedPreferencesUtils.putListData("borderHistory", listHistory);
                break;
            default:
                break;
        }
    }

    public static ArrayList<OnlineMarksEntity> getStickerHistory() {
        // The cast relies on getListData building its result as an ArrayList.
        return (ArrayList<OnlineMarksEntity>) SharedPreferencesUtils.
                getListData("stickerHistory", OnlineMarksEntity.class);
    }

    public static ArrayList<OnlineMarksEntity> getTextHistory() {
        return (ArrayList<OnlineMarksEntity>) SharedPreferencesUtils.
                getListData("wenziHistory", OnlineMarksEntity.class);
    }

    public static ArrayList<OnlineMarksEntity> getTiezhiHistory() {
        return (ArrayList<OnlineMarksEntity>) SharedPreferencesUtils.
                getListData("tiezhiHistory", OnlineMarksEntity.class);
    }

    public static ArrayList<OnlineMarksEntity> getTagHistory() {
        return (ArrayList<OnlineMarksEntity>) SharedPreferencesUtils.
                getListData("tagHistory", OnlineMarksEntity.class);
    }

    public static ArrayList<OnlineMarksEntity> getBorderHistory() {
        return (ArrayList<OnlineMarksEntity>) SharedPreferencesUtils.
                getListData("borderHistory", OnlineMarksEntity.class);
    }
}
