// Stand-in for GPUImage's vignette filter (jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter),
// an OpenGL shader in the real library. Plain: one of the filters the photo editor lists; it
// draws nothing (see GPUImage).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVignetteFilter extends GPUImageFilter {
}
