package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An entry of the work list.
 */
public class WorkListVo implements Serializable {
}
