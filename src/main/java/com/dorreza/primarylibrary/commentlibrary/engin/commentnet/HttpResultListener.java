package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * Result of a request: onSuccess gets every parsed reply (callers check isSuccess), onFailed gets
 * transport and parse errors.
 */
public interface HttpResultListener<T extends BaseResponseVo> {

    void onSuccess(T t);

    void onFailed(Exception e, String msg);
}
