package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/barrier/openChest.
 */
public class OpenChestResponseVo extends BaseResponseVo {
}
