/*
 * Previews a sticker as a square grid of cells in a RecyclerView, count rows by count columns. The
 * constructor and setData both derive one scale factor from the screen size and the sticker's
 * design width and height. onBindViewHolder uses that factor to size each cell and to build views
 * for every checked item of the sticker inside it. Text-only stickers stack their checked text
 * items, auto-sized, at the centre of the cell; other stickers place checked images and text at
 * margins scaled from the design size. Image files, nine-patch backgrounds and icons are read from
 * the folder for the given id under the online-mark directory.
 */
package com.dalderen.watermarkcamera.activity.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.activity.sticker.bean.OnlineMarksEntity;
import com.dalderen.watermarkcamera.activity.sticker.view.StrokeTextView;
import com.dalderen.watermarkcamera.utils.Constants;
import com.dalderen.watermarkcamera.utils.GlideUtil;
import com.dalderen.watermarkcamera.utils.OtherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewAdapter.ItemViewHodler> {
    private Context mContext;
    /**
     * Cells per row and per column; getItemCount squares it, and the cell size is divided by it.
     */
    private float mCount = 1;
    /**
     * Inset in pixels applied to all four sides of each cell; it stays 1 until setData supplies a
     * value, since the constructor does not set it.
     */
    private float mPadding = 1;
    /**
     * Design-to-screen factor, the smaller of the width and height fit ratios, so the grid fits in
     * both directions.
     */
    private float mScale = 1;
    private OnlineMarksEntity.ConfigJsonEntity mEntity;
    /**
     * Selects the centred text-only layout in onBindViewHolder instead of the positioned
     * image-and-text layout.
     */
    private boolean mTextSticker;
    /**
     * Names the sub-folder under Constants.getOnlineMark that holds this sticker's downloaded
     * files.
     */
    private int mId;

    /**
     * The count cancels out of each ratio, so widthScale is the screen width over the design width
     * and heightScale is the available height over the design height. Example: a 1080 px screen
     * over a 540 design width gives 2, and 900 px of available height over a 600 design height
     * gives 1.5, so mScale is 1.5.
     */
    public StickerPreviewAdapter(Context context, int id, OnlineMarksEntity.ConfigJsonEntity entity, boolean textSticker) {
        mContext = context;
        mCount = entity.allWater;
        mEntity = entity;
        mTextSticker = textSticker;
        mId = id;
        mEachWidth = ScreenUtils.getScreenWidth() / mCount;
        // Available height is the screen height minus the status bar and a fixed 415.5 dp, split
        // per cell.
        mEachHeight = (ScreenUtils.getScreenHeight() - OtherUtil.getStatusBarHeight(mContext) - Constants.dip2px(415.5f)) / mCount;
        float widthScale = mEachWidth / (mEntity.width / mCount);
        float heightScale = mEachHeight / (mEntity.height / mCount);
        // Keeps the smaller ratio; on a tie the width ratio is used.
        if ((widthScale - heightScale) > 0) {
            mScale = heightScale;
        } else {
            mScale = widthScale;
        }
    }

    /**
     * Recomputes cell size and scale exactly as the constructor does, for a new count, padding and
     * entity, then rebinds all cells; mTextSticker and mId keep their constructor values.
     */
    public void setData(int count, float padding, OnlineMarksEntity.ConfigJsonEntity entity) {
        mCount = count;
        mPadding = padding;
        mEntity = entity;
        mEachWidth = ScreenUtils.getScreenWidth() / mCount;
        mEachHeight = (ScreenUtils.getScreenHeight() - OtherUtil.getStatusBarHeight(mContext) - Constants.dip2px(415.5f)) / mCount;
        float widthScale = mEachWidth / (mEntity.width / mCount);
        float heightScale = mEachHeight / (mEntity.height / mCount);
        if ((widthScale - heightScale) > 0) {
            mScale = heightScale;
        } else {
            mScale = widthScale;
        }
        notifyDataSetChanged();
    }

    /**
     * Per-cell share of screen width and of available height in pixels, written by the constructor
     * and setData; only their ratios to the design size feed into mScale.
     */
    float mEachWidth;
    float mEachHeight;

    @Override
    public ItemViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_batch_online_imageview, parent, false);
        return new ItemViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHodler holder, int position) {
        // Cell size is the design size divided by the count and multiplied by mScale, e.g. 540 / 3
        // × 1.5 = 270 px wide. The params object is changed in place and then also set on the
        // container, so both layouts share the same width and height.
        RelativeLayout.LayoutParams sDrawLayoutLayoutParams = (RelativeLayout.LayoutParams) holder.sDrawLayout.getLayoutParams();
        sDrawLayoutLayoutParams.width = (int) (mEntity.width / mCount * mScale);
        sDrawLayoutLayoutParams.height = (int) (mEntity.height / mCount * mScale);
        holder.sContainerLayout.setLayoutParams(sDrawLayoutLayoutParams);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse;
        // bgAlpha goes to Drawable.setAlpha, which takes 0–255.
        holder.sDrawLayout.setBackgroundColor(Color.parseColor(mEntity.bgColor));
        holder.sDrawLayout.getBackground().setAlpha(mEntity.bgAlpha);
        holder.sContainerLayout.setPadding((int) mPadding, (int) mPadding, (int) mPadding, (int) mPadding);
        // Loops over a copy of the item list; position is never read, so every cell gets the same
        // children.
        List<OnlineMarksEntity.ConfigJsonEntity.JsonEntity> tempData = new ArrayList<>();
        tempData.addAll(mEntity.data);
        for (OnlineMarksEntity.ConfigJsonEntity.JsonEntity data : tempData) {
            // Text-only sticker: each checked item becomes a StrokeTextView inside its own
            // LinearLayout, and unchecked items are skipped.
            if (mTextSticker) {
                if (!data.isCheck) {
                    continue;
                }
                StrokeTextView textView = new StrokeTextView(mContext);
                LinearLayout textLayout = new LinearLayout(mContext);
                textLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                if ("vertical".equals(data.orientation)) {//竖版
                    // A width of one em allows about one character per line, which stacks vertical
                    // text.
                    textView.setEms(1);
                } else {
                    textView.setLines(1);
                }

                // The nine-patch background is applied only when the file decodes and carries a
                // valid nine-patch chunk; otherwise the text layout has no background.
                Bitmap bitmap = BitmapFactory.decodeFile(Constants.getOnlineMark(mContext) + mId + "/" + data.nineBg);
                if (bitmap != null) {
                    byte[] chunk = bitmap.getNinePatchChunk();
                    if (NinePatch.isNinePatchChunk(chunk)) {
                        NinePatchDrawable np = new NinePatchDrawable(mContext.getResources(), bitmap, chunk, new Rect(), null);
                        textLayout.setBackground(np);
                    }
                }
                textLayout.setPadding(data.paddingLeft, data.paddingTop, data.paddingRight, data.paddingBottom);
                if (data.showStroke) {
                    textView.setHasStroke(true, (int) data.strokeWidth);
                    textView.setBorderColor(Color.parseColor(data.strokeColor));
                    textView.setBorderAlpha(data.strokeAlpha);
                }
                textView.setIncludeFontPadding(false);
                // On Android O and newer, default uniform auto-size is switched on first. The next
                // call sets the range on all versions, letting the text scale in 1 sp steps
                // between 1 and 300 sp to fit the full-size text view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        textView, 1, 300, 1, TypedValue.COMPLEX_UNIT_SP);
                // An empty or "default" tint keeps the item's own text colour; any other tint
                // replaces it.
                if (TextUtils.isEmpty(data.tintColor) || "default".equals(data.tintColor)) {
                    textView.setTextColor(Color.parseColor(data.textColor));
                } else {
                    textView.setTextColor(Color.parseColor(data.tintColor));
                }
                if (data.showShadow) {
                    // shadowAngle serves as both the x and the y offset, and lightRaduis is the
                    // blur radius.
                    textView.setShadowLayer(data.lightRaduis, data.shadowAngle, data.shadowAngle, Color.parseColor(data.shadowColor));
                }
                // A custom font loads only when the path is set and the file exists; otherwise the
                // default typeface stays.
                if (!TextUtils.isEmpty(data.localFontPath) && new File(data.localFontPath).exists()) {
                    textView.setTypeface(Typeface.createFromFile(data.localFontPath));
                }
                // Gravity codes 0, 1 and 2 map to start, centre and end; any other value leaves
                // the view's default gravity.
                switch (data.gravity) {
                    case 0:
                        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                    case 1:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 2:
                        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                }
                if (data.showBgColor) {
                    textView.setBackgroundColor(Color.parseColor(data.textBgColor));
                    textView.getBackground().setAlpha(data.textBgAlpha);
                }
                textView.setAlpha((float) (data.textAlpha / 100));
                // Letter spacing grows and shrinks with the cell through mScale.
                textView.setLetterSpacing(data.letterSpacing * mScale);
                textView.setText(data.content);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Every text block is centred in the cell, so several checked items overlap at the
                // centre.
                textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                textLayout.setLayoutParams(textLayoutParams);
                textLayout.addView(textView);
                holder.sDrawLayout.addView(textLayout);
            } else {
                if (data.isImage) {
                    if (!data.isCheck) {
                        continue;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Image box and margins map design units onto the cell size minus the padding.
                    // For example, a design width of 540, an item width of 135, a 270 px cell and
                    // padding 10 give 135 / 540 × 260 = 65 px.
                    params.width = (int) (data.width / mEntity.width * (sDrawLayoutLayoutParams.width - mPadding));
                    params.height = (int) (data.height / mEntity.height * (sDrawLayoutLayoutParams.height - mPadding));
                    params.leftMargin = (int) (data.marginLeft / mEntity.width * (sDrawLayoutLayoutParams.width - mPadding));
                    params.topMargin = (int) (data.marginTop / mEntity.height * (sDrawLayoutLayoutParams.height - mPadding));
                    Log.e("padding", "left:  " + params.leftMargin + "      top:     " + params.topMargin);
                    String filePath = Constants.getOnlineMark(mContext) + mId + "/" + data.img_url;
                    ImageView imageView = new ImageView(mContext);
                    // A non-empty headerFilePath takes priority and is drawn with corners of
                    // cornerRadius. Otherwise img_url from the sticker folder is drawn as a circle
                    // when isCircle is set, or as-is.
                    if (!TextUtils.isEmpty(data.headerFilePath)) {
                        GlideUtil.displayWithCorner(mContext, new File(data.headerFilePath), imageView, (int) data.cornerRadius);
                    } else {
                        if (data.isCircle) {
                            GlideUtil.displayCircleFile(mContext, filePath, imageView);
                        } else {
                            GlideUtil.displayFile(mContext, filePath, imageView);
                        }
                    }
                    // An empty or "default" tint clears any colour filter; any other value tints
                    // the image.
                    if (TextUtils.isEmpty(data.tintColor) || "default".equals(data.tintColor)) {
                        imageView.setColorFilter(null);
                    } else {
                        imageView.setColorFilter(Color.parseColor(data.tintColor));
                    }
                    imageView.setLayoutParams(params);
                    holder.sDrawLayout.addView(imageView);
                } else {
                    if (!data.isCheck) {
                        continue;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Text boxes scale by the full cell size, and the padding is subtracted from
                    // the scaled margins instead. For example, marginLeft 54 on a 540 design in a
                    // 270 px cell with padding 10 gives 54 / 540 × 270 − 10 = 17 px.
                    params.width = (int) (data.width / mEntity.width * sDrawLayoutLayoutParams.width);
                    params.height = (int) (data.height / mEntity.height * sDrawLayoutLayoutParams.height);
                    params.leftMargin = (int) (data.marginLeft / mEntity.width * sDrawLayoutLayoutParams.width - mPadding);
                    params.topMargin = (int) (data.marginTop / mEntity.height * sDrawLayoutLayoutParams.height - mPadding);
                    StrokeTextView textView = new StrokeTextView(mContext);
                    textView.setLines(1);
                    if (data.showStroke) {
                        textView.setHasStroke(true, (int) data.strokeWidth);
                        textView.setBorderColor(Color.parseColor(data.strokeColor));
                        textView.setBorderAlpha(data.strokeAlpha);
                    }
                    textView.setIncludeFontPadding(false);
                    // Text size in pixels keeps the design ratio of text size to box width, then
                    // subtracts the padding. For example, textSize 30, item width 135, a 67 px box
                    // and padding 1 give 30 / 135 × 67 − 1 ≈ 13.9 px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.textSize / data.width * params.width - mPadding);
                    if (TextUtils.isEmpty(data.tintColor) || "default".equals(data.tintColor)) {
                        textView.setTextColor(Color.parseColor(data.textColor));
                    } else {
                        textView.setTextColor(Color.parseColor(data.tintColor));
                    }
                    if (data.showShadow) {
                        textView.setShadowLayer(data.lightRaduis, data.shadowAngle, data.shadowAngle, Color.parseColor(data.shadowColor));
                    }
                    if (!TextUtils.isEmpty(data.localFontPath) && new File(data.localFontPath).exists()) {
                        textView.setTypeface(Typeface.createFromFile(data.localFontPath));
                    }
                    switch (data.gravity) {
                        case 0:
                            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            break;
                        case 1:
                            textView.setGravity(Gravity.CENTER);
                            break;
                        case 2:
                            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            break;
                    }
                    if (data.showBgColor) {
                        textView.setBackgroundColor(Color.parseColor(data.textBgColor));
                        textView.getBackground().setAlpha(data.textBgAlpha);
                    }
                    textView.setAlpha((float) (data.textAlpha / 100));
                    textView.setLetterSpacing(data.letterSpacing * mScale);
                    textView.setText(data.content);
                    // Icon items wrap the text in a LinearLayout, which is horizontal by default,
                    // so an icon added first sits before the text. Without showIcon the wrapper
                    // holds only the text.
                    if (data.isIcon) {
                        LinearLayout linearLayout = new LinearLayout(mContext);
                        if (data.showIcon) {
                            // A non-zero icon_id loads a bundled resource. Otherwise icon_url is
                            // read from the sticker's download folder. A missing or unreadable
                            // file leaves the icon empty.
                            Bitmap icon = data.icon_id != 0 ?
                                    BitmapFactory.decodeResource(mContext.getResources(), data.icon_id) :
                                    BitmapFactory.decodeFile(Constants.getOnlineMark(mContext) + mId + "/" + data.icon_url);
                            if (icon != null) {
                                // The icon is resized to its design size mapped onto the full cell
                                // size, with no padding subtracted.
                                icon = getNewBitmap(icon, (data.icon_width / mEntity.width * sDrawLayoutLayoutParams.width),
                                        (data.icon_height / mEntity.height * sDrawLayoutLayoutParams.height));
                            }
                            ImageView imageView = new ImageView(mContext);
                            imageView.setImageBitmap(icon);
                            // Right padding, scaled like the widths, leaves space between the icon
                            // and the text.
                            imageView.setPadding(0, 0,
                                    (int) (data.drawablePadding / mEntity.width * sDrawLayoutLayoutParams.width),
                                    0
                            );
                            switch (data.gravity) {
                                case 0:
                                    linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    break;
                                case 1:
                                    linearLayout.setGravity(Gravity.CENTER);
                                    break;
                                case 2:
                                    linearLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    break;
                            }
                            linearLayout.addView(imageView);
                        }
                        // The text view gets no layout params of its own, so LinearLayout gives it
                        // default wrap-content ones; the positioned params go on the wrapper
                        // instead.
                        linearLayout.addView(textView);
                        linearLayout.setLayoutParams(params);
                        holder.sDrawLayout.addView(linearLayout);
                    } else {
                        textView.setLayoutParams(params);
                        holder.sDrawLayout.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * Scales the whole source to exactly newWidth by newHeight pixels, with a matrix that can
     * stretch each axis differently and with filtering on. For example, a 64×64 icon aimed at
     * 32×48 gets factors of 0.5 and 0.75.
     */
    private Bitmap getNewBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    @Override
    public int getItemCount() {
        // Cells form a count × count grid, e.g. 3 gives 9. The float count is squared and then
        // truncated, so 2.5 gives 6.
        return (int) (mCount * mCount);
    }


    /**
     * Row holder whose two layouts are filled in by the generated view binding: sContainerLayout
     * carries the cell padding, and sDrawLayout receives the sticker's views.
     */
    class ItemViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.sDrawLayout)
        RelativeLayout sDrawLayout;
        @BindView(R.id.sContainerLayout)
        RelativeLayout sContainerLayout;

        public ItemViewHodler(@NonNull View itemView) {
            super(itemView);
            // onBindViewHolder only adds child views and never removes them. Keeping this holder
            // out of the recycled-view pool stops it from being reused for another position with
            // earlier children still attached.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }

    }
}
