/*
 * Drives a RecyclerView of reading-plan books, with a placeholder row when the plan is empty. Each
 * PlanBookVo carries its own view type: 0 builds a book row bound by BookViewHolder, and any other
 * value builds the empty layout bound by EmptyViewHolder. planType chooses what a book row shows:
 * progress with sign-in, a message with undo, or the message alone. Sign-in and delete requests go
 * through CommonAppModel, and on success they update or remove the item and refresh the list.
 * Positions reach every click handler through view tags set in bind.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlanBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DeletePlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignInResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.OnItemActionListener;
import com.dorreza.primarylibrary.commentlibrary.widget.RulerSelectDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PlanBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds both real books and, when there are none, the single placeholder item. setBooks swaps
     * in the caller's list itself, so the placeholder is added to that list too.
     */
    private List<PlanBookVo> books = new ArrayList<PlanBookVo>();
    private Activity activity;

    /**
     * Optional. When it is null, taps do nothing and long presses report that they were not
     * handled.
     */
    private OnItemActionListener itemEventListener;

    /**
     * Optional, and told after a successful sign-in which position changed and what the updated
     * book is.
     */
    OnBookChangedListener bookChangedListener;

    // Display mode (1, 2 or 3); selects which controls and which empty text are shown
    public int planType;

    public PlanBookAdapter(Activity context) {
        this.activity = context;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlanBookVo vo = books.get(position);

        // The holder type follows getItemViewType, so the placeholder item goes to
        // EmptyViewHolder.
        if(holder instanceof BookViewHolder) {
            ((BookViewHolder) holder).bind(vo, position);
        } else {
            ((EmptyViewHolder) holder).bind(vo, position);
        }


    }

    /**
     * Runs once per created holder. The position is read from the root view's tag at click time
     * because the same holder is later bound to other positions.
     */
    protected void bindClickListeners(final ViewGroup parent, final BookViewHolder holder, final int viewType) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemEventListener != null) {
                    // This tag is set in BookViewHolder.bind, so it matches the item the row
                    // currently shows.
                    Integer position = (Integer) holder.getRootView().getTag();
                    itemEventListener.onItemClick(parent, view, books.get(position), position);
                }
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean result = false;
                if (itemEventListener != null) {
                    Integer position = (Integer) holder.getRootView().getTag();
                    // The listener's answer is returned so the framework knows whether the long
                    // press was consumed; without a listener it returns false.
                    result = itemEventListener.onItemLongClick(parent, view, books.get(position), position);
                }
                return result;
            }
        });
    }

    public void setBookChangedListener(OnBookChangedListener bookChangedListener){
        this.bookChangedListener = bookChangedListener;
    }

    public void setItemEventListener(OnItemActionListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * Null is ignored. The list is adopted rather than copied, and showEmptyPlaceholder then
     * refreshes the whole view, adding a placeholder if the list is empty.
     */
    public void setBooks(List<PlanBookVo> tmps) {
        if (tmps != null) {
            books = tmps;
            showEmptyPlaceholder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType field decides the row layout: 0 for a book, and 1 for the
        // placeholder added by showEmptyPlaceholder.
        PlanBookVo vo = books.get(position);
        return vo.viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Only book rows get click and long-click handlers; the placeholder row has none.
        if(viewType ==0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.lv_item_readplan_book_detail2, parent, false);
            BookViewHolder holder = new BookViewHolder(view);
            bindClickListeners(parent, holder, viewType);
            return holder;
        }else{
            View view= LayoutInflater.from(activity).inflate(R.layout.activity_read_plan_empty, parent, false);
            EmptyViewHolder holder=new EmptyViewHolder(view);
            return holder;
        }


    }

    /**
     * Called after each change to the list. An empty list gets one placeholder item, so the
     * RecyclerView shows the empty layout instead of nothing. The full refresh also rebinds every
     * row, which renews their position tags.
     */
    public void showEmptyPlaceholder()
    {
        if(books.size()==0){
            PlanBookVo vo=new PlanBookVo();
            vo.viewType=1;
            books.add(vo);
        }

        notifyDataSetChanged();
    }



    public PlanBookVo getBook(int position) {
        return books.get(position);
    }


    public class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        public ImageView coverImage;
        public TextView nameText;// 图书名称
        public TextView authorText;
        public TextView scoreText;
        public Button signButton;
        public Button undoButton;

        public LinearLayout centerLayout;

        public TextView tipText;
        public TextView titleText;
        public TextView pageText;
        public ProgressBar progressBar;
        public RelativeLayout pageLayout;
        public TextView recommendText;
        public RelativeLayout recommendLayout;

        public BookViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = (ImageView) itemView.findViewById(R.id.iv_book);
            nameText = (TextView) itemView.findViewById(R.id.tv_book);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
            scoreText = (TextView) itemView.findViewById(R.id.tv_tv_score);
            signButton = (Button) itemView.findViewById(R.id.rp_btn_sign);
            undoButton = (Button) itemView.findViewById(R.id.rp_btn_undo);

            centerLayout = (LinearLayout) itemView.findViewById(R.id.layout_rp_center);
            tipText= (TextView) itemView.findViewById(R.id.rp_tip);
            titleText= (TextView) itemView.findViewById(R.id.rp_p_title);
            pageText= (TextView) itemView.findViewById(R.id.rp_p_page);
            progressBar= (ProgressBar) itemView.findViewById(R.id.progressBar1);
            pageLayout= (RelativeLayout) itemView.findViewById(R.id.rp_layout_p);

            recommendText = (TextView) itemView.findViewById(R.id.rp_recommend_txt);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.layout_recommend);

            undoButton.setOnClickListener(this);
            signButton.setOnClickListener(this);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * The position is stored on both buttons and on the root view so their click handlers can
         * look up the book in books.
         */
        public void bind(final PlanBookVo vo, final int position) {
            signButton.setTag(position);
            undoButton.setTag(position);
            getRootView().setTag(position);
            UiUtil.loadCoverImage(coverImage, vo.getCoverUrl());
            nameText.setText(vo.getName());
            scoreText.setText("×" + vo.getDifficultyIndex());
            // Only books whose add channel equals PLAN_ADD_BOOK show the recommendation block.
            if (vo.getAddBookChannel() == AddBookChannelEnum.PLAN_ADD_BOOK.getNo()) {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendText.setText("           " + vo.getContent());
            } else {
                recommendLayout.setVisibility(View.GONE);
            }


            if(planType==1){
                pageLayout.setVisibility(View.VISIBLE);
                pageText.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                signButton.setVisibility(View.VISIBLE);
                undoButton.setVisibility(View.GONE);
                pageText.setText(vo.readPagesNo+"/"+vo.totalPageNo+"页");

                // The cast to float comes before the division so the ratio isn't truncated, and a
                // book with no total pages shows 0. For 30 of 120 pages, percent is 25.0.
                float percent=vo.totalPageNo>0?(float)vo.readPagesNo/vo.totalPageNo*100:0;
                DecimalFormat df=new DecimalFormat();
                df.applyPattern("0.00%");
                // Dividing by 100 gives the fraction the percent pattern expects: 25.0 becomes
                // 0.25 and displays as 25.00%.
                titleText.setText("进度"+df.format(percent/100));
                // The percent is scaled by 100 before the int cast, so 25.0 becomes 2500 and two
                // decimals of the percent survive.
                progressBar.setProgress((int)(percent*100));

                // The button text follows the book's sign-in flag, which a successful sign-in sets
                // to true.
                if(!vo.getIsSignIn()){
                    signButton.setText("签到");
                }else{
                    signButton.setText("已签");
                }


            }else if(planType ==2) {
                //隐藏签到、进度，页面
                pageLayout.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                signButton.setVisibility(View.GONE);
                // Only this mode offers the undo button that removes the book from the plan.
                undoButton.setVisibility(View.VISIBLE);
                tipText.setText(vo.bookReadingMsg);

            }else if(planType==3){

                // Mode 3 shows the reading message with neither button, so the row can't be
                // changed.
                pageLayout.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                signButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
                tipText.setText(vo.bookReadingMsg);

            }

            // This runs after the mode branches, so for user type 1 both buttons stay hidden
            // whatever planType is.
            if(UserManager.getInstance().getUserType()==1){
                signButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
            }

        }



        @Override
        public void onClick(final View view) {
            // The tag is the position stored by bind. It is captured now and reused in the
            // callbacks below.
            final Integer position = (Integer) view.getTag();
            final PlanBookVo book = books.get(position);

            if (view.getId() == R.id.rp_btn_sign) {
                RulerSelectDialog dialog = new RulerSelectDialog(activity, book.readPagesNo, book.readPagesNo, book.totalPageNo, book.getName());
                dialog.setListener(new RulerSelectDialog.OnValueSelectedListener() {
                    @Override
                    public void onValueSelected(int number) {

                        // Only a page beyond the pages already read is sent. With 40 pages read,
                        // picking 40 shows a toast and picking 55 starts the request.
                        if(number<=book.readPagesNo){
                            ToastHelper.showToastMessage("该页码已签到");
                        }else {

                            // The sign-in reuses DeletePlanReq, carrying the plan entry id, the
                            // book id and the chosen page.
                            DeletePlanReq req = new DeletePlanReq();
                            req.id = book.getId();
                            req.bookId = book.getBookId();
                            req.readPageNo = number;
                            CommonAppModel.signIn(activity, req, new HttpResultListener<SignInResponseVo>() {
                                @Override
                                public void onSuccess(SignInResponseVo responseVo) {
                                    if (responseVo.isSuccess()) {
                                        ToastHelper.showToastMessage("签到成功");
                                        book.setSignInNo(responseVo.getSignInNo());
                                        book.setIsSignIn(true);
                                        // The server's page count replaces the local one, so the
                                        // progress bar and the next dialog start from it.
                                        book.readPagesNo = responseVo.readPageNo;
                                       // Refreshes the whole list, rebinding this row with the new
                                       // progress and button text.
                                       showEmptyPlaceholder();

                                        if(bookChangedListener!=null){
                                            bookChangedListener.onBookChanged(position,book);
                                        }

                                    }
                                }

                                @Override
                                public void onFailed(Exception ex, String message) {

                                }
                            });
                        }

                    }
                });

                dialog.show();
            } else if (view.getId() == R.id.rp_btn_undo) {
                DeletePlanReq req = new DeletePlanReq();
                req.id = book.getId();
                req.bookId = book.getBookId();
                // The delete request carries the book's add channel along with both ids.
                req.addBookChannel = book.getAddBookChannel();

                CommonAppModel.deletePlan(activity, req, new HttpResultListener<ReadPlanResponseVo>() {
                    @Override
                    public void onSuccess(ReadPlanResponseVo responseVo) {
                        if (responseVo.isSuccess()) {
                            // intValue() makes this a removal by index; passing the Integer itself
                            // would call remove(Object) and search for an equal element instead.
                            books.remove(position.intValue());

                            PlanBookAdapter.this.notifyItemRemoved(position);
                            // Rebinds the rows after the removed one so their position tags move
                            // down by one.
                            PlanBookAdapter.this.notifyItemRangeChanged(position, getItemCount());

                            // If that was the last book, the placeholder is added and the empty
                            // layout appears.
                            showEmptyPlaceholder();

                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String message) {
                        // Falls back to a fixed failure message when the server sends none.
                        ToastHelper.showCenterToast(TextUtils.isEmpty(message) ? "删除失败" : message);
                    }
                });
            }
        }
    }


    //空界面
    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public TextView emptyText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            emptyText= (TextView) itemView.findViewById(R.id.empty_txt);
        }

        /**
         * Only the empty message depends on planType; for any value other than 1, 2 or 3, the
         * layout's own text stays.
         */
        public void bind(PlanBookVo vo, int position) {
            if(planType==1){
                emptyText.setText("列表暂时空空哒~");
            }else if(planType==2){
                emptyText.setText("阅读计划是空空的，快去添加图书吧！");
            }else if(planType==3){
                emptyText.setText("列表暂时空空哒~");
            }
        }
    }



    /**
     * Receives the adapter position and the changed PlanBookVo, passed as an Object.
     */
    public interface OnBookChangedListener{
        void onBookChanged(int positon,Object item);
    }
}
