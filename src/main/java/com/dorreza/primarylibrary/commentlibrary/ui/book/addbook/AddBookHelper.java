/*
 * Adds a book to the user's reading plan, first asking the server through rereadActivityBooks
 * whether a plan already exists for it. If a plan comes back, addOrResumePlan either resubmits it
 * as a reread when it was read to the end, or asks the user whether to continue from the
 * remembered page or start over. If no plan comes back, a new-add plan is submitted, and the
 * reading-limit status code opens a dialog leading to the current-task screen. Every submission
 * goes through submitPlan, which shows the constructor's progress dialog and reports success to
 * the registered AddSuccessListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.addbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadCurTaskActivity;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.ChoiceDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.TipDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddBookHelper {
    private Activity activity;
    private Dialog dialog;
    private AddSuccessListener listener;
    public AddBookHelper(Activity activity)
    {
        this.activity=activity;
        // Built once and reused by every submitPlan call, which shows it before the request and
        // dismisses it in both callbacks; rereadBook never shows it.
        dialog= RequestDialogUtil.createRequestDialog(activity,"正在提交…");
    }

    /**
     * 重新阅读请求
     */
    public void rereadBook(final long bookId,final String bookName, final int addBookChannel) {
        // The query carries a one-element NEW_ADD plan, and the same plan is rebuilt for
        // submission when the server returns no existing plan.
        RereadActivityBookReq req = new RereadActivityBookReq();
        req.addPlanArr = buildPlanArr(bookId,addBookChannel);
        CommonAppModel.rereadActivityBooks(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                RereadActivityBooksResponseVo vo=(RereadActivityBooksResponseVo)responseVo;
                if (vo.isSuccess())
                {
                    List<AddPlanVo> addPlanArr= vo.getAddPlanArr();
                    if (addPlanArr!=null&&addPlanArr.size()>0)
                    {
                        // Only the first returned plan is used, because the request asked about a
                        // single book.
                        AddPlanVo plan= addPlanArr.get(0);
                        addOrResumePlan(plan,bookName);
                    }else{
                        submitPlan(buildPlanArr(bookId,addBookChannel));
                    }

                }else{
                    // The null check comes first so a failed response without a status code is
                    // skipped; other failure codes end here silently.
                    if (vo.getStatusCode()!=null&&vo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo()))
                    {
                        showLimitDialog();
                    }
                }
            }

            @Override
            public void onFailed(Exception exception, String message) {
                // Nothing else to undo here, since no progress dialog was shown for this query.
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    /**
     * Optional; submitPlan checks it for null before calling, so an add still works without a
     * listener.
     */
    public void setListener(AddSuccessListener listener) {
        this.listener = listener;
    }

    public interface AddSuccessListener
    {
        void onAddSuccess(CreateAcBookResponseVo response);
    }


    /**
     * Serializes a one-element list, so the server always receives a JSON array, here holding the
     * given id and channel with bookAddType set to the NEW_ADD number.
     */
    private String buildPlanArr(long bookId, int addBookChannel)
    {
        List<AddPlanVo>list=new ArrayList<AddPlanVo>();
        AddPlanVo item=new AddPlanVo();
        item.setId(bookId);
        item.setAddBookChannel(addBookChannel);
        item.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
        list.add(item);
        Gson g =new Gson();
        return  g.toJson(list);
    }

    /**
     * Wraps a server-supplied plan as-is, so its other fields such as the current page are sent
     * back unchanged apart from the bookAddType the caller set.
     */
    private String buildPlanArr(AddPlanVo item)
    {
        List<AddPlanVo>list=new ArrayList<AddPlanVo>();
        list.add(item);
        Gson g =new Gson();
        return  g.toJson(list);
    }

    private void showLimitDialog()
    {
        final TipDialog tipDialog = new TipDialog(activity);
        tipDialog.setTitle("天天悦读中图书已达上限");
        tipDialog.setContent("请删除在读图书后添加图书");
        tipDialog.setLeftText("以后添加");
        tipDialog.setRightText("去删除");
        tipDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void onLeftClick() {
                tipDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                tipDialog.dismiss();
                //跳转至在读图书管理页面
                Intent intent=new Intent(activity, ReadCurTaskActivity.class);
                intent.putExtra("FROM_TIMER_SWITCH",2);
                activity.startActivity(intent);
            }
        });
        tipDialog.setCancelable(true);
        tipDialog.show();
    }

    private void addOrResumePlan(final AddPlanVo plan, final String name)
    {
        // A finished book needs no choice, so it is resubmitted as a reread at once.
        if (plan.isHasReadEnd()) {
            //已读完  直接重新阅读
            plan.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            submitPlan(buildPlanArr(plan));
        }else{
            // A missing page number is shown as 0; for example, a plan at page 35 produces a
            // message naming page 35.
            int  page=plan.getCurrentPageNo()==null?0:plan.getCurrentPageNo().intValue();
            String content="记忆你曾经看到第"+page+"页";
            // The left button continues reading and the right starts over; both change the type on
            // the same plan object before serializing it, then close the dialog.
            final ChoiceDialog choiceDialog = new ChoiceDialog(activity, name,content,"继续阅读","从头阅读");
            choiceDialog.setListener(new ChoiceDialog.ChoiceDialogListener() {
                @Override
                public void onLeftClick(View v) {
                    plan.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                    submitPlan(buildPlanArr(plan));
                    choiceDialog.dismiss();
                }

                @Override
                public void onRightClick(View v) {
                    plan.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                    submitPlan(buildPlanArr(plan));
                    choiceDialog.dismiss();
                }
            });
            choiceDialog.show();
        }
    }

    /**
     * 正常添加提交计划
     */
    private void submitPlan(String addPlanArr) {
        dialog.show();
        CreateActivityBookstReq req=new CreateActivityBookstReq();
        req.addPlanArr=addPlanArr;
        CommonAppModel.createActivityBooks(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                CreateAcBookResponseVo vo=(CreateAcBookResponseVo)responseVo;
                // If the activity is finishing, the dialog is left alone and neither the toast nor
                // the listener runs; an unsuccessful response only dismisses the dialog.
                if (dialog != null && activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    if (vo.isSuccess())
                    {
                        ToastHelper.showCenterToast("添加成功");
                        if (listener!=null)
                        {
                            listener.onAddSuccess(vo);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception exception, String message) {
                if (dialog != null && activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    ToastHelper.showCenterToast("添加失败");
                }
            }
        });
    }

}
