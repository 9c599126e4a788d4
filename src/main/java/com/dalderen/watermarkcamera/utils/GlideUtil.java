/*
 * Wraps Glide image loading into ImageViews through static helpers, each building one request
 * chain from a fixed mix of disk-cache strategy, a one-tenth-size thumbnail pass, size overrides,
 * crop or corner transforms and placeholder/error/fallback drawables. The class holds no state,
 * and every call starts a fresh request bound to the given Context or Activity, so Glide ties the
 * load to that owner's lifecycle. Most entry points return at once on a null context. getBitmap is
 * the only synchronous method and blocks until decoding ends. clearViews and clearMemoryCache
 * release what earlier loads hold.
 */
package com.dalderen.watermarkcamera.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideUtil {

    /**
     * centerInside scales the image down to fit inside the view without cropping, and override
     * decodes at width×height rather than the view's measured size. The one drawable covers
     * loading, failure and a null model.
     */
    public static void display(Context context, Object object, ImageView imageView, Drawable drawable, int width, int height) {
        if (context == null) return;
        Glide.with(context).load(object)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f).error(drawable)
                .fallback(drawable).placeholder(drawable)
                .override(width, height)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * RESOURCE caching writes only the decoded, transformed result to disk, not the source data.
     * thumbnail(0.1f) first shows a copy decoded at a tenth of the target size while the full load
     * runs.
     */
    public static void displayObject(Context context, Object object, ImageView imageView) {
        if (context == null) return;
        Glide.with(context).load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Uses DiskCacheStrategy.ALL, unlike displayCircle, so both the source data and the
     * circle-cropped result are stored on disk.
     */
    public static void displayHeadCircle(Context context, Object object, ImageView img_pic) {
        if (context == null) return;
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.1f)
                .apply(RequestOptions.circleCropTransform())
                .into(img_pic);
    }

    /**
     * 显示视频第1秒处的帧
     */

    public static void displayVideoFrame(Context context, Object url, ImageView view) {
        if (context == null) return;
        // Frame time is given in microseconds, so 1000000 is one second. The options apply to this
        // load alone.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().frame(1000000).centerCrop())
                .into(view);
    }

    public static void displayAll(Context context, Object object, ImageView img_pic) {
        if (context == null) return;
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .dontAnimate()
                .into(img_pic);
    }


    /**
     * dontAnimate drops the cross-fade, so the placeholder is replaced at once when the
     * width×height decode arrives.
     */
    public static void displayAll(Context context, Object object, ImageView img_pic, int width, int height, Drawable placeholder) {
        if (context == null) return;
        Glide.with(context).load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .override(width, height)
                .placeholder(placeholder)
                .dontAnimate()
                .into(img_pic);
    }


    /**
     * asBitmap forces a static decode, so an animated GIF shows only its first frame.
     * skipMemoryCache(true) makes every call decode again instead of reusing an in-memory copy.
     */
    public static void displayAllAsBitmap(Context context, Object object, ImageView img_pic) {
        if (context == null) return;
        Glide
                .with(context)
                .asBitmap()
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(img_pic);
    }

    public static void displayCircle(Context context, Object object, ImageView img_pic) {
        if (context == null) return;
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .apply(RequestOptions.circleCropTransform())
                .into(img_pic);
    }

    public static void displayCircleFile(Context context, Object object, ImageView img_pic) {
        if (context == null) return;
        // The model is turned into a path through toString(), so a null object throws
        // NullPointerException before Glide is reached.
        Glide.with(context)
                .load(new File(object.toString()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .apply(RequestOptions.circleCropTransform())
                .into(img_pic);
    }


    /**
     * errorImgSrc is a resource id used for placeholder, error and fallback alike. override(size)
     * asks for a square size×size decode before the circle crop runs.
     */
    public static void displayCircle(Context context, Object object, ImageView img_pic, int size, int errorImgSrc) {
        if (context == null) return;
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImgSrc)
                .error(errorImgSrc)
                .fallback(errorImgSrc)
                .override(size)
                .thumbnail(0.1f)
                .apply(RequestOptions.circleCropTransform())
                .into(img_pic);
    }

    public static void displayAE(Context context, Object object, ImageView imageView) {
        if (context == null) return;
        // Picks GIF decoding only by a case-insensitive ".gif" suffix on the string form, e.g.
        // "a.GIF" takes this branch and "a.gif?x=1" does not.
        if (object.toString().toLowerCase().endsWith(".gif")) {
            // The box is a third of the screen width wide and twice that tall; with integer
            // division, a 1080px screen gives 360×720. NONE means the GIF is fetched and decoded
            // on every call.
            Glide.with(context).asGif()
                    .load(object)
                    .override(ScreenUtils.getScreenWidth() / 3, ScreenUtils.getScreenWidth() / 3 * 2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else {
            // No cache strategy or size is set here, so Glide's defaults apply.
            Glide.with(context).load(object)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    public static void displayAE2(Context context, Object object, ImageView imageView, int width, int height) {
        if (context == null) return;
        if (object.toString().toLowerCase().endsWith(".gif")) {
            Glide.with(context).asGif()
                    .load(object)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .thumbnail(0.1f)
                    .into(imageView);
        } else {
            // The view's current drawable serves as placeholder, error and fallback, so the old
            // image stays visible until the new one arrives or when the load fails. dontTransform
            // removes Glide's default fit or crop, leaving scaling to the ImageView.
            Glide.with(context).load(object)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(imageView.getDrawable())
                    .thumbnail(0.1f)
                    .error(imageView.getDrawable())
                    .fallback(imageView.getDrawable())
                    .dontAnimate()
                    .dontTransform()
                    .into(imageView);
        }
    }


    /**
     * 显示圆角
     */
    public static void displayRound(Context context, Object object, ImageView ImageView) {
        // CenterCrop runs before RoundedCorners(15), so the corners are cut on the cropped bitmap,
        // with the radius in pixels.
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(15)))
                .into(ImageView);
    }

    /**
     * 显示GIF图片
     */

    public static void displayGif(Context context, Object object, ImageView ImageView) {
        Glide.with(context)
                .asGif()
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .into(ImageView);
    }

    /**
     * 显示Bitmap
     */
    public static void displayBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // The model is already a Bitmap in memory, so disk caching is turned off. centerCrop fills
        // the view and trims the overflow.
        Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .dontAnimate()
                .into(imageView);
    }

    public static void displayBitmapCircle(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 同步获取原尺寸Bitmap，失败时返回null
     */

    public static Bitmap getBitmap(Context context, Object object) {
        // get() blocks the calling thread until decoding finishes, and Glide rejects this call on
        // the main thread. SIZE_ORIGINAL keeps the source dimensions. On a failed load or an
        // interrupt, the trace is printed and null is returned.
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .asBitmap().load(object)
                    .centerCrop()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void displayBitmap(Activity activity, Bitmap bitmap, ImageView imageView, Drawable drawable) {
        // Glide.with on a destroyed Activity throws IllegalArgumentException, so late callbacks
        // after the screen closes return here instead.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Glide.with(activity)
                .asBitmap()
                .load(bitmap)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .placeholder(drawable)
                .error(drawable)
                .fallback(drawable)
                .dontAnimate()
                .into(imageView);
    }


    public static void displayBitmap(Context context, Bitmap bitmap, ImageView imageView, int width, int height, Drawable drawable) {
        Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .placeholder(drawable)
                .into(imageView);
    }


    public static void clearDiskCache() {
    }

    /**
     * 清除内存缓存
     *
     * @param context Context
     */
    public static void clearMemoryCache(Context context) {
        // Glide requires clearMemory on the main thread. System.gc() only asks the runtime to
        // collect and gives no guarantee.
        Glide.get(context).clearMemory();
        System.gc();
    }


    public static void display(Context context, File file, ImageView imageView) {
        if (context == null) return;
        // Integer division happens first: on a 1080px screen, 1080/7 = 154, times 3 gives 462, and
        // the one-argument override makes a 462×462 bounding box.
        int width = ScreenUtils.getScreenWidth() / 7 * 3;
        Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(imageView.getDrawable())
                .override(width)
                .into(imageView);
    }

    public static void display(Context context, Bitmap bitmap, ImageView imageView) {
        if (context == null) return;
        // Without asBitmap, Glide picks its default drawable decode for the Bitmap model and still
        // writes the RESOURCE result to disk.
        Glide.with(context)
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(imageView.getDrawable())
                .into(imageView);
    }

    public static void displayFile(Context context, String path, ImageView imageView) {
        if (context == null) return;
        Glide.with(context)
                .load(new File(path))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(imageView.getDrawable())
                .into(imageView);
    }

    /**
     * Java picks among the display overloads by the static argument type: a String lands here with
     * a circle crop, while File and Bitmap go to the siblings above without one.
     */
    public static void display(Context context, String url, ImageView imageView) {
        if (context == null) return;
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .dontAnimate().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .into(imageView);
    }

    public static void displayCircleCropAll(Context context, Object object, ImageView img_pic) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .thumbnail(0.1f)
                .dontAnimate()
                .into(img_pic);
    }

    public static void displayWithCorner(Context context, Object imgSrc, ImageView img_pic, int cornerRadius) {
        if (context == null) {
            return;
        }
        // Glide's RoundedCorners accepts only a positive radius, so 0 or a negative value is
        // raised to 1, e.g. -5 becomes a 1px rounding.
        if (cornerRadius <= 0) {
            cornerRadius = 1;
        }
        Glide.with(context).load(imgSrc)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius)))
                .into(img_pic);
    }

    public static void displayCircleWithBorder(Context context, Object imgSrc, ImageView img_pic, boolean isGreen) {
        if (context == null) {
            return;
        }
        // Only the cross-fade is turned off; every other option keeps Glide's defaults.
        Glide.with(context).load(imgSrc).dontAnimate().into(img_pic);
    }

    public static void displayMusicFilm(Context context, Object object, ImageView img_pic) {
        if (context == null) {
            return;
        }
        // SIZE_ORIGINAL decodes at the source's own dimensions regardless of the view.
        // skipMemoryCache(false) keeps the memory cache on, and the current drawable as
        // placeholder keeps the previous frame shown during the swap.
        Glide.with(context).load(object)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL)
                .skipMemoryCache(false)
                .placeholder(img_pic.getDrawable())
                .into(img_pic);
    }

    public static void clearViews(Context context, ImageView imgPic) {
        try {
            if (context == null) return;
            // Glide's clear must run on the main thread, so a call from another thread does
            // nothing. Any exception from clearing, such as one for a destroyed owner, is logged
            // instead of propagated.
            if (Util.isOnMainThread()) {
                Glide.with(context).clear(imgPic);
            }
        } catch (Exception e) {
            Log.e("Glide clear", e.getMessage());
        }

    }

    public static void displayBlur(Context context, Object object, ImageView img_pic) {
    }


}
