/*
 * Fills a RecyclerView with one fixed header row followed by one row per reading-history record,
 * and opens book or note screens when a row is tapped. getItemViewType maps adapter position 0 to
 * type 1 and later positions, shifted down by one for the header, to type 2. onCreateViewHolder
 * and onBindViewHolder pass work to createHolder and bindHolder, which switch on those same type
 * codes. The record list is shared state that setHistories replaces as a whole, and index checks
 * test it through isPositionValid. Row holders copy record fields into their views and attach
 * click handlers that start activities from the stored Activity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.EassyStatueEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class ReadHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Record list behind the type-2 rows; it may be null, in which case only the header row is
     * shown.
     */
    private List<ReadingHistoryVo> histories;
    /**
     * Used as the Context for every Intent the row click handlers build and as the object that
     * starts those activities.
     */
    private Activity activity;

    public ReadHistoryAdapter(Activity activity)
    {
        this.activity=activity;
    }

    //判断是否超出范围
    private boolean isPositionValid(int position) {
        // Expects a data index with the header offset already removed, not a raw adapter position.
        return ReadHistoryAdapter.this.histories != null && position >= 0 && position < ReadHistoryAdapter.this.histories.size();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so a list of 3 records gives a count of 4, and a null or
        // empty list gives 1.
        return (ReadHistoryAdapter.this.histories != null ? ReadHistoryAdapter.this.histories.size() : 0) + 1;
    }

    /**
     * Type 1 inflates the header layout and type 2 the history row layout, matching the codes from
     * getItemViewType.
     */
    public  BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder=null;
        switch (viewType) {
            case 1:
                View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_note_history,parent,false);
                holder=new HeadViewHolder(view);
                break;
            case 2: //默认视图
                View view2=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_history,parent,false);
                holder=new HistoryViewHolder(view2);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }


    /* VIEWHOLDER通用帮定方法:
     * 视图类型:    默认视图
     * */
    public  void bindHolder(BaseViewHolder holder, int position) {
        Object data = null;
        // Header rows get null data, which HeadViewHolder ignores.
        switch (this.getItemViewType(position)) {
            case 1:
                holder.setViewData(data);
                break;
            case 2:
                //判断是否在范围内
                if(histories != null&&histories.size()>0)
                    position=position-1;
                // After the header shift, adapter position 3 with 3 records becomes index 2, the
                // last record, and passes this bounds check.
                if (isPositionValid(position)) {
                    data = ReadHistoryAdapter.this.histories.get(position);
                    holder.setViewData(data);
                }
                break;
        }
    }


    /* 自定义适配器方法
     * 重置数据
     * */
    public void setHistories(List<ReadingHistoryVo> histories) {
        ReadHistoryAdapter.this.histories = histories;
        // Tells the RecyclerView to rebind every row because the whole list reference has changed.
        notifyDataSetChanged();
    }

    /**
     * Row holder for one reading-history record; views are looked up once here and refilled on
     * every bind.
     */
    class HistoryViewHolder extends BaseViewHolder {

        private TextView essayStatusText;

        private View itemParent;
        private View readNoteButton;
        private ImageView coverImage;
        private TextView bookNameText;
        private TextView readTimeText;
        private TextView pageNumText;

        private LinearLayout hasNoteLayout;
        private TextView noteNumText;
        private TextView noteUnitText;

        public HistoryViewHolder(View view) {
            super(view);
            itemParent=view.findViewById(R.id.itemParentId);
            readNoteButton = view.findViewById(R.id.readNoteInfoViewId);
            coverImage = (ImageView) view.findViewById(R.id.bookCoverImgId);
            bookNameText = (TextView) view.findViewById(R.id.bookNameTxtId);
            readTimeText = (TextView) view.findViewById(R.id.readTimeTxtId);
            pageNumText = (TextView) view.findViewById(R.id.readPageNumTxtId);

            hasNoteLayout = (LinearLayout) view.findViewById(R.id.hasNoteParentId);
            noteNumText = (TextView) view.findViewById(R.id.noteNumTxtId);
            noteUnitText = (TextView) view.findViewById(R.id.noteUnitTxtId);

            essayStatusText = (TextView) view.findViewById(R.id.eassyStatueTxtId);

        }

        /*ViewHolder个性化帮定方法:
        *  视图类型:       默认视图
        * */
        @Override
        public void setViewData(Object data) {
            // Rejects anything that is not a ReadingHistoryVo, so a null or header payload leaves
            // the row untouched.
            if (data == null || !(data instanceof ReadingHistoryVo)) {
                return;
            }
            final ReadingHistoryVo history = (ReadingHistoryVo) data;
            //封面
            UiUtil.loadCoverImageNoPlaceholder(coverImage,history.getCoverUrl());

            bookNameText.setText(""+history.getName());
            //阅读页
            String currentPageInfo = history.getCurrentPageInfo();
            // Empty text is set explicitly so that a recycled row does not keep the page info of
            // the record it showed before.
            if (!TextUtils.isEmpty(currentPageInfo)) {
                pageNumText.setText(currentPageInfo);
            } else {
                pageNumText.setText("");
            }
            //阅读时间
            String readInfo = history.getReadInfo();
            if (!TextUtils.isEmpty(readInfo))
            {
                readTimeText.setText(readInfo);
            }
            else
            {
                readTimeText.setText("");
            }
            // Only records whose essay status equals the has-essay code show the note count layout
            // and the "阅读笔记" label; every other status, including null, shows the "写写笔记" prompt.
            if(history.getEassyStatue()!=null&&history.getEassyStatue().equals(EassyStatueEnum.HAS_ADD_EASSY.getNo()))
            {
                readNoteButton.setBackgroundResource(R.drawable.img_btn_has_note);
                hasNoteLayout.setVisibility(View.VISIBLE);
                essayStatusText.setText("阅读笔记");
                String noteNumStr="";
                if(history.getEassyNo() !=null)
                {
                    // Counts of 100 or more are capped for display, so 150 shows "99+" while 42
                    // shows "42"; a null count leaves the text empty.
                    if(history.getEassyNo()>=100) noteNumStr="99+";
                    else noteNumStr=""+history.getEassyNo().intValue();
                }
                noteNumText.setText(noteNumStr);

            }
            else
            {
                readNoteButton.setBackgroundResource(R.drawable.img_btn_un_note);
                // Hiding the whole layout is enough here, so the count text left over from a
                // recycled row is not seen.
                hasNoteLayout.setVisibility(View.GONE);
                essayStatusText.setText("写写笔记");
            }

            //阅读笔记
            readNoteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set again on every bind and captures this bind's record, so
                    // a recycled view opens the note screen for the record it now shows.
                    Intent intent=new Intent(activity, ReadNoteRecordActivity.class);
                    intent.putExtra("ID_LONG",history.getActivityBookId());
                    activity.startActivity(intent);
                }
            });

            itemParent.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  // Books added through the around-book activity channel open the
                                  // custom detail screen with the id, the channel and sharing
                                  // turned on; any other channel, including null, opens the
                                  // standard detail screen with only the id.
                                  if(history.getAddBookChannel()!=null&& history.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo()))
                                  {
                                      Intent intent=new Intent(activity, BookCustomDetailsActivity2.class);
                                      intent.putExtra("book_id",history.getId());
                                      intent.putExtra("book_Channel",history.getAddBookChannel());
                                      intent.putExtra("is_ShowShare",true);
                                      activity.startActivity(intent);
                                  }
                                  else
                                  {
                                      Intent intent=new Intent(activity, BookDetailsActivity.class);
                                      intent.putExtra("bookId",history.getId());
                                      activity.startActivity(intent);
                                  }
                              }
            });
        }
    }
    @Override
    public int getItemViewType(int position) {
        int itemtype;
        // Position 0 is always the header, even when there are no records.
        if(position==0)
        {
            itemtype=1;
        }
        else
        {
            // The header offset is removed only when records exist; with none, the count is 1 and
            // only position 0 is ever requested.
            if(ReadHistoryAdapter.this.histories != null&&ReadHistoryAdapter.this.histories.size()>0)
                position=position-1;
            if (isPositionValid(position)) {
                itemtype=2;
            }
            else
            {
                // Positions outside the list fall back to the base adapter's type, which is 0 by
                // default.
                itemtype = super.getItemViewType(position);
            }
        }

        return itemtype;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holder for the header row; its image view is looked up once and it binds no data.
     */
    class HeadViewHolder extends BaseViewHolder {

        private ImageView headImage;

        public HeadViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.headImgId);
        }

        @Override
        public void setViewData(Object data) {

        }
    }
}
