/*
 * Request body for the reread call: whatever BaseReq carries, plus addPlanArr as one text field.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * Request of /app/activity/rereadActivityBooks.
 */
public class RereadActivityBookReq extends BaseReq {
    public String addPlanArr;
}
