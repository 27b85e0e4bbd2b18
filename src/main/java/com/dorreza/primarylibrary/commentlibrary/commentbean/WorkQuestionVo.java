package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A question of a work.
 */
public class WorkQuestionVo implements Serializable {
}
