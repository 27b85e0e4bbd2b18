/*
 * Collects a book's code, name and author from three fields and sends them as one
 * CreateStudentBookReq. The code field is prefilled from the launching intent. editType, read once
 * in onCreate, decides which of two server calls receives the request. Both calls share one
 * listener that hides the loading view and closes the screen on success.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateStudentBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Enters by hand a book that a search did not find: ISBN ("extra_code"), name and author.
 * "edit_type" 1 (the SXJ search) saves it through /app/sxj/createStudentBook; the other searches
 * through /app/activity/createStudentBook.
 */
public class ReadEditBookActivity extends BaseActivity {

    private int editType;
    private EditText codeEdit;
    private EditText nameEdit;
    private EditText authorEdit;

    @Override
    protected String getPageName() {
        return "ReadEditBookActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_edit_book);
        // A missing extra defaults to 0, which routes to createStudentBook below.
        editType = getIntent().getIntExtra("edit_type", 0);
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("添加图书");
        codeEdit = (EditText) findViewById(Res.IdResIds.edit_book_code);
        nameEdit = (EditText) findViewById(Res.IdResIds.edit_book_name);
        authorEdit = (EditText) findViewById(Res.IdResIds.edit_book_author);
        codeEdit.setText(getIntent().getStringExtra("extra_code"));
        findViewById(Res.IdResIds.edit_book_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBook();
            }
        });
    }

    private void submitBook() {
        // The name is the only required field; it is trimmed first, so a name of only spaces is
        // rejected too. Code and author may be empty.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastHelper.showCenterToast("请输入书名");
            return;
        }
        CreateStudentBookReq req = new CreateStudentBookReq();
        // All three values are trimmed, so surrounding spaces are never sent.
        req.barcode = codeEdit.getText().toString().trim();
        req.name = nameEdit.getText().toString().trim();
        req.author = authorEdit.getText().toString().trim();
        HttpResultListener<CreateStudentBookResponseVo> listener = new HttpResultListener<CreateStudentBookResponseVo>() {
            @Override
            public void onSuccess(CreateStudentBookResponseVo response) {
                // Both callbacks hide the loading view started before the request, whatever the
                // result.
                hideLoading();
                if (response.isSuccess()) {
                    ToastHelper.showCenterToast("添加成功");
                    // Closes only on success; on a server error or a failed request the screen
                    // stays open with the entered text, so the student can send again.
                    finish();
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("添加失败");
            }
        };
        // The loading view is shown after the listener is built and before either request is sent.
        showLoading();
        if (editType == 1) {
            CommonAppModel.sxjCreateStudentBook(req, listener);
        } else {
            CommonAppModel.createStudentBook(req, listener);
        }
    }
}
