/*
 * Lays a centre-cropped thumbnail over a black background, with a length label in the bottom-right
 * corner, and remembers the address given to setUp. A tap on the view opens
 * StarVideoPlayerActivity with that address; callers fill the picture and the label through the
 * two getters.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;

/**
 * A video in a list: its thumbnail and length; a tap plays it full screen
 * (StarVideoPlayerActivity, "video_url").
 */
public class StarVideoPlayerStandard extends StarVideoPlayer implements View.OnClickListener {

    private final ImageView thumbImage;
    private final TextView totalTimeText;
    private String url;

    public StarVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImage = new ImageView(context);
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        totalTimeText = new TextView(context);
        totalTimeText.setTextColor(Color.WHITE);
        // Added after the thumbnail, so the label is drawn above it.
        addView(totalTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
        setOnClickListener(this);
    }

    /** Shows the video at url (screen and title are the callers' and unused); false without one. */
    public boolean setUp(String url, int screen, String title) {
        // Stored even when empty, so a later call without an address also turns taps off.
        this.url = url;
        return !TextUtils.isEmpty(url);
    }

    public ImageView getThumbImageView() {
        return thumbImage;
    }

    public TextView getVideoTotalTimeTxt() {
        return totalTimeText;
    }

    @Override
    public void onClick(View v) {
        // With no address set, a tap does nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getContext(), StarVideoPlayerActivity.class);
            // The activity is started from this view's context, with the address under the
            // video_url key.
            intent.putExtra("video_url", url);
            getContext().startActivity(intent);
        }
    }
}
