/*
 * Drop-down popup that lists strings in a ListView and is built once, in the constructor. init
 * inflates the content and binds a CommonAdapter that writes each string into a text view. It then
 * wraps the content in a focusable, outside-touchable MenuPopupWindow of the given size. toggle
 * and showDropDown each show the popup under an anchor or hide it when it is already showing.
 * setItems, setOnItemClickListener and setOnDismissListener configure the list and the window, and
 * all of them rely on init having run.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;

public class ListPopupMenu {

        // PopupWindow对象
        MenuPopupWindow popupWindow;
        // 内容视图
        private View contentView;
        // listview
        private ListView listView;

        CommonAdapter<String> adapter;

        /**
         * Starts empty so the adapter has a list to bind before setItems supplies data.
         */
        ArrayList<String> items=new ArrayList<>();



        public ListPopupMenu(Activity activity, int widths, int heigths) {
            init(activity,widths,heigths);
        }
        public void dismiss(){
            this.popupWindow.dismiss();
        }

        public void init(Activity mContext,int widths, int heigths) {
            contentView =  ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Res.LayoutResIds.popwindow_list,null);
            listView=(ListView) contentView.findViewById(Res.IdResIds.pop_list);
            adapter = new CommonAdapter<String>(mContext,items, Res.LayoutResIds.popwindow_list_item) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    TextView textView = ((TextView)viewHolder.getView(Res.IdResIds.tex_content));
                    textView.setText(item);
                }
            };
            listView.setAdapter(adapter);
            // The given width and height are passed straight to the popup window, so the caller
            // decides its size.
            popupWindow = new MenuPopupWindow(contentView, widths, heigths);
            // 设置PopupWindow的焦点
            popupWindow.setFocusable(true);
            // 设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

            popupWindow.update();
            // 设置PopupWindow是否能响应外部点击事件

            popupWindow.setOutsideTouchable(true);
            // 设置PopupWindow的动画
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }


        public void toggle(View view){
            // Each show first calls prepare and adjustToAnchor with the anchor, then drops the
            // popup directly below it with no offset; a call while showing dismisses instead.
            if (!popupWindow.isShowing()){
                popupWindow.prepare();
                popupWindow.adjustToAnchor(view);
                popupWindow.showAsDropDown(view, 0,0);
            }else{
                popupWindow.dismiss();
            }
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener){
            this.listView.setOnItemClickListener(clickListener);
        }


    public void setItems(ArrayList<String> items) {
        // A null list is ignored and the old items stay; otherwise both this field and the
        // adapter's data switch to the new list.
        if (items!=null) {
            this.items = items;
            adapter.setData(items);
        }
    }

    /**
     * Same show-or-dismiss switch as toggle but without prepare and adjustToAnchor, so the popup
     * keeps whatever layout it last had.
     */
    public void showDropDown(View view){
        if (!popupWindow.isShowing()){
            popupWindow.showAsDropDown(view, 0,0);
        }else{
            popupWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        // Set on the window itself, so it runs however the popup closes, whether from dismiss, a
        // toggle or an outside tap.
        popupWindow.setOnDismissListener(listener);
    }
}
