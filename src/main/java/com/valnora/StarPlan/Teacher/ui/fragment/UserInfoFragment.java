/*
 * Shows the teacher's profile screen: a zoomable header with avatar, name, score, level and first
 * school name, and a content area with unread message and comment counts plus links to other
 * screens. onCreateView inflates the layout once and builds the PullToZoomScrollViewEx from
 * separate header, zoom and content layouts, looking up the views inside those layouts. Each
 * onResume refreshes the unread counts and re-reads the account from UserManager, so the screen
 * reflects changes made elsewhere. Clicks route to activities, and the profile-edit and QR screens
 * receive data built from the cached account.
 */
package com.valnora.StarPlan.Teacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherSchoolVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.LendRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.card.QRActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.collect.CollectAllActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.userinfo.KindScoreActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.UnreadCountUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;
import com.dorreza.primarylibrary.commentlibrary.widget.pulltozoomview.PullToZoomScrollViewEx;
import com.valnora.StarPlan.Teacher.ui.activity.ActivateTipActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassListActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.MsgSortActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.SettingActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.UserInfoUpdateActivity;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserInfoFragment extends BaseFragment  implements View.OnClickListener{

    private CircleImageView headImage;
    private TextView nameView;
    private TextView scoreView;
    private TextView levelView;
    private TextView classNameView;
    private TextView msgCountView;
    private TextView commentCountView;
    private TextView recordLendView;
    private TextView manageView;
    private TextView barcodeView;
    private PullToZoomScrollViewEx scrollView;
    /**
     * Filled by bindUserInfo, which onResume calls; the profile-edit and barcode clicks read it.
     */
    private AccountVo accountVo;

    /**
     * Receives the inflated header view rather than the fragment root, so every id here must exist
     * in profile_head_view.
     */
    private void initTitleBar(View rootView) {

        StatusBarHelper2.adjustTitleBar(getActivity(), rootView.findViewById(R.id.title_bar));
        classNameView = (TextView) rootView.findViewById(R.id.tv_class_name);
        headImage =  rootView.findViewById(R.id.iv_header);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        scoreView = (TextView) rootView.findViewById(R.id.tv_score);
        levelView = rootView.findViewById(R.id.tv_levelmsg);

        scoreView.setOnClickListener(this);
        rootView.findViewById(R.id.fl_select_pic).setOnClickListener(this);
        rootView.findViewById(R.id.iv_setting).setOnClickListener(this);
    }


    private void initScrollView(View rootView) {
        scrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.scroll_view);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view,null, false);

        scrollView.setHeaderView(headView);

        int screenWidth = UiUtil.getScreenWidth(getActivity());
        // The header is the full screen width and 35% of the screen height; a 2000-pixel-high
        // screen gives a 700-pixel header.
        int screenHeight = (int)(UiUtil.getScreenHeight(getActivity()) * 0.35);
        scrollView.setHeaderViewSize(screenWidth, screenHeight);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);

        // The header and content views are not in the fragment layout itself, so their lookups use
        // the inflated sub-views passed here.
        initTitleBar(headView);
        initCountViews(contentView);
    }

    private void initCountViews(View contentView) {
        msgCountView = contentView.findViewById(R.id.tv_msg_count);
        commentCountView =  contentView.findViewById(R.id.tv_comment_count);
        contentView.findViewById(R.id.tv_comment).setOnClickListener(this);
        barcodeView = (TextView)contentView.findViewById(R.id.tv_barcode);
        recordLendView = (TextView)contentView.findViewById(R.id.tv_record_lend);
        manageView = (TextView)contentView.findViewById(R.id.tv_manage);

        contentView.findViewById(R.id.tv_collect).setOnClickListener(this);
        contentView.findViewById(R.id.rl_msg).setOnClickListener(this);
        barcodeView.setOnClickListener(this);
        recordLendView.setOnClickListener(this);
        manageView.setOnClickListener(this);
    }

    public void refreshUserInfo() {
        this.bindUserInfo();
    }

    public void bindUserInfo() {
        // Reads the account again each time instead of reusing accountVo, so edits stored in
        // UserManager show after returning to this screen.
        accountVo = UserManager.getInstance().getAccountVo();
        CommonUtil.loadImage(headImage, accountVo.headUrl);
        nameView.setText(accountVo.nickname);
        scoreView.setText(accountVo.score + "   积分明细>");
        levelView.setText(accountVo.levelMsg);

        // Only the first school in the teacher's list is shown. Its displayed text is later reused
        // as the school name on the QR screen.
        List<TeacherSchoolVo> sch =  UserManager.getInstance().getTeacherSchoolList();
        classNameView.setText(sch.get(0).getName());
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    public void refreshCounts(){
        // The count views exist only after initScrollView has run, so calling this before the view
        // is created does nothing; commentCountView is set up in the same step.
        if(msgCountView != null) {
            // Empty text hides a zero count. Messages are checked with the hasUnreadMsg flag, and
            // comments by comparing the count with 0.
            msgCountView.setText(UnreadCountUtil.hasUnreadMsg() ? UnreadCountUtil.getUnreadMsgCount() + "" : "");
            commentCountView.setText(UnreadCountUtil.getUnreadCommentCount() == 0 ? "" : UnreadCountUtil.getUnreadCommentCount() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_comment:
                startActivity(new Intent(getActivity(), CommentListActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.fl_select_pic:
                Intent intent = new Intent(getActivity(), UserInfoUpdateActivity.class);
                intent.putExtra("key_userinfo", accountVo);
                // Request code 12 gets no onActivityResult handling in this class. The displayed
                // profile is re-read from UserManager in onResume after returning.
                startActivityForResult(intent, 12);
                break;
            case R.id.tv_record_lend:
                // The lending record opens only for an activated account; otherwise the activation
                // tip screen opens.
                if(UserManager.getInstance().isActivated()){
                    startActivity(new Intent(getActivity(), LendRecordActivity.class));
                }
                else{
                    startActivity(new Intent(getActivity(), ActivateTipActivity.class));
                }
                break;
            case R.id.tv_collect:
                startActivity(new Intent(getActivity(), CollectAllActivity.class));
                break;
            case R.id.rl_msg:
                startActivity(new Intent(getActivity(), MsgSortActivity.class));
                break;
            case R.id.tv_barcode:
                Intent it = new Intent(getActivity(), QRActivity.class);
                // Builds a StudentVo from the teacher's account so the shared QR screen can be
                // reused. The school name comes from the text currently shown in classNameView.
                StudentVo sv =  new StudentVo();
                sv.setHeadUrl(accountVo.headUrl);
                sv.setName(accountVo.nickname);
                sv.schoolName = classNameView.getText().toString();
                it.putExtra("key_student", sv);
                startActivity(it);
                break;
            case R.id.tv_score:
                startActivity(new Intent(getActivity(), KindScoreActivity.class));
                break;
            case R.id.tv_manage:
                startActivity(new Intent(getActivity(), TGClassListActivity.class));
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and keeps the view. On reuse it is detached from its old parent before
        // being returned.
        if(rootView==null){
            rootView =inflater.inflate(R.layout.fragment_user_info2, container,false);
            initScrollView(rootView);
        } else {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent!=null){
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and profile fields update after any screen opened
        // from here is closed.
        refreshCounts();
        refreshUserInfo();
    }
}
