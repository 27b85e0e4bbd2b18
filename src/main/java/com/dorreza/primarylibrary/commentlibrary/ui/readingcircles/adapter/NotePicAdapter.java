package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

/**
 * The pictures of a reading note in a row, shown and tapped as the pictures of a post.
 */
public class NotePicAdapter extends PicAdapter {
}
