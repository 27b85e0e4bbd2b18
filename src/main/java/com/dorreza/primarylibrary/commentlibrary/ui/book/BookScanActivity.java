/*
 * Hosts a barcode scanner fragment and turns each scan into a book lookup whose kind is set by the
 * scan-type extra. Empty scans are ignored; codes that fail AppUtil.isIsbnValid get a toast and
 * scanning continues. A valid code goes to one of three network searches, or to SearchBookActivity
 * when the type matches none of them. Each search shows the shared loadingDialog and calls
 * CommonAppModel. When the reply succeeds, the search opens a results screen if books came back,
 * or ReadEditBookActivity otherwise, and then finishes. loadingDialog is created in onCreate,
 * before any scan can arrive, because the search methods call show() without a null check.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.AcBookSearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadEditBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogAltUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.io.Serializable;
import java.util.List;

public class BookScanActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static String EXTRA_SCAN_TYPE = "scan_type";//扫描的类型

    /**
     * Values expected under EXTRA_SCAN_TYPE. Any other value, including the default 0 when the
     * extra is missing, makes a valid scan open SearchBookActivity directly.
     */
    public static int TYPE_AC_SEARCH = 1;//活动页面查询
    public static int TYPE_SXJ_SEARCH = 2;//松鼠街查询

    public static int TYPE_HOME_SEARCH = 3;//家庭书籍查询

    private ImageButton backButton;

    private Dialog loadingDialog;


    /**
     * Set once in onCreate from the launching intent and read by the scan callback to choose the
     * lookup.
     */
    private int scanType = 0;


    /**
     * Looks up the scanned code through the home-book search. With results it opens
     * AcBookSearchActivity3 and passes the code and the result list. With an empty reply it opens
     * the edit page with edit_type 2.
     */
    private void searchHomeBook(final String barcode) {
        loadingDialog.show();
        SxjSearchAcBookReq req = new SxjSearchAcBookReq();
        req.barcode = barcode;
        CommonAppModel.myHomeBookSearch(req, new HttpResultListener<SxjAcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(SxjAcSearchBooksResponseVo responseVo) {
                // The reply may arrive after the activity has started finishing, for example after
                // the user pressed back. In that case no dialog or navigation work is done.
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                    // On a reply that is not a success, only the dialog is dismissed, so the user
                    // stays on the scanner and can scan again.
                    if (responseVo.isSuccess()) {
                        List<ActivityBookListVo> list = responseVo.getStudentBookVoArr();
                        // Both a null list and an empty list count as no match and lead to the
                        // edit page, which receives the code.
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, (AcBookSearchActivity3.class));
                            intent.putExtra("extra_code", barcode);
                            // The list goes into the intent as a Serializable extra, so the cast
                            // needs the returned list object to implement Serializable at run
                            // time.
                            intent.putExtra("search_books_data", (Serializable) list);
                            startActivity(intent);
                        } else { //列表为空 查询构造数据
                            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                            intent.putExtra("extra_code", barcode);
                            // The edit_type tells the edit page which lookup sent it: 2 here, 1
                            // for the sxj search and 3 for the activity search.
                            intent.putExtra("edit_type", 2);
                            startActivity(intent);
                        }
                        // Finishing only after a successful reply keeps the scanner out of the
                        // back stack once a result or edit page is open.
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String defindErrorString) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                    ToastHelper.showCenterToast("ISBN查询失败！");
                }
            }
        });
    }


    /**
     * Same flow as searchHomeBook, but it calls CommonAppModel.sxjBookSearch, opens
     * AcBookSearchActivity2 with the list, and uses edit_type 1 when nothing matches.
     */
    private void searchSxjBook(final String barcode) {
        loadingDialog.show();
        SxjSearchAcBookReq req = new SxjSearchAcBookReq();
        req.barcode = barcode;
        CommonAppModel.sxjBookSearch(req, new HttpResultListener<SxjAcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(SxjAcSearchBooksResponseVo responseVo) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                    if (responseVo.isSuccess()) {
                        List<ActivityBookListVo> list = responseVo.getStudentBookVoArr();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, (AcBookSearchActivity2.class));
                            intent.putExtra("extra_code", barcode);
                            intent.putExtra("search_books_data", (Serializable) list);
                            startActivity(intent);
                        } else { //列表为空 查询构造数据
                            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                            intent.putExtra("extra_code", barcode);
                            intent.putExtra("edit_type", 1);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String defindErrorString) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                    ToastHelper.showCenterToast("ISBN查询失败！");
                }
            }
        });
    }

    /**
     * 活动查询接口
     */
    private void searchAcBook(final String searchName) {
        // Uses the scanned code as a search name and asks for page 0 only to decide between the
        // results screen and the edit page.
        loadingDialog.show();
        SearchAcBookReq req = new SearchAcBookReq();
        req.pageNo = 0;
        req.searchName = searchName;
        CommonAppModel.acSearchBooks(req, new HttpResultListener<AcSearchBooksResponseVo>() {

            @Override
            public void onSuccess(AcSearchBooksResponseVo responseVo) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                    if (responseVo.isSuccess()) {
                        List<ActivityBookListVo> list = responseVo.getStudentBookVoArr();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, (AcBookSearchActivity.class));
                            intent.putExtra("extra_code", searchName);
                            // Unlike the other two lookups, only the query string is passed on
                            // here, not the result list.
                            startActivity(intent);
                        } else { //列表为空 查询构造数据
                            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                            intent.putExtra("extra_code", searchName);
                            // Edit type 3 marks an empty reply from the activity search.
                            intent.putExtra("edit_type", 3);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String defindErrorString) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                    ToastHelper.showCenterToast("ISBN查询失败！");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view wired to this listener.
        if (v.getId() == Res.IdResIds.backBtnId) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status-bar flag is added before super.onCreate and before the
            // content view is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        this.setContentView(Res.LayoutResIds.activity_book_scan);
        scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, 0);
        // The dialog is built here and shared by all three search methods.
        loadingDialog = RequestDialogAltUtil.createRequestDialog(BookScanActivity.this, "正在查询...");
        // Because it is cancelable, the user can dismiss the dialog while a request is running.
        // The reply callback still runs afterwards and may open the next screen.
        loadingDialog.setCancelable(true);
        // The scanner fragment comes from the inflated layout, so setContentView must run first or
        // the lookup would return null.
        SimpleScannerFragment sfragment = (SimpleScannerFragment) this.getSupportFragmentManager().findFragmentById(Res.IdResIds.scanner_fragment);
        sfragment.setResultListener(new SimpleScannerFragment.ScanResultListener() {
            @Override
            public void onResult(String code, String type) {
                // Empty results from the scanner are dropped without any message.
                if (!TextUtils.isEmpty(code)) {
                    if (AppUtil.isIsbnValid(code)) {
                        // Three types lead to a network lookup, and every other type falls through
                        // to the plain search screen.
                        if (scanType == TYPE_AC_SEARCH) {
                            //从活动进入
                            searchAcBook(code);
                        } else if (scanType == TYPE_SXJ_SEARCH) {
                            searchSxjBook(code);
                        } else if (scanType == TYPE_HOME_SEARCH) {
                            searchHomeBook(code);
                        } else {
                            //普通扫码回来

                            Intent intent = new Intent();
                            // Plain scans skip the network call here and hand the code straight to
                            // SearchBookActivity, then close the scanner.
                            intent.setClass(BookScanActivity.this, SearchBookActivity.class);
                            intent.putExtra("extra_code", code);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // After an invalid code the scanner stays open so the user can try again.
                        ToastHelper.showCenterToast("您扫描的ISBN号不符合检验规则，请校验后再扫描!");
                    }
                }
            }
        });
        backButton = (ImageButton) this.findViewById(Res.IdResIds.backBtnId);
        backButton.setOnClickListener(this);
    }
}
