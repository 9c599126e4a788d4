/*
 * Opens the picture whose file path comes in the start intent, lets the user run it through one
 * GPUImage filter chosen from a horizontal strip, lay arrow, rectangle, round and text labels over
 * it, and save a flattened copy to the gallery. The untouched picture stays in mBitmap, and each
 * filter choice recomputes mFilterBitmap from it. That filtered bitmap is both what ivImage shows
 * and the base of the saved result. Labels are children of rlImage, added centered. Saving draws
 * those children onto a copy of the filtered bitmap, scaled up to its real pixel size.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.CompileFilterAdapter;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.bean.CompileFilter;
import com.dalderen.watermarkcamera.dialog.AddLabelDialog;
import com.dalderen.watermarkcamera.dialog.AddTextDialog;
import com.dalderen.watermarkcamera.utils.BitmapUtil;
import com.dalderen.watermarkcamera.view.MyArrowView;
import com.dalderen.watermarkcamera.view.MyRectView;
import com.dalderen.watermarkcamera.view.MyRoundView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * 图片编辑：滤镜、标签、文字，保存为新图片
 * The picture and everything put on it live in rlImage, which is as large as the shown picture.
 */
public class CompileActivity extends BaseMvpActivity {

    /**
     * The annotated fields are filled by CompileActivity_ViewBinding from these layout ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_text)
    LinearLayout llText;

    /**
     * The decoded picture at full size; nothing writes to it after initView, so every filter
     * starts from the same pixels.
     */
    private Bitmap mBitmap;
    /**
     * The picture with the chosen filter, as shown and as saved.
     */
    private Bitmap mFilterBitmap;
    /**
     * Created once in initView and reused; each setFilter call only swaps its filter.
     */
    private GPUImage mGPUImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compile;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.compile_title);
        // start stores the path under the same "path" key; decodeFile returns null for a missing
        // or undecodable file, which the next check handles.
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        // Without a bitmap nothing else works, so the screen closes, and the return keeps the rest
        // of initView from touching the null picture.
        if (mBitmap == null) {
            toast(getString(R.string.compile_open_failed));
            finish();
            return;
        }
        // Until a filter is picked, the shown and saved base is the original object itself;
        // createEditedBitmap copies before drawing, so the original is not painted on.
        mFilterBitmap = mBitmap;
        ivImage.setImageBitmap(mFilterBitmap);
        mGPUImage = new GPUImage(this);
        // One row of filter tiles, in the order createFilters builds them.
        rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setAdapter(new CompileFilterAdapter(this, createFilters()));
    }

    @Override
    public void bindView() {
        // throttleFirst passes the first click and drops the rest for two seconds, so a quick
        // double tap cannot close twice, open two dialogs or save two files.
        RxView.clicks(llBack).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        finish();
                    }
                });
        RxView.clicks(llLabel).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        new AddLabelDialog(CompileActivity.this).show();
                    }
                });
        RxView.clicks(llText).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        new AddTextDialog(CompileActivity.this).show();
                    }
                });
        RxView.clicks(tvSave).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A null path is taken as failure and picks the failure toast; the work
                        // runs in the click callback itself.
                        String path = BitmapUtil.saveImageToGallery(CompileActivity.this, createEditedBitmap());
                        toast(path == null ? getString(R.string.compile_save_failed) : getString(R.string.compile_saved, path));
                    }
                });
    }

    //滤镜列表，0为原图
    private List<CompileFilter> createFilters() {
        // A plain GPUImageFilter passes the picture through unchanged, which is why entry 0 stands
        // for the original; the other filters are built without arguments and use the library's
        // default strengths.
        List<CompileFilter> filters = new ArrayList<>();
        filters.add(compileFilter("原图", "#333333", "#EEEEEE", R.mipmap.filter_image, new GPUImageFilter()));
        filters.add(compileFilter("推荐1", "#FFFFFF", "#434343", R.drawable.filter_tuijian1, new GPUImageContrastFilter()));
        filters.add(compileFilter("电影", "#FFFFFF", "#434343", R.drawable.filter_dianying, new GPUImageVignetteFilter()));
        filters.add(compileFilter("变亮", "#FFFFFF", "#434343", R.drawable.filter_bianliang, new GPUImageBrightnessFilter()));
        filters.add(compileFilter("灰度", "#FFFFFF", "#434343", R.drawable.filter_huidu, new GPUImageGrayscaleFilter()));
        filters.add(compileFilter("深褐色", "#FFFFFF", "#434343", R.drawable.filter_shenhese, new GPUImageSepiaToneFilter()));
        return filters;
    }

    private CompileFilter compileFilter(String name, String nameColor, String nameBgColor, int image, GPUImageFilter filter) {
        CompileFilter compileFilter = new CompileFilter();
        compileFilter.setFilterName(name);
        compileFilter.setNameColor(nameColor);
        compileFilter.setNameBgColor(nameBgColor);
        compileFilter.setFilterImage(image);
        compileFilter.setFilter(filter);
        return compileFilter;
    }

    /**
     * Each filter works on the original picture, so filters never pile up.
     */
    public void setFilter(int pos, GPUImageFilter filter) {
        // getBitmapWithFilterApplied renders mBitmap through the filter and returns the result as
        // a separate bitmap, so only mFilterBitmap and the shown image change.
        mGPUImage.setFilter(filter);
        mFilterBitmap = mGPUImage.getBitmapWithFilterApplied(mBitmap);
        ivImage.setImageBitmap(mFilterBitmap);
    }

    public void addArrowLabel(int colorId) {
        // All three shape labels are built the same way, with rlImage and the chosen color id
        // passed through unchanged.
        addLabel(new MyArrowView(this, null, rlImage, colorId));
    }

    public void addRectangleLabel(int colorId) {
        addLabel(new MyRectView(this, null, rlImage, colorId));
    }

    public void addRoundLabel(int colorId) {
        addLabel(new MyRoundView(this, null, rlImage, colorId));
    }

    /**
     * Called by TextPreviewDialog with the styled text view.
     */
    public void addTextLabel(View view) {
        // Text labels skip hideLabelFrames, so shape frames already shown stay visible.
        rlImage.addView(view, centered());
    }

    /**
     * The new label shows its frame, close and pull controls; the others hide theirs.
     */
    private void addLabel(View label) {
        // Hiding first matters: the label added on the next line is not a child yet, so it alone
        // keeps its frame.
        hideLabelFrames();
        rlImage.addView(label, centered());
    }

    private RelativeLayout.LayoutParams centered() {
        // WRAP_CONTENT with CENTER_IN_PARENT places each new label in the middle of rlImage at its
        // own measured size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    private void hideLabelFrames() {
        // Only the three shape types have frames; ivImage and text views fail every instanceof
        // test and are left alone.
        for (int i = 0; i < rlImage.getChildCount(); i++) {
            View view = rlImage.getChildAt(i);
            if (view instanceof MyRectView) {
                ((MyRectView) view).hide();
            } else if (view instanceof MyRoundView) {
                ((MyRoundView) view).hide();
            } else if (view instanceof MyArrowView) {
                ((MyArrowView) view).hide();
            }
        }
    }

    /**
     * The filtered picture at its own size with the labels and texts drawn over it, scaled from
     * the shown picture to the real one. The label frames are hidden first.
     */
    private Bitmap createEditedBitmap() {
        // Frames go first so their close and pull controls do not end up in the saved picture.
        hideLabelFrames();
        // Drawing on a Canvas needs a mutable bitmap, which copy with true provides; mFilterBitmap
        // itself stays as shown.
        Bitmap result = mFilterBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Maps view pixels to picture pixels on each axis. For example, a 4000×3000 picture shown
        // at 1000×750 gives a scale of 4 on both axes, so a label 100 view pixels wide is drawn
        // 400 pixels wide.
        canvas.scale((float) result.getWidth() / ivImage.getWidth(), (float) result.getHeight() / ivImage.getHeight());
        // rlImage draws from its own top-left corner. The shift puts ivImage's corner at the
        // bitmap's 0,0, so labels keep their place relative to the picture. Because it follows
        // scale, the shift is given in view pixels.
        canvas.translate(-ivImage.getLeft(), -ivImage.getTop());
        // rlImage draws its children with their moves and turns; the picture itself is already in result.
        ivImage.setVisibility(View.INVISIBLE);
        rlImage.draw(canvas);
        // Restored within the same click handler, before the screen is drawn again, so the picture
        // does not disappear on screen.
        ivImage.setVisibility(View.VISIBLE);
        return result;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Callers pass the file path of the picture to edit; initView reads it back and closes the
     * screen if it cannot be decoded.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, CompileActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }
}
