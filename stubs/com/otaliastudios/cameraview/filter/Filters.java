package com.otaliastudios.cameraview.filter;

/**
 * Stand-in for CameraView's list of built-in filters (com.otaliastudios:cameraview, replaced as a
 * whole: see CameraView): the values the app lists. newInstance gives a new Filter that names the
 * value it came from.
 */
public enum Filters {
    NONE,
    CONTRAST,
    GAMMA,
    LOMOISH,
    VIGNETTE,
    BLACK_AND_WHITE,
    BRIGHTNESS,
    CROSS_PROCESS,
    FILL_LIGHT,
    GRAYSCALE,
    SEPIA,
    SHARPNESS;

    public Filter newInstance() {
        return new NamedFilter(name());
    }

    private static class NamedFilter implements Filter {
        private final String name;

        NamedFilter(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
