// Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage.GPUImage), a renderer that
// draws filters with OpenGL ES, which Robolectric can't run. Plain: it keeps the filter it is
// given, and applying it hands back a copy of the picture as it is.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
