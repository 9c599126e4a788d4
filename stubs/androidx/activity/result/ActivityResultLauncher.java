package androidx.activity.result;

/**
 * Stand-in for androidx.activity's ActivityResultLauncher (androidx.activity 1.2+, whose
 * dependencies Debian's aapt cannot link; the build has androidx.activity 1.0.0). PictureSelector
 * 2.7.3 names it in one forResult overload, so javac needs the type to choose the forResult(int)
 * the app calls; nothing here uses it.
 */
public abstract class ActivityResultLauncher<I> {
}
