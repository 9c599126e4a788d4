package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Part of the RxPermissions stand-in (see RxPermissions): a headless fragment that asks Android
 * for permissions and receives the answer in onRequestPermissionsResult.
 */
public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultListener> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;

    void request(String[] permissions, ResultListener listener) {
        // Each request gets a new code; RxPermissions' own fragment uses one fixed code, keyed by
        // permission name.
        int requestCode = mNextRequestCode++;
        mPending.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = mPending.get(requestCode);
        if (listener != null) {
            mPending.remove(requestCode);
            listener.onResult(permissions, grantResults);
        }
    }
}
