/*
 * Lists the user's books with name, cover and reading message, plus a button that adds a book to
 * the user's own list. Row taps go to an optional MyBookClickListener with the row view, whose tag
 * holds the book. The add button sends an AddMyBookReq through CommonAppModel while a progress
 * dialog created in the constructor is shown. On a successful reply the book is marked as added,
 * the list redraws with a disabled "已添加" button, and a muted ToggleFlags event is posted on RxBus.
 * Results that arrive while the activity is finishing are dropped without touching the dialog or
 * the data.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.bus.ToggleFlags;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddMyBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddMyBookReq;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 我的绘本
 */

public class MyBookAdapter extends BaseAdapter {

    private List<ActivityBookListVo> books = new ArrayList<>();

    private Activity activity;
    /**
     * Created once and shared by every add request; shown in addBook and dismissed in its
     * callbacks.
     */
    private Dialog dialog;
    public interface MyBookClickListener {
        void onItemClick(View view);
    }

    private MyBookClickListener listener;


    public MyBookAdapter(Activity activity) {
        this.activity = activity;
        // An Activity is needed because both the dialog and the finishing check in the callbacks
        // use it.
        dialog = RequestDialogUtil.createRequestDialog(activity, "正在提交…");
    }

    @Override
    public int getCount() {
        // A null list from setBooks counts as empty.
        return books != null ? books.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return books != null ? books.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyBookHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_read_myhome_book, parent, false);
            holder = new MyBookHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyBookHolder) view.getTag();
        }

        bindHolder(holder, books.get(position));
        return view;
    }

    private void bindHolder(MyBookHolder holder, final ActivityBookListVo book) {
        if (book == null) {
            return;
        }

        holder.name.setText(book.getName());
        UiUtil.loadCoverImage(holder.cover, book.getCoverUrl());

        holder.borrowNo.setVisibility(View.GONE);

        String readingMsg = book.getBookReadingNewMsg();
        // Cleared explicitly so a recycled row never shows the previous book's message.
        if (!TextUtils.isEmpty(readingMsg)) {
            holder.readingMsg.setText(readingMsg);
        } else {
            holder.readingMsg.setText("");
        }


        // The tag is how the listener learns which book was tapped.
        holder.parent.setTag(book);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }
        });

        // A null value from getHasAddMyBook counts as not added.
        if(book.getHasAddMyBook()!=null && book.getHasAddMyBook()){
            holder.addButton.setText("已添加");
            // The handler must be cleared because a recycled row may still carry the add handler
            // of a book that was not yet added, which would send another request for an added
            // book.
            holder.addButton.setOnClickListener(null);
            holder.addButton.setBackgroundResource(Res.DrawableResIds.shape_btn_grey8);
        }
        else {
            holder.addButton.setText("添加");
            holder.addButton.setBackgroundResource(Res.DrawableResIds.btn_yellow_commit2);
            // The handler captures this row's book, so the request uses the book bound here even
            // after the row is recycled.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBook(book);
                }
            });
        }

    }

    public void setListener(MyBookClickListener listener) {
        this.listener = listener;
    }

    public void setBooks(List<ActivityBookListVo> books) {
        // Stored without copying; a null list is allowed and shows as empty.
        this.books = books;
        notifyDataSetChanged();
    }

    public class MyBookHolder {
        private LinearLayout parent;
        private TextView name;
        private ImageView cover;
        private TextView borrowNo;
        private TextView readingMsg;
        private TextView addButton;

        public MyBookHolder(View itemView) {

            parent = (LinearLayout) itemView.findViewById(Res.IdResIds.parentViewId);
            name = (TextView) itemView.findViewById(Res.IdResIds.nameTxtId);
            cover = (ImageView) itemView.findViewById(Res.IdResIds.coverImgId);
            borrowNo = (TextView) itemView.findViewById(Res.IdResIds.borrowNoTxtId);
            readingMsg = (TextView)itemView.findViewById(Res.IdResIds.readingMsgTxtId);
            addButton = (TextView)itemView.findViewById(Res.IdResIds.addMyBookBtnId);
        }
    }

    private void addBook( final ActivityBookListVo book){
        // The dialog stays up until one of the callbacks dismisses it. The request carries the
        // book's id and its addBookChannel.
        dialog.show();

        AddMyBookReq req = new AddMyBookReq();
        req.id = book.getId();
        req.addBookChannel = book.getAddBookChannel();
        CommonAppModel.addMyBooks(req,new HttpResultListener(){
            @Override
            public void onSuccess(BaseResponseVo responseObjectVo) {
                // The cast expects the model to deliver an AddMyBooksResponseVo for this request.
                AddMyBooksResponseVo vo = (AddMyBooksResponseVo) responseObjectVo;
                handleAddResult(vo);
            }

            @Override
            public void onFailed(Exception ex, String message) {
                // On failure the book stays unmarked, so its button stays active for another try.
                if(dialog != null && activity != null && !activity.isFinishing()){
                    dialog.dismiss();
                }
            }

            public void handleAddResult( AddMyBooksResponseVo vo){
                // While the activity is finishing, nothing is dismissed and the book is not
                // marked, even when the reply reports success.
                if(dialog != null && activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    if(vo.isSuccess()){
                        //修改adapter数据
                        book.setHasAddMyBook(true);
                        // Setting the flag and then notifying rebinds the row in its "已添加" state
                        // with no click handler.
                        notifyDataSetChanged();


                        // After each successful add, a ToggleFlags with muted set to true goes to
                        // RxBus subscribers.
                        ToggleFlags flag = new ToggleFlags();
                        flag.setMuted(true);
                        RxBus.getInstance().post(flag);
                    }
                }
            }
        });
    }
}
