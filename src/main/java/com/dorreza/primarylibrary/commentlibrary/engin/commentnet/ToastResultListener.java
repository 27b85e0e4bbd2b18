package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * A listener that hands a successful reply to onData, shows a refused one's message, and shows
 * "数据请求失败！" when the request fails.
 */
public abstract class ToastResultListener<T extends BaseResponseVo> implements HttpResultListener<T> {

    protected abstract void onData(T response);

    @Override
    public void onSuccess(T response) {
        if (response.isSuccess()) {
            onData(response);
        } else {
            ToastHelper.showCenterToast(response.getMsg());
        }
    }

    @Override
    public void onFailed(Exception e, String msg) {
        ToastHelper.showCenterToast("数据请求失败！");
    }
}
