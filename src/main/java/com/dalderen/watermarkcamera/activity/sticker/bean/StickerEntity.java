/*
 * Carries one sticker's settings between Android components as a Parcelable, but only id,
 * position, waterMap, color, font and content cross the parcel. The matrices, event, offsets,
 * percentages, mode fields and flags are left at their defaults in the copy.
 */
package com.dalderen.watermarkcamera.activity.sticker.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

public class StickerEntity implements Parcelable {
    public int type;

    public int position;

    public Bitmap waterMap;

    public float widthPercent;

    public float heightPercent;

    public Matrix moveMatrix;

    public Matrix downMatrix;

    public MotionEvent event;

    public float dx;

    public float dy;

    public int operateTag;

    public int currentMode;

    public Matrix matrix;

    public String color = "#FFFFFF";

    public String font;

    public int id;

    public String content;

    public boolean createNew = true;

    public StickerEntity(){

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a change to one side must be
     * mirrored in the other, or values land in the wrong fields. Field initializers run first, so
     * createNew is true and type is 0 in every unparcelled copy.
     */
    protected StickerEntity(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        waterMap = in.readParcelable(Bitmap.class.getClassLoader());
        color = in.readString();
        font = in.readString();
        content = in.readString();
    }

    public static final Creator<StickerEntity> CREATOR = new Creator<StickerEntity>() {
        @Override
        public StickerEntity createFromParcel(Parcel in) {
            return new StickerEntity(in);
        }

        @Override
        public StickerEntity[] newArray(int size) {
            return new StickerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeParcelable(waterMap, flags);
        dest.writeString(color);
        dest.writeString(font);
        dest.writeString(content);
    }
}
