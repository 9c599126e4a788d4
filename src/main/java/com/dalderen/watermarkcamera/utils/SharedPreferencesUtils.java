/*
 * Keeps app settings in one private SharedPreferences file, held in a static field that the first
 * getInstance call sets, so getInstance must run before any other method. Strings and the boxed
 * Integer, Boolean, Float and Long types are stored natively, chosen by the runtime class's simple
 * name. Other objects and lists are stored as JSON text through Gson. saveBean2Sp and
 * getBeanFromSp instead store Java-serialized bytes as Base64 text. Writes from putData,
 * putListData and remove are applied asynchronously, while saveBean2Sp commits synchronously.
 */
package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtils {

    /**
     * Acts only as a marker that initialization happened: it is tested for null, but the
     * preferences themselves live in the static sp.
     */
    protected static SharedPreferencesUtils mSpUtil;
    private static SharedPreferences sp;
    //SP名
    public static final String SHARED_NAME = "WatermarkCamera";

    /**
     * Sets the shared static sp, so every static method below reads and writes the file opened
     * here.
     */
    private SharedPreferencesUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 初始化SharedPreferences
     *
     * @param context
     */
    public static void getInstance(Context context, String spName) {
        // Only the first call opens a file; later calls with a different spName leave sp pointing
        // at the first one.
        if (mSpUtil == null) {
            mSpUtil = new SharedPreferencesUtils(context, spName);
        }
    }

    /**
     * 存储字段
     *
     * @param key
     * @param object
     */
    public static boolean putData(String key, Object object) {
        // A null value is rejected before any editor is created, so nothing is written.
        if (object == null) {
            return false;
        }
        boolean result = false;
        SharedPreferences.Editor editor = sp.edit();
        try {
            // Picks the typed setter from the value's class, e.g. Integer 5 goes to putInt, while
            // a Double 1.5 falls to default and is stored as the JSON string "1.5".
            switch (object.getClass().getSimpleName()) {
                case "String":
                    editor.putString(key, (String) object);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                default:
                    //此处可能传入的是对象形式的
                    editor.putString(key, new Gson().toJson(object));
                    break;
            }
            // Reached only if the put did not throw, so false means the value was not staged.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a failure, so any earlier edits still reach disk asynchronously.
        editor.apply();
        return result;
    }

    /**
     * 取出字段
     *
     * @return 返回Object对象，可自行强转化你传入时候的类型；读取失败时返回null
     */
    public static Object getData(String key, Object object) {
        // The default's runtime type selects the getter and is also returned when the key is
        // absent; reading a key stored under another type throws ClassCastException, caught below.
        String className = object.getClass().getSimpleName();
        try {
            switch (className) {
                case "String":
                    object = sp.getString(key, (String) object);
                    break;
                case "Integer":
                    object = sp.getInt(key, (Integer) object);
                    break;
                case "Boolean":
                    object = sp.getBoolean(key, (Boolean) object);
                    break;
                case "Float":
                    object = sp.getFloat(key, (Float) object);
                    break;
                case "Long":
                    object = sp.getLong(key, (Long) object);
                    break;
                default:
                    //object对象形式的获取，调用此处
                    Gson gson = new Gson();
                    // An absent key or an empty stored string leaves the default value as the
                    // result.
                    String objectSp = sp.getString(key, "");
                    if (!objectSp.equals(""))
                        object = gson.fromJson(objectSp, object.getClass());
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a type mismatch, yields null instead of the default.
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    /*
           List<T>类型
     */
    public static <T> boolean putListData(String key, List<T> t) {
        boolean result = false;
        // The first element's class decides how every element is added to the array.
        String className = t.get(0).getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();
        JsonArray array = new JsonArray();
        try {
            switch (className) {
                case "String":
                    for (int i = 0; i < t.size(); i++) {
                        array.add((String) t.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < t.size(); i++) {
                        array.add((Integer) t.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < t.size(); i++) {
                        array.add((Boolean) t.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < t.size(); i++) {
                        array.add((Float) t.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < t.size(); i++) {
                        array.add((Long) t.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < t.size(); i++) {
                        array.add(gson.toJsonTree(t.get(i)));
                    }
                    break;
            }
            // The list becomes one JSON array string, e.g. [1,2,3] for Integers.
            editor.putString(key, array.toString());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
        return result;
    }

    /*
           List<T>类型
     */
    public static <T> List<T> getListData(String key, Class<T> cla) {
        List<T> lis = new ArrayList<>();
        // A missing key gives an empty list rather than null.
        String listSp = sp.getString(key, "");
        if (!listSp.equals("")) {
            Gson gson = new Gson();
            // Each element is converted back with Gson into cla, so lists written by putListData
            // read back here whatever branch wrote them.
            JsonArray array = new JsonParser().parse(listSp).getAsJsonArray();
            for (JsonElement elem : array) {
                lis.add(gson.fromJson(elem, cla));
            }
        }

        return lis;
    }

    /**
     * 序列化存入对象到本地
     */
    public static <T> void saveBean2Sp(T object, String key) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64 turns the serialized bytes into text that putString can hold; decoding in
            // getBeanFromSp reverses it.
            String objectVal = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectVal);
            // Uses commit, so the write is finished before this method returns.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取保存Object对象(还可以用来在SharedPreferences里进行List存取）
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBeanFromSp(String key) {
        Object object = null;
        String wordBase64 = sp.getString(key, "");
        // A missing key decodes to no bytes, so the stream constructor throws and null is
        // returned.
        byte[] bytes = Base64.decode(wordBase64, Base64.DEFAULT);
        ObjectInputStream ois = null;
        try {
            //读取Byte[]数组进行还原，创建ObjectInputStream来进行读取
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            object = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unchecked cast: a wrong T only fails where the caller uses the result.
        return (T) object;
    }

    /**
     * 移除指定字段
     */
    public static void remove(String key) {
        // Deleting a key makes the getters above fall back to their defaults or empty results.
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

}
