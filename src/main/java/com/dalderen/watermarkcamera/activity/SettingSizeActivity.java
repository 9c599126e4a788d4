/*
 * Photo resolution picker: builds five candidate resolutions from fixed base values adjusted by
 * the stored camera_scale and lists them in a RecyclerView. It preselects the row whose first
 * value matches the stored choice. The adapter tracks the selection in mSelectPos, and onPause
 * writes the first value of the selected pair back to camera_pic_resolution, so leaving the screen
 * is what saves the choice.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.CameraPicQualityAdapter;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.bean.PicQuality;
import com.dalderen.watermarkcamera.utils.OtherUtil;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.view.RecycleViewDivider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingSizeActivity extends BaseMvpActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_quality)
    RecyclerView rvQuality;
    private Context mContext = this;
    private CameraPicQualityAdapter mAdapter;
    /**
     * Kept in step with the adapter's rows, so the adapter's mSelectPos can index straight into
     * it.
     */
    private List<int[]> resolution = new ArrayList<int[]>();

    @Override
    public void initView() {
        tvTitle.setText("照片分辨率");
        // Read once; the same scale is applied to every candidate and to the saved value, so they
        // compare on equal terms.
        int cameraScale = (int) SharedPreferencesUtils.getData("camera_scale", 0);
        // Rows appear in the order 2592, 640, 1600, 2560, 4160 as added here, not sorted.
        resolution.add(OtherUtil.cameraPhotoResolution(2592, cameraScale));
        resolution.add(OtherUtil.cameraPhotoResolution(640, cameraScale));
        resolution.add(OtherUtil.cameraPhotoResolution(1600, cameraScale));
        resolution.add(OtherUtil.cameraPhotoResolution(2560, cameraScale));
        resolution.add(OtherUtil.cameraPhotoResolution(4160, cameraScale));

        // With nothing stored, 2592 is used, which makes the same call as the first candidate.
        int[] savedResolution = OtherUtil.cameraPhotoResolution((int) SharedPreferencesUtils.getData("camera_pic_resolution", 2592), cameraScale);
        List<PicQuality> data = new ArrayList<>();
        int pic_pos = 0;
        // Only the first element of each pair is compared. If several rows match, the last one
        // wins, and with no match pic_pos stays 0.
        for (int i = 0; i < resolution.size(); i++) {
            data.add(OtherUtil.cameraPhotoResolution(resolution.get(i)));
            if (resolution.get(i)[0] == savedResolution[0]) {
                pic_pos = i;
            }
        }
        mAdapter = new CameraPicQualityAdapter(mContext, data);
        rvQuality.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        rvQuality.setAdapter(mAdapter);
        mAdapter.setSelectPos(pic_pos);
    }

    @Override
    public void bindView() {
        RxView.clicks(llBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mAdapter is null only if initView has not run; otherwise the pair at mSelectPos supplies
        // its first element as the stored value.
        if (mAdapter != null) {
            SharedPreferencesUtils.putData("camera_pic_resolution", resolution.get(mAdapter.mSelectPos)[0]);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingSizeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_size;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }
}
