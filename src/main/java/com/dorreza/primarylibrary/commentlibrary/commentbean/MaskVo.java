package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A mask entry of the config.
 */
public class MaskVo implements Serializable {
}
