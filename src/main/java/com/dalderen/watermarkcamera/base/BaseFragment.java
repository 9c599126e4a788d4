/*
 * Shared base for fragments that keeps one root view for the fragment's whole lifetime. The layout
 * from getLayoutId is inflated only on the first onCreateView; later calls detach that same view
 * and reuse it. Each call rebinds ButterKnife and runs initView and then bindView, and
 * onDestroyView releases the binding.
 */
package com.dalderen.watermarkcamera.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept after the view is destroyed, so coming back to the fragment reuses the inflated layout
     * rather than inflating it again.
     */
    private View mRootView;
    private Unbinder unBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned to be attached again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // The Unbinder is stored so that onDestroyView can release this particular binding.
        unBinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        bindView();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void bindView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unbinding is ignored, including one from a null unBinder when no view
        // was ever created.
        try {
            unBinder.unbind();
        } catch (Exception ignored) {
        }
    }

    public void toast(Context context, String text) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

    public void toastNoNetwork(Context context) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText("当前网络不可用，请检查网络情况");
        toast.show();
    }

}
