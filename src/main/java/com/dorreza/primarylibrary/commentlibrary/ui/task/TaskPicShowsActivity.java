package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;

import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;

import java.util.ArrayList;

/**
 * Shows the pictures of a submitted work ("selectPics", their addresses) in the picture browser,
 * for viewing only ("mode" 1; "net" 1: the addresses are on the web).
 */
public class TaskPicShowsActivity extends PicBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<ImageInfo> images = new ArrayList<>();
        ArrayList<String> pics = getIntent().getStringArrayListExtra("selectPics");
        if (pics != null) {
            for (String url : pics) {
                ImageInfo info = new ImageInfo();
                info.url = url;
                images.add(info);
            }
        }
        getIntent().putExtra("data", images);
        getIntent().putExtra("isEdit", false);
        super.onCreate(savedInstanceState);
    }
}
