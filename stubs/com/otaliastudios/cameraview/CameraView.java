package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraView (com.otaliastudios:cameraview 2.x), the camera preview widget. The real
 * view drives the device's camera and draws the preview, filters and snapshots with OpenGL; this
 * host (Robolectric) has neither, so this plain replacement lets the app's code run:
 * - it lays out like a FrameLayout (usable from XML; children are overlays) and shows a plain
 *   colour where the preview would be;
 * - it keeps the mode, facing, flash, filter, snapshot max size and listeners it is given;
 * - setLifecycleOwner opens it on the owner's resume, closes it on pause and destroys it on destroy;
 * - takePictureSnapshot (camera open) gives the listeners a PictureResult of the frame it "sees":
 *   the image file named by the system property {@value #FRAME_PROPERTY}, else a plain one-colour
 *   frame, drawn at the view's size, scaled down to at most the snapshot max size;
 * - takeVideoSnapshot (camera open) records until stopVideo, close or the given duration: the
 *   listeners get onVideoRecordingStart, then onVideoRecordingEnd and onVideoTaken with the file,
 *   which then holds the short MP4 clip the stand-in "sees" (clip.mp4 beside this file).
 * Listeners are called on the main thread, posted, as the library does.
 */
public class CameraView extends FrameLayout {

    /** System property naming an image file the stand-in camera "sees". */
    public static final String FRAME_PROPERTY = "cameraview.frame";
    /** Colour of the preview area and of the plain frame. */
    private static final int FRAME_COLOR = 0xFF5B7083;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> mListeners = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                open();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                close();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        }
    };

    private Mode mMode = Mode.PICTURE;
    private Facing mFacing = Facing.BACK;
    private Flash mFlash = Flash.OFF;
    private Filter mFilter = Filters.NONE.newInstance();
    private boolean mPlaySounds = true;
    private int mSnapshotMaxWidth = Integer.MAX_VALUE;
    private int mSnapshotMaxHeight = Integer.MAX_VALUE;

    private boolean mOpened = false;
    private boolean mTakingPicture = false;
    private File mVideoFile = null;
    private final Runnable mVideoTimeout = new Runnable() {
        @Override
        public void run() {
            stopVideo();
        }
    };

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(FRAME_COLOR);
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
        }
        mLifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    public void addCameraListener(@NonNull CameraListener listener) {
        mListeners.add(listener);
    }

    public void open() {
        if (mOpened) {
            return;
        }
        mOpened = true;
        final CameraOptions options = new CameraOptions();
        dispatch(new Dispatch() {
            @Override
            public void to(CameraListener listener) {
                listener.onCameraOpened(options);
            }
        });
    }

    /**
     * Closing ends a running recording, which is delivered as usual.
     */
    public void close() {
        if (!mOpened) {
            return;
        }
        stopVideo();
        mOpened = false;
        dispatch(new Dispatch() {
            @Override
            public void to(CameraListener listener) {
                listener.onCameraClosed();
            }
        });
    }

    public void destroy() {
        close();
        mListeners.clear();
        setLifecycleOwner(null);
    }

    @NonNull
    public Mode getMode() {
        return mMode;
    }

    public void setMode(@NonNull Mode mode) {
        mMode = mode;
    }

    @NonNull
    public Facing getFacing() {
        return mFacing;
    }

    @NonNull
    public Facing toggleFacing() {
        mFacing = mFacing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return mFacing;
    }

    @NonNull
    public Flash getFlash() {
        return mFlash;
    }

    public void setFlash(@NonNull Flash flash) {
        mFlash = flash;
    }

    @NonNull
    public Filter getFilter() {
        return mFilter;
    }

    public void setFilter(@NonNull Filter filter) {
        mFilter = filter;
    }

    public void setPlaySounds(boolean playSounds) {
        mPlaySounds = playSounds;
    }

    public void setSnapshotMaxWidth(int maxWidth) {
        mSnapshotMaxWidth = maxWidth;
    }

    public void setSnapshotMaxHeight(int maxHeight) {
        mSnapshotMaxHeight = maxHeight;
    }

    public boolean isTakingPicture() {
        return mTakingPicture;
    }

    public boolean isTakingVideo() {
        return mVideoFile != null;
    }

    /**
     * Takes the frame the camera sees at the view's current size, scaled down (aspect kept) to
     * fit the snapshot max size. Nothing is taken while the camera is closed or already taking one.
     */
    public void takePictureSnapshot() {
        if (!mOpened || mTakingPicture) {
            return;
        }
        mTakingPicture = true;
        float scale = Math.min(1f, Math.min((float) mSnapshotMaxWidth / getWidth(), (float) mSnapshotMaxHeight / getHeight()));
        final int width = Math.round(getWidth() * scale);
        final int height = Math.round(getHeight() * scale);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mTakingPicture = false;
                if (width <= 0 || height <= 0) {
                    final CameraException error = new CameraException(new IllegalStateException("no preview size yet"));
                    dispatchNow(new Dispatch() {
                        @Override
                        public void to(CameraListener listener) {
                            listener.onCameraError(error);
                        }
                    });
                    return;
                }
                final PictureResult result = new PictureResult(seeFrame(width, height));
                dispatchNow(new Dispatch() {
                    @Override
                    public void to(CameraListener listener) {
                        listener.onPictureTaken(result);
                    }
                });
            }
        });
    }

    private Bitmap seeFrame(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        String path = System.getProperty(FRAME_PROPERTY);
        Bitmap seen = path == null ? null : BitmapFactory.decodeFile(path);
        if (seen != null) {
            canvas.drawBitmap(seen, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
            seen.recycle();
        } else {
            canvas.drawColor(FRAME_COLOR);
        }
        return frame;
    }

    /**
     * Starts recording into file. A positive durationMillis stops it after that long. Nothing is
     * recorded while the camera is closed or already recording.
     */
    public void takeVideoSnapshot(@NonNull File file, int durationMillis) {
        if (!mOpened || mVideoFile != null) {
            return;
        }
        mVideoFile = file;
        dispatch(new Dispatch() {
            @Override
            public void to(CameraListener listener) {
                listener.onVideoRecordingStart();
            }
        });
        if (durationMillis > 0) {
            mUiHandler.postDelayed(mVideoTimeout, durationMillis);
        }
    }

    /**
     * Ends the recording: the file gets the clip the camera saw, then the listeners are told.
     */
    public void stopVideo() {
        if (mVideoFile == null) {
            return;
        }
        final File file = mVideoFile;
        mVideoFile = null;
        mUiHandler.removeCallbacks(mVideoTimeout);
        dispatch(new Dispatch() {
            @Override
            public void to(CameraListener listener) {
                listener.onVideoRecordingEnd();
            }
        });
        try {
            writeClip(file);
            final VideoResult result = new VideoResult(file);
            dispatch(new Dispatch() {
                @Override
                public void to(CameraListener listener) {
                    listener.onVideoTaken(result);
                }
            });
        } catch (IOException e) {
            final CameraException error = new CameraException(e);
            dispatch(new Dispatch() {
                @Override
                public void to(CameraListener listener) {
                    listener.onCameraError(error);
                }
            });
        }
    }

    private static void writeClip(File file) throws IOException {
        try (InputStream in = CameraView.class.getResourceAsStream("clip.mp4");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private interface Dispatch {
        void to(CameraListener listener);
    }

    /**
     * Posts the call to the listeners registered now, so a later destroy doesn't lose it.
     */
    private void dispatch(final Dispatch call) {
        final List<CameraListener> listeners = new ArrayList<>(mListeners);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : listeners) {
                    call.to(listener);
                }
            }
        });
    }

    private void dispatchNow(Dispatch call) {
        for (CameraListener listener : new ArrayList<>(mListeners)) {
            call.to(listener);
        }
    }
}
