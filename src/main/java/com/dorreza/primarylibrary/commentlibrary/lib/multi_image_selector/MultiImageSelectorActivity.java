/*
 * Hosts MultiImageSelectorFragment and turns its callbacks into an activity result. onCreate reads
 * the count, mode, camera and preselected-path extras, passes them to the fragment in a Bundle,
 * and wires the back and commit buttons. Checking and unchecking images keep selectedPaths and the
 * commit button's counter in step, and committing returns the list under EXTRA_RESULT. A single
 * pick either returns at once or, when the is_head_edit extra is true, goes through a UCrop crop
 * into a cache file; handleCropResult then appends the cropped path and returns.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 多图选择
 * Multi image selector Activity
 */
public class MultiImageSelectorActivity extends FragmentActivity implements MultiImageSelectorFragment.ImageSelectListener {
    /**
     * 最大图片选择次数，int类型，默认9
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * 图片选择模式，int类型， 默认多选
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * 是否显示相机，boolean类型，默认显示
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * 默认选择集
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * This is a fixed name in the cache directory, so each crop reuses the same file and
     * overwrites the previous output.
     */
    private String cropFileName = "cropimage.png";
    /**
     * 是否裁剪 true裁剪 false不裁剪
     */
    private boolean isHeadEdit = false;
    /**
     * Read from EXTRA_SELECT_COUNT with a default of 9; here it only feeds the fragment bundle and
     * the button label, e.g. three picks show 完成(3/9).
     */
    private int maxSelectCount;
    /**
     * 多选
     */
    public static final int MODE_MULTI = 1;

    /**
     * 返回选择结果集
     */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Starts empty and may be replaced by the caller's preselected list in onCreate. That list is
     * passed to the fragment bundle and to each result intent built below.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private Button commitButton;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled crop leaves the activity open with the
        // selection unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case UCrop.REQUEST_CROP:
                    // 处理剪切结果
                    handleCropResult(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleCropResult(Intent result) {
        // UCrop.getOutput yields the destination Uri and FileUtils.getPath turns it into a path.
        // If either is missing or empty, nothing is returned and the activity stays open.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            String path = FileUtils.getPath(getApplicationContext(), resultUri);
            if(!TextUtils.isEmpty(path)){
                Intent data = new Intent();
                // The cropped path is appended after any paths already selected, so two
                // preselected images plus one crop return three paths.
                selectedPaths.add(path);
                data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 打开剪切功能
     * @param uri
     */
    public void startCrop(Uri uri) {
        // An existing file is deleted and recreated empty before cropping; if it is absent, it is
        // not created here.
        File file = new File(getCacheDir(), cropFileName);
        if(file.exists()){
            file.delete();//删除缓存图片
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri cropUri = Uri.fromFile(file);

        // withAspectRatio(1, 1) sets a square starting frame, while setFreeStyleCropEnabled below
        // lets the user resize it.
        UCrop uCrop = UCrop.of(uri, cropUri).withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();


        options.setStatusBarColor(getResources().getColor(Res.ColorResIds.gray_3));
        //设置工具栏颜色
        options.setToolbarColor(getResources().getColor(Res.ColorResIds.white));
        //设置工具条书写颜色以及标题，图片旋转角度滚轮颜色
        options.setToolbarWidgetColor(getResources().getColor(Res.ColorResIds.gray_3));
        //设置图片保存格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //设置图片保存压缩质量
        options.setCompressionQuality(90);
        //隐藏底部菜单栏
        options.setHideBottomControls(true);
        //允许自由裁剪
        options.setFreeStyleCropEnabled(true);

        // The configured builder is reassigned so that start() uses these options.
        uCrop = uCrop.withOptions(options);

        // Launches the crop screen for a result with request code UCrop.REQUEST_CROP, which
        // onActivityResult matches.
        uCrop.start(MultiImageSelectorActivity.this);
    }
    @Override
    public void onImageSelected(File imageFile) {

        if (imageFile != null){
            // Without head-edit, the file path is returned immediately; with it, the result
            // arrives later through onActivityResult and handleCropResult.
            if(!isHeadEdit) {
                Intent data = new Intent();

                    selectedPaths.add(imageFile.getAbsolutePath());
                data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }else{
                Uri uri = Uri.fromFile(imageFile);
                startCrop(uri);
            }

        }
    }

    @Override
    public void onImageSelected(final String imagePath) {

        // Null or empty paths are ignored. In head-edit mode, a path whose file does not exist is
        // ignored too, and the activity stays open.
        if(!TextUtils.isEmpty(imagePath)){
            if(!isHeadEdit) {
                Intent data = new Intent();
                selectedPaths.add(imagePath);
                data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }else{
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    Uri uri = Uri.fromFile(imageFile);
                    startCrop(uri);
                }
            }

        }
    }

    @Override
    public void onImageChecked(String imagePath) {
        // The contains check prevents duplicates, so checking a path twice keeps the count. For
        // example, with max 9 and four paths selected, the label reads 完成(4/9) and the button is
        // enabled.
        if (!selectedPaths.contains(imagePath)) {
            selectedPaths.add(imagePath);
        }
        if (selectedPaths.size() > 0) {
            commitButton.setText("完成(" + selectedPaths.size() +"/" + maxSelectCount + ")");
            if (!commitButton.isEnabled()) {
                commitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnchecked(String imagePath) {
        // Both branches refresh the counter. Removing the last path reaches the zero case below,
        // which resets the label to plain 完成 and disables commit.
        if(selectedPaths.contains(imagePath)){
            selectedPaths.remove(imagePath);
            commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount +")");
        }else{
            commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount +")");
        }
        if (selectedPaths.size() == 0) {
            commitButton.setText("完成");
            commitButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_default);
        Intent intent = getIntent();
        // The default is 9 picks in multi mode with the camera shown.
        maxSelectCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        boolean isShow = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // Preselected paths are taken only in multi mode; otherwise the empty list above is kept.
        if(mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)){
            selectedPaths = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        }
        // The head-edit flag is read under a literal key that has no public constant.
        isHeadEdit = intent.getBooleanExtra("is_head_edit",false);
        Bundle bundle = new Bundle();
        // These keys are plain strings. The first three match the EXTRA_ constant values, but the
        // preselected list goes under default_result, not default_list.
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putInt("select_count_mode", mode);
        bundle.putBoolean("show_camera", isShow);
        bundle.putStringArrayList("default_result", selectedPaths);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(Res.IdResIds.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle)).commit();
        }
        findViewById(Res.IdResIds.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns RESULT_CANCELED with no data intent.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        commitButton = (Button) findViewById(Res.IdResIds.commit);
        if(selectedPaths!=null&&selectedPaths.size()>0){
            commitButton.setText("完成(" + selectedPaths.size()+"/" + maxSelectCount + ")");
            commitButton.setEnabled(true);
        }else{
            commitButton.setText("完成");
            commitButton.setEnabled(false);
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit acts only with at least one path; in the empty case the button is also
                // disabled, so the click does nothing.
                if(selectedPaths!=null&&selectedPaths.size()>0){
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }
}
