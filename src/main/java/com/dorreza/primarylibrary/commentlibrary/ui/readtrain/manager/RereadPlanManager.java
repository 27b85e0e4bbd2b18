/*
 * Submits the books held in SelectedBookCache and ReadTrainBookCache as reading plans. For books
 * the server reports as read before, it asks the user whether to continue or start over.
 * submitRereadPlans builds a NEW_ADD plan per book into pendingPlans and sends them to
 * rereadActivityBooks. Each returned plan is registered in indexById and then passed to
 * checkReadProgress, which sets its add type directly or through a ChoiceDialog. onPlanResolved
 * then replaces the pending entry and drops the id from indexById. When indexById empties,
 * submitNewPlans sends every pending plan to createActivityBooks. On success both caches are
 * cleared and the listener is notified.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.ChoiceDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RereadPlanManager {

    private Activity activity;
    private Dialog progressDialog;

    // 等待用户选择阅读方式的图书
    private Map<String, Integer> indexById = new HashMap<>();
    /**
     * Plans to send, keyed by book id string. buildPlanJson fills it with NEW_ADD defaults, and
     * onPlanResolved overwrites entries with the chosen add type.
     */
    private Map<String, AddPlanVo> pendingPlans = new HashMap<>();

    private RereadFinishListener listener;

    /**
     * The progress dialog is created once here and reused for every submission.
     */
    public RereadPlanManager(Activity activity) {
        this.activity = activity;
        progressDialog = RequestDialogUtil.createRequestDialog(activity, "正在提交…");
        progressDialog.setCancelable(true);
    }

    /**
     * Merges both caches, with ReadTrainBookCache winning when an id is in both. Returns null when
     * the id is absent or both caches are empty.
     */
    private ActivityBookListVo findBook(String id) {
        Map<String, ActivityBookListVo> map = new HashMap<>();
        map.putAll(SelectedBookCache.getInstance().books);
        map.putAll(ReadTrainBookCache.getInstance().bookMap);

        if (map.size() > 0) {
            return map.get(id);
        } else {
            return null;
        }
    }

    /**
     * Finished books are set to REREAD at once, with no dialog. Otherwise the left button picks
     * CONTINUE_READING and the right button picks REREAD, and either button resolves the plan.
     */
    private void checkReadProgress(final AddPlanVo plan) {
        if (plan.isHasReadEnd()) {
            plan.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            onPlanResolved(plan);
            return;
        }

        final String message;
        // A missing page number is shown as page 0.
        if (plan.getCurrentPageNo() != null)
            message = "记忆你曾经看到第" + plan.getCurrentPageNo() + "页";
        else
            message = "记忆你曾经看到第" + 0 + "页";

        // The dialog title is empty when the book is not found in either cache.
        ActivityBookListVo book = findBook("" + plan.getId());
        String name = book != null ? book.getName() : "";

        ChoiceDialog dialog = new ChoiceDialog(activity,name,message,"继续阅读","从头阅读");
        dialog.setListener(new ChoiceDialog.ChoiceDialogListener() {
            @Override
            public void onLeftClick(View v) {
                plan.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                onPlanResolved(plan);
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v) {
                plan.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                onPlanResolved(plan);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Every returned id is registered before any checkReadProgress call, so plans resolved
     * immediately cannot trigger the submit early. For example, with A finished and B unfinished,
     * A resolves at once, leaving B, and the submit runs only after the user picks an option for
     * B. A returned plan whose id was not pending is added as well.
     */
    private void onPlanResolved(AddPlanVo plan) {
        String key = "" + plan.getId();
        pendingPlans.put(key, plan);

        if (indexById.containsKey(key)) {
            indexById.remove(key);
        }
        if (indexById.size() <= 0) {
            submitNewPlans();
        }
    }

    /**
     * Clears pendingPlans and rebuilds it from both caches. Each id gets one plan, taken from
     * ReadTrainBookCache when both caches hold it. Returns null when both caches are empty, which
     * submitRereadPlans treats as nothing to send.
     */
    private String buildPlanJson() {
        pendingPlans.clear();

        Map<String, ActivityBookListVo> map = new HashMap<>();
        map.putAll(SelectedBookCache.getInstance().books);
        map.putAll(ReadTrainBookCache.getInstance().bookMap);

        String json = null;
        if (map.size() > 0) {

            List<AddPlanVo> addPlans = new ArrayList<>();
            for (Map.Entry<String, ActivityBookListVo> entry : map.entrySet()) {
                ActivityBookListVo item = entry.getValue();

                AddPlanVo plan = new AddPlanVo();
                plan.setId(item.getId());
                plan.setAddBookChannel(item.getAddBookChannel());
                plan.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());

                addPlans.add(plan);

                pendingPlans.put("" + item.getId(), plan);
            }
            json = new Gson().toJson(addPlans);
        }

        return json;
    }

    /**
     * Does nothing when no plans are pending. Otherwise all pending values are sent as one JSON
     * array.
     */
    private void submitNewPlans() {
        if (pendingPlans.size() > 0) {
            progressDialog.show();

            List<AddPlanVo> plans = new ArrayList<>();
            for (Map.Entry<String, AddPlanVo> entry : pendingPlans.entrySet()) {
                plans.add(entry.getValue());
            }
            String planJson = new Gson().toJson(plans);

            CreateActivityBookstReq req = new CreateActivityBookstReq();
            req.addPlanArr = planJson;
            CommonAppModel.createActivityBooks(req, new HttpResultListener<CreateAcBookResponseVo>() {
                @Override
                public void onSuccess(CreateAcBookResponseVo bookResponseVo) {
                    // Returns without touching the dialog once the activity is finishing.
                    if (progressDialog == null || activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        progressDialog.dismiss();
                    }

                    // A response that is not successful only dismisses the dialog, keeping both
                    // caches so the selection can be submitted again.
                    if (bookResponseVo.isSuccess()) {

                        clearCaches();

                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                }

                @Override
                public void onFailed(Exception ex, String url) {
                    if (progressDialog == null || activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Entry point. It sends nothing when both caches are empty.
     */
    public void submitRereadPlans() {

        String planJson = buildPlanJson();
        if (!TextUtils.isEmpty(planJson)) {

            RereadActivityBookReq req = new RereadActivityBookReq();
            req.addPlanArr = planJson;
            CommonAppModel.rereadActivityBooks(req, new HttpResultListener<RereadActivityBooksResponseVo>() {
                @Override
                public void onSuccess(RereadActivityBooksResponseVo bookResponseVo) {
                    if (bookResponseVo.isSuccess()) {
                        List<AddPlanVo> plans = bookResponseVo.getAddPlanArr();

                        // Cleared first so ids left from an earlier submission cannot hold back
                        // this one.
                        indexById.clear();

                        if (plans != null && plans.size() > 0) {
                            // Every id is registered in this loop before the next loop starts
                            // resolving plans.
                            for (int i=0;i<plans.size();i++) {
                                indexById.put("" + plans.get(i).getId(), i);
                            }
                            for (int i=0;i<plans.size();i++) {
                                AddPlanVo plan = plans.get(i);

                                checkReadProgress(plan);
                            }

                        } else {
                            // plans都是NEW_ADD
                            submitNewPlans();
                        }

                    } else {

                        // Only the reading-limit status code shows a toast. Other unsuccessful
                        // responses end silently.
                        if (bookResponseVo.getStatusCode() != null && bookResponseVo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                            ToastHelper.showCenterToast("在读图书不能超过三本！！！");
                        }
                    }
                }

                @Override
                public void onFailed(Exception ex, String url) {
                    // 提示失败
                    ToastHelper.showCenterToast("数据请求失败！");
                }
            });
        }
    }

    public void setListener(RereadFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Empties both singleton caches, which also drops the selection RecommendFragment wrote.
     */
    public void clearCaches(){
        SelectedBookCache.getInstance().clear();
        ReadTrainBookCache.getInstance().clear();
    }

    public interface RereadFinishListener {
        void onFinished();
    }
}
