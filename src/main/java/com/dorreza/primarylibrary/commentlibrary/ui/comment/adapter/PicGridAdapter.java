/*
 * Backs a picture grid that shows up to MAX_COUNT cells. The list's pictures come first, followed
 * by an add-picture cell while there is still room. A delete button appears on picture cells only
 * when a delete listener is set, and it reports the cell position. displayType picks one of two
 * cell layouts when a cell is first created.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter{

	/**
	 * Cap on the number of cells in the grid; at this count the add cell is no longer shown.
	 */
	public static int MAX_COUNT = 9;

	private OnPicDeleteListener deleteListener;

	private Context context;
	/**
	 * Paths or URLs in display order; the constructor and setPictures store the given list itself.
	 */
	private List<String> pictures = new ArrayList<>();
	/**
	 * 0 selects the item_list_pic_grid layout and 1 selects item_list_pic_grid3; it takes effect
	 * only for cells created after it is set.
	 */
	private int displayType = 0;

	public PicGridAdapter(Context context,List<String> pictures) {

		this.context = context;
		this.pictures = pictures;

	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public void setOnDeleteListener(OnPicDeleteListener listener) {
		this.deleteListener = listener;
	}
	public void setPictures(List<String> images) {
		this.pictures = images;
		notifyDataSetChanged();
	}

	public String getPicture(int position) {
		return pictures.get(position);
	}

	@Override
	public int getCount() {
		// Example: 3 pictures give 4 cells, with the add cell last. 9 or more pictures give
		// exactly 9 cells, and no add cell appears.
		return pictures.size() < MAX_COUNT ? pictures.size() + 1 : MAX_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return getPicture(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (displayType == 0) {
				convertView = inflater.inflate(Res.LayoutResIds.item_list_pic_grid,
						null);
			} else if (displayType == 1) {
				convertView = inflater.inflate(Res.LayoutResIds.item_list_pic_grid3,
						null);
			}
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(Res.IdResIds.camera_img);
			holder.deleteButton = (ImageView) convertView.findViewById(Res.IdResIds.picDelId);
			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();
		// Positions inside the list are pictures; the single position just past the end is the add
		// cell.
		if (position < pictures.size()) {
			if (deleteListener == null) {
				holder.deleteButton.setVisibility(View.GONE);
			} else {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is final and captured per bind, so a tap reports the index
						// shown in this cell.
						deleteListener.onDelete(position);
					}
				});
			}
			//图片已存在
			final String path = pictures.get(position);
			UiUtil.loadImage(context, holder.image, path);
		} else {
			//展示添加按钮
			holder.deleteButton.setVisibility(View.GONE);
			Glide.with(context).load(Integer.valueOf(Res.DrawableResIds.add_pic))
					.centerCrop().into(holder.image);
			// The click handler is cleared because this view may be recycled from a picture cell,
			// and a hidden button there should not keep a stale delete callback.
			holder.deleteButton.setOnClickListener(null);
		}


		return convertView;
	}


	public interface OnPicDeleteListener{
		void onDelete(int position);
	}

	static class ViewHolder {
		ImageView image;
		ImageView deleteButton;
	}
}
