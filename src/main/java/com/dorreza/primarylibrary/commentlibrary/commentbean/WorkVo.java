package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A work.
 */
public class WorkVo implements Serializable {
}
