/*
 * Lists MediaStore image paths once when the view is made and shows them in a GridView through
 * ImageAdapter, which puts a null item in front for the camera cell. Taps and camera results go to
 * the host through ImageSelectListener, while the fragment keeps its own checked list, in the
 * order checked, to number the check marks and enforce the limit. The host must implement
 * ImageSelectListener and must set the arguments bundle before the view is made.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid MultiImageSelectorActivity hosts: the device's images (MediaStore, newest
 * first), with a camera cell first when "show_camera" is set. In multi mode a tap checks or
 * unchecks a picture, up to "max_select_count"; in single mode a tap picks it. A photo taken
 * with the camera is picked at once.
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Told what the user picks in the grid (the hosting activity).
     */
    public interface ImageSelectListener {
        /** A photo taken with the camera. */
        void onImageSelected(File imageFile);

        /** A picture tapped in single mode. */
        void onImageSelected(String imagePath);

        void onImageChecked(String imagePath);

        void onImageUnchecked(String imagePath);
    }

    private static final int REQUEST_CAMERA = 100;

    private ImageSelectListener listener;
    private int maxCount;
    private boolean multiMode;
    private boolean showCamera;
    /**
     * Paths of images that exist on disk, newest first; grid positions map onto it through
     * ImageAdapter.getItem.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Checked paths in the order tapped; a path's index plus one is the number drawn on its cell.
     */
    private final ArrayList<String> checked = new ArrayList<>();
    /**
     * File the camera is told to write; it is non-null only while a capture is pending.
     */
    private File cameraFile;
    private BaseAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host implements ImageSelectListener.
        listener = (ImageSelectListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Defaults: up to 9 picks, multi mode, camera cell shown.
        maxCount = args.getInt("max_select_count", 9);
        multiMode = args.getInt("select_count_mode", MultiImageSelectorActivity.MODE_MULTI) == MultiImageSelectorActivity.MODE_MULTI;
        showCamera = args.getBoolean("show_camera", true);
        // Paths passed in as already picked start checked, so they count toward maxCount and show
        // their numbers.
        ArrayList<String> defaults = args.getStringArrayList("default_result");
        if (defaults != null) {
            checked.addAll(defaults);
        }
        loadImages();

        GridView grid = (GridView) inflater.inflate(Res.LayoutResIds.fragment_multi_image, container, false);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    openCamera();
                } else if (!multiMode) {
                    listener.onImageSelected(path);
                } else if (checked.remove(path)) {
                    listener.onImageUnchecked(path);
                } else if (checked.size() >= maxCount) {
                    Toast.makeText(getActivity(), "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    checked.add(path);
                    listener.onImageChecked(path);
                }
                // Redraws every cell, since unchecking one picture shifts the numbers of those
                // checked after it.
                adapter.notifyDataSetChanged();
            }
        });
        return grid;
    }

    private void loadImages() {
        // Reads only the DATA column, the file path; rows whose path is null or whose file is gone
        // are skipped, so the grid never points at a missing file.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            // A null cursor leaves the grid with only the camera cell, if that is shown.
            cursor.close();
        }
    }

    /**
     * The photo goes to a new file in the app's save folder, handed to the camera app through the
     * app's FileProvider.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles the capture intent, it toasts and returns before any file is made.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // The timestamped name gives each capture its own file.
        cameraFile = FileUtils.createFile(FFApplication.instance.getSavePath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared for the package, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when openCamera started a capture.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onImageSelected(cameraFile);
            } else {
                // A cancelled capture leaves behind the file made in openCamera, so it is deleted.
                FileUtils.deleteFile(cameraFile);
            }
            // Cleared so a later result cannot reuse this file.
            cameraFile = null;
        }
    }

    /**
     * The camera cell (item null) and the pictures.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Example: 3 images with the camera shown give 4 cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (showCamera) {
                // The camera cell takes position 0, so position 2 maps to images.get(1).
                return position == 0 ? null : images.get(position - 1);
            }
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are recycled, so each branch below resets the scale type, the check
                // visibility and the content.
                convertView = LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.item_multi_image, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(Res.IdResIds.mis_image);
            TextView check = (TextView) convertView.findViewById(Res.IdResIds.mis_check);
            String path = (String) getItem(position);
            if (path == null) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(MultiImageSelectorFragment.this).load(new File(path)).centerCrop().into(image);
                int index = checked.indexOf(path);
                check.setVisibility(multiMode ? View.VISIBLE : View.GONE);
                // Example: the second path checked shows "2"; an unchecked picture shows an empty
                // label on the dim background.
                check.setText(index >= 0 ? String.valueOf(index + 1) : "");
                check.setBackgroundColor(getResources().getColor(index >= 0 ? Res.ColorResIds.picker_checked : Res.ColorResIds.dim_bg));
            }
            return convertView;
        }
    }
}
