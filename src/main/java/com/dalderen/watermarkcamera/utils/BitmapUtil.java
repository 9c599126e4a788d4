package com.dalderen.watermarkcamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理与保存. Photos are saved as JPEG files in the system picture folder
 * (Pictures/WatermarkCamera, see pictureDir) and handed to the media scanner.
 */
public class BitmapUtil {

    /**
     * 缩放到正好 width x height，mirror 为 true 时左右翻转；recycle 为 true 时回收原图
     */
    public static Bitmap scale(Bitmap src, int width, int height, boolean mirror, boolean recycle) {
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale((float) width / src.getWidth(), (float) height / src.getHeight());
        if (mirror) {
            matrix.postScale(-1f, 1f, width / 2f, 0f);
        }
        new Canvas(ret).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 水印层和贴纸层合成一张图，按 width 等比放大（宽为 width）
     */
    public static Bitmap createWaterBitmap(RelativeLayout drawLayout, RelativeLayout stickerLayout, int width) {
        float scale = (float) width / drawLayout.getWidth();
        Bitmap ret = Bitmap.createBitmap(width, Math.round(drawLayout.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        canvas.scale(scale, scale);
        drawLayout.draw(canvas);
        // The sticker layer is drawn where it sits relative to the watermark layer.
        canvas.translate(stickerLayout.getLeft() - drawLayout.getLeft(), stickerLayout.getTop() - drawLayout.getTop());
        stickerLayout.draw(canvas);
        return ret;
    }

    /**
     * 图片上画水印图，位置 x,y，透明度 alpha
     */
    public static Bitmap addImageWatermark(Bitmap src, Bitmap watermark, int x, int y, int alpha, boolean recycle) {
        return ImageUtils.addImageWatermark(src, watermark, x, y, alpha, recycle);
    }

    /**
     * 官方水印：logo 按图片宽度的1/5画在右下角
     */
    public static Bitmap waterMask(Bitmap src, Bitmap logo) {
        Bitmap ret = src.copy(Bitmap.Config.ARGB_8888, true);
        int logoWidth = src.getWidth() / 5;
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        int margin = src.getWidth() / 40;
        int left = src.getWidth() - margin - logoWidth;
        int top = src.getHeight() - margin - logoHeight;
        new Canvas(ret).drawBitmap(Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true), left, top, new Paint(Paint.FILTER_BITMAP_FLAG));
        return ret;
    }

    /**
     * 图片数据（JPEG）保存为文件，返回路径，失败返回null
     */
    public static String saveBytesAsImageFile(Context context, byte[] bytes) {
        File file = newPictureFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    /**
     * 保存位图到本地相册（JPEG），返回路径，失败返回null
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        String path = compressToFile(bitmap, Bitmap.CompressFormat.JPEG, newPictureFile());
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        return path;
    }

    /**
     * 拍摄图片的目录：系统图片目录下 WatermarkCamera
     */
    public static File pictureDir() {
        return FileUtils.mediaDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * IMG_时间.jpg in pictureDir, named so that a later file never sorts before an earlier one.
     */
    private static File newPictureFile() {
        return FileUtils.newMediaFile(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    /**
     * Writes the bitmap into the file; the file's absolute path, or null when it could not be
     * written.
     */
    private static String compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a PNG in the public Pictures folder and tells the media scanner, so the
     * gallery shows it. The file's path, or null when it could not be written.
     */
    public static String saveBitmap3File(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        FileUtils.judgeFolderIsNot(dir.getPath());
        String path = compressToFile(bitmap, Bitmap.CompressFormat.PNG, new File(dir, FileUtils.getFileName() + ".png"));
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        return path;
    }

    /**
     * Writes the bitmap as a new PNG file in the app's pictures folder and returns its absolute
     * path. Returns null when there is no bitmap or the file cannot be written.
     */
    public static String saveBitmap2File(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return compressToFile(bitmap, Bitmap.CompressFormat.PNG, new File(dir, "IMG_" + System.currentTimeMillis() + ".png"));
    }
}
