// Stand-in for GPUImage's base filter (jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter),
// an OpenGL shader in the real library. Plain: the "no filter" entry and the type of every
// filter the photo editor lists; it draws nothing (see GPUImage).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
