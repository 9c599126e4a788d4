/*
 * Runs the feedback screen, where the user types a description, an optional contact and attaches
 * up to four gallery photos, then submits them all through OpinionPresenter as a multipart
 * request. Each chosen image is copied into FileUtils.IMG_PATH_ORIGINAL, compressed by Luban into
 * FileUtils.IMG_PATH_COMPRESS, and the compressed file is appended to the photo grid. Two lists
 * are shared: opinionOldImgs holds only real files, while opinionImgs mirrors it plus one trailing
 * null placeholder whenever fewer than four photos exist, and that list is what the adapter shows.
 * The presenter drives showLoading, hideLoading, onSuccess and onError around the submit.
 */
package com.dalderen.watermarkcamera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.adapter.OpinionPhotoAdapter;
import com.dalderen.watermarkcamera.base.BaseMvpActivity;
import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.contract.OpinionContract;
import com.dalderen.watermarkcamera.dialog.ProgressDialog;
import com.dalderen.watermarkcamera.presenter.OpinionPresenter;
import com.dalderen.watermarkcamera.utils.Constants;
import com.dalderen.watermarkcamera.utils.FileUtils;
import com.dalderen.watermarkcamera.utils.GlideEngine;
import com.dalderen.watermarkcamera.utils.PhoneUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OpinionActivity extends BaseMvpActivity<OpinionPresenter> implements OpinionContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.gv_opinion_photo)
    GridView gvOpinionPhoto;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Bound at construction, so it is used only as a context for dialogs and is the same object as
     * this.
     */
    private Context mContext = OpinionActivity.this;
    private ProgressDialog progressDialog;
    private OpinionPhotoAdapter photoAdapter;
    /**
     * Used as the loop index while processing a gallery result; deleteOpinionImgs takes its own
     * parameter of the same name, which hides this field inside that method.
     */
    private int position = 0;
    private List<File> opinionImgs = new ArrayList<>();// 意见反馈添加的图片
    private List<File> opinionOldImgs = new ArrayList<>();// 已添加的图片（不含占位项）

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    /**
     * Must equal the literal 200 tested in onActivityResult, or gallery results are ignored.
     */
    private int REQUEST_CODE_CHOOSE = 200;//选择图片

    @Override
    public void initView() {
        mPresenter = new OpinionPresenter();
        mPresenter.attachView(this);

        tvTitle.setText("意见反馈");

        // Starts with a single null entry, so an empty grid still shows one placeholder cell.
        opinionImgs.add(null);
        photoAdapter = new OpinionPhotoAdapter(this, opinionImgs);
        // A transparent selector hides the default highlight when a grid cell is pressed.
        gvOpinionPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvOpinionPhoto.setAdapter(photoAdapter);
    }

    @Override
    public void bindView() {
        // throttleFirst passes the first click and drops the others for two seconds, so rapid taps
        // call finish or addFeedback only once.
        RxView.clicks(llBack)
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addFeedback();
            }
        });

        etOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Submit is enabled only while the description is non-empty; addFeedback repeats
                // this check before sending.
                if (TextUtils.isEmpty(input)) {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_opinion_button_gray));
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_opinion_button));
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily on first use and then reused; it is not cancelable, so the
        // user cannot dismiss it while the request runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        toast("提交失败，请重试");
    }

    @Override
    public void onSuccess(BaseObjectBean<Boolean> result) {
        // Both error == 0 and a true data flag count as success, which closes the screen; any
        // other case shows the server message and keeps the user's input.
        if (result.getError() == 0) {
            if (result.getData()) {
                toast("感谢您的意见反馈");
                finish();
            } else {
                toast(result.getMsg());
            }
        } else {
            toast(result.getMsg());
        }
    }

    //打开相册
    public void openPhotoAlbum() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 相册的图片加载
                .theme(R.style.picture_custom_style)//主题样式设置
                .imageSpanCount(3)// 每行显示个数
                .maxSelectNum(4 - opinionOldImgs.size())// 最大图片选择数量（4 张减去已添加的）
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(false)//是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .isAndroidQTransform(true)// Android 10起复制为文件，路径在androidQToPath
                .freeStyleCropEnabled(true)//裁剪框可拖动
                .showCropGrid(true)//是否显示裁剪网格
                .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult requestCode
    }

    /**
     * 刷新意见反馈图片
     */
    private void refreshOpinionImg(File file) {
        // Builds opinionImgs again from the real files, appending the null placeholder only below
        // four; for example, three files give four entries with a placeholder last, and four files
        // give four entries with no placeholder, so the add cell disappears.
        opinionOldImgs.add(file);
        opinionImgs.clear();
        opinionImgs.addAll(opinionOldImgs);//拷贝
        if (opinionImgs.size() < 4) {
            opinionImgs.add(null);
        }
        photoAdapter.updateImgs(opinionImgs);
    }

    /**
     * 删除意见反馈图片
     */
    public void deleteOpinionImgs(int position) {
        // The index is valid in both lists because the placeholder, when present, is always the
        // last entry of opinionImgs; the compressed file is also removed from disk.
        File file = opinionOldImgs.get(position);
        if (file.exists()) {
            file.delete();
        }
        opinionImgs.remove(position);
        opinionOldImgs.remove(position);
        //如果调用删除方法后下面不是null 添加一个
        if (opinionImgs.get(opinionImgs.size() - 1) != null) {
            // Restores the add cell after deleting from a full grid: with four files and no
            // placeholder, one deletion leaves three files whose last entry is non-null, so a null
            // is appended; if a placeholder was already present, nothing is added.
            opinionImgs.add(null);
        }
        photoAdapter.updateImgs(opinionImgs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 200 is the value of REQUEST_CODE_CHOOSE used by openPhotoAlbum; a cancelled pick
        // does nothing.
        switch (requestCode) {
            case 200://图库选择
                if (resultCode == RESULT_OK) {
                    // Both folder paths go through FileUtils.judgeFolderIsNot before any copy or
                    // compression writes into them.
                    FileUtils.judgeFolderIsNot(FileUtils.IMG_PATH_ORIGINAL);
                    FileUtils.judgeFolderIsNot(FileUtils.IMG_PATH_COMPRESS);
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    //多张图片
                    for (position = 0; position < images.size(); position++) {
                        // When the selector has made a copy for scoped storage
                        // (isAndroidQTransform), that non-empty copy path is used; otherwise the
                        // plain media path is used.
                        if (images.get(position).getAndroidQToPath() != null && !images.get(position).getAndroidQToPath().equals("")) {
                            compressImage(images.get(position).getAndroidQToPath(), FileUtils.IMG_PATH_ORIGINAL, FileUtils.IMG_PATH_COMPRESS);
                        } else {
                            compressImage(images.get(position).getPath(), FileUtils.IMG_PATH_ORIGINAL, FileUtils.IMG_PATH_COMPRESS);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void compressImage(String imagePath, String originalDir, String compressDir) {
        File file = new File(imagePath);
        // The new name is FileUtils.getFileName() plus the original extension taken from the last
        // dot, so a name such as photo.jpg keeps the .jpg suffix.
        String replaceName = FileUtils.getFileName() + file.getName().substring(file.getName().lastIndexOf("."));
        File originalFile = FileUtils.copyFile(file.getAbsolutePath(), originalDir + replaceName);
        // A failed copy yields null, and the image is then dropped without any message.
        if (originalFile != null) {
            Luban.with(this)
                    .load(originalFile)                                   // 传入要压缩的图片文件
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .setTargetDir(compressDir)               // 设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {            // 设置当前图片要不要压缩
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs are left uncompressed; Luban also skips files
                            // at or below 100 KB because of ignoreBy(100).
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Each compressed image arrives on its own callback, so the grid grows
                            // one photo at a time; compression errors are ignored and that photo
                            // is never added.
                            refreshOpinionImg(file);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        }
    }

    private void addFeedback() {
        String opinion = etOpinion.getText().toString();
        if (TextUtils.isEmpty(opinion)) {
            toast("请输入问题或意见描述");
            return;
        }
        String contact = etContact.getText().toString();

        // Built from opinionImgs, which may still end with the null placeholder entry.
        List<MultipartBody.Part> imgList = Constants.getMultipartBody(opinionImgs);
        // Every text field is sent as a text/plain part; the first value is a fixed "1", followed
        // by the description, contact, PhoneUtil.getMD5() and PhoneUtil.getTimestamp().
        mPresenter.addFeedback(
                toRequestBody("1"),
                toRequestBody(opinion),
                toRequestBody(contact),
                toRequestBody(PhoneUtil.getMD5()),
                toRequestBody(PhoneUtil.getTimestamp()),
                imgList);
    }

    public RequestBody toRequestBody(String value) {
        // Wraps a string as a text/plain RequestBody so it can travel as a multipart form field.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Launches the feedback screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OpinionActivity.class);
        context.startActivity(intent);
    }
}
