/*
 * Full-screen pager that shows a list of images passed in the launch intent and, when editing is
 * allowed, lets the user delete them one at a time. The list arrives as the serializable "data"
 * extra together with a start "index" and an "isEdit" flag, and each page is a zoomable PhotoView
 * filled by Universal Image Loader. The title bar back button, the hardware back key, a tap on a
 * photo and deleting the last image each send the current list back as "ImageInfos" with RESULT_OK
 * and finish the activity. The title shows the one-based position over the total count.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.widget.PhotoViewpager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicBrowserActivity extends BaseActivity implements View.OnClickListener {
    TitleBar2 titleBar;
    private ImagePagerAdapter adapter;

    private PhotoViewpager viewPager;

    private DisplayImageOptions displayOptions;

    /**
     * Replaced by the intent's list in initViews; deletions change this list, and it is the list
     * that gets returned.
     */
    private ArrayList<ImageInfo> images = new ArrayList<>();

    /**
     * Index of the visible page, kept up to date by PageChangeListener and used to pick the image
     * to delete.
     */
    private int currentPosition = 0; // position 指示

    private int initialIndex = 0; // 从哪个位置开始显示数据

    private boolean editable = true;

    private int type = 0;

    private ImageLoadingListener loadingListener = new ImageLoadListener();


    /**
     * The title is set here because no page-change callback fires for the start page; for example,
     * index 2 of 5 images shows "3/5".
     */
    private void setupPager(ArrayList<ImageInfo> images) {
        titleBar.titleText.setText((initialIndex + 1) + "/" + images.size() + "  ");
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(initialIndex);
    }

    /**
     * Returns the list in its current state, so the caller sees which images were deleted.
     */
    private void returnResult(){
        Intent i = new Intent();
        i.putExtra("ImageInfos", images);
        setResult(RESULT_OK, i);
        finish();
    }
    protected void initViews() {
        titleBar = new TitleBar2(this);
        viewPager = (PhotoViewpager) findViewById(Res.IdResIds.guidePages);
        titleBar.setRightButtonTextOnly("删除");
        titleBar.setBarBackground(Res.ColorResIds.transparent);
        titleBar.rightButton.setOnClickListener(this);
        titleBar.backButton.setOnClickListener(this);

        // "index" defaults to 0, and "isEdit" defaults to true, so the delete button shows unless
        // the caller passes false.
        initialIndex = getIntent().getIntExtra("index", 0);
        type =  getIntent().getIntExtra("type", 0);
        editable = getIntent().getBooleanExtra("isEdit", true);
        images = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("data");
        currentPosition = initialIndex;

        if(editable)
            this.titleBar.rightButton.setVisibility(View.VISIBLE);
        else
            this.titleBar.rightButton.setVisibility(View.GONE);
        setupPager(images);
    }

    @Override
    public void onClick(View v) {
        // Deletes the image under the current page; with 3 images on the first page, removal
        // leaves 2 and the title reads "1/2". Once the list is empty the activity returns at once.
        if (v.getId() == Res.IdResIds.btn_right){

            images.remove(currentPosition);
            titleBar.titleText.setText((currentPosition + 1) + "/" + images.size() + "  ");
            adapter.notifyDataSetChanged();
            if(images.size() == 0)
                returnResult();
        }
        else if(v.getId() == Res.IdResIds.btn_back){

            returnResult();
        }
    }



    /**
     * Sets the loaded bitmap on the page's view and records each URI the first time it finishes
     * loading, keeping one entry per URI.
     */
    private class ImageLoadListener extends SimpleImageLoadingListener {
        final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ((ImageView) view).setImageBitmap(loadedImage);

                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    class PageChangeListener implements  ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            currentPosition = index;
            titleBar.titleText.setText((index + 1) + "/" + images.size() + "  ");

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Res.LayoutResIds.activity_pic_browser);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first returns the result and then still passes the event on to the default
        // handling.
        if(keyCode ==KeyEvent.KEYCODE_BACK)
            returnResult();
        return super.onKeyDown(keyCode, event);
    }

    class ImagePagerAdapter extends PagerAdapter {

        /**
         * Each page object is the PhotoView itself, so isViewFromObject compares by identity and
         * destroyItem removes that same view.
         */
        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            return createPage(view, position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE marks every page as changed on notifyDataSetChanged, so after a delete
            // the pages are rebuilt from the shortened list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {

            return images.size();
        }


        public View createPage(ViewGroup view, int position) {

            // A new view is made for each page, and the shared ImageLoader fills it
            // asynchronously, reporting to loadingListener.
            PhotoView item = new PhotoView(view.getContext());
            ImageInfo info = images.get(position);
            String url = info.url;
            ImageLoader.getInstance().displayImage(url, item, displayOptions, loadingListener);
            view.addView(item, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A single tap on the photo closes the browser the same way the back button does.
            item.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener(){

                @Override
                public void onPhotoTap(View arg0, float arg1,
                                             float arg2) {

                    returnResult();
                }
            });
            return item;
        }

    }

}
