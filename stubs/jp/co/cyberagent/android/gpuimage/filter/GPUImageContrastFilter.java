// Stand-in for GPUImage's contrast filter (jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter),
// an OpenGL shader in the real library. Plain: one of the filters the photo editor lists; it
// draws nothing (see GPUImage).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
}
