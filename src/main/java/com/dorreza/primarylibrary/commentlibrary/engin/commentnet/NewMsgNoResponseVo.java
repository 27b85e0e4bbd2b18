/*
 * Carries the unread message count in msgNo alongside the reply's status.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * 未读消息总数
 */
public class NewMsgNoResponseVo extends BaseResponseVo {
    public Integer msgNo;
}
