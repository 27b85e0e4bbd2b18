package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book of a theme book list's details.
 */
public class BookListVoArr implements Serializable {
}
