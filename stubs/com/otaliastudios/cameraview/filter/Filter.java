package com.otaliastudios.cameraview.filter;

/**
 * Stand-in for CameraView's preview filter (com.otaliastudios:cameraview, replaced as a whole: see
 * CameraView). The real filters are OpenGL shaders, which this host can't run; a filter here only
 * names itself (toString gives the name of the Filters value that made it).
 */
public interface Filter {
}
