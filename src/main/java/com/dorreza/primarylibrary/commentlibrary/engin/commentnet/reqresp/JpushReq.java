/*
 * Request type that declares no fields of its own and carries only what BaseReq declares.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class JpushReq extends BaseReq {
}
