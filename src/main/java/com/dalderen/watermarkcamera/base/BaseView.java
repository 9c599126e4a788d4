package com.dalderen.watermarkcamera.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * @Description: View基类
 */
public interface BaseView {
    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 关闭进度条
     */
    void hideLoading();

    /**
     * 错误提示
     *
     * @param throwable
     */
    void onError(Throwable throwable);

    /**
     * 事件绑定
     *
     * @param <T>
     * @return
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();

}
