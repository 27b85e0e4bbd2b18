/*
 * Request fields for submitting work content, with picture URLs held in one String rather than a
 * list.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class WorkReq extends BaseReq {

    public String content;
    public Long id;
    public Long bookId;
    public String pictureUrlArr;
    public boolean isShare;
}
