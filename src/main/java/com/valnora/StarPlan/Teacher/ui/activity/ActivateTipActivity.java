package com.valnora.StarPlan.Teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.card.QRActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.valnora.StarPlan.Teacher.R;

/**
 * Shown instead of the lend records while the account has no library card: says so, and opens the
 * borrowing code screen, where a card is bound.
 */
public class ActivateTipActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_tip);
        new TitleBar2(this).setTitle("借书");
        findViewById(R.id.btn_activate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // the same card holder the "me" tab hands to the borrowing code screen
        AccountVo account = UserManager.getInstance().getAccountVo();
        StudentVo holder = new StudentVo();
        holder.setName(account.nickname);
        holder.setHeadUrl(account.headUrl);
        holder.schoolName = UserManager.getInstance().getTeacherSchoolList().get(0).getName();
        startActivity(new Intent(this, QRActivity.class).putExtra("key_student", holder));
        finish();
    }
}
