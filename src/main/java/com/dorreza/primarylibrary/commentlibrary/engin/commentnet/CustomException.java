package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * A request failure with its type (FFOkHttpHelper.EXCEPTION_*) and the tip shown for it.
 */
public class CustomException extends Exception {

    private int exceptionType;
    private String exceptionTips;

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionTips() {
        return exceptionTips;
    }

    public void setExceptionTips(String exceptionTips) {
        this.exceptionTips = exceptionTips;
    }
}
