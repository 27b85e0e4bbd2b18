/*
 * Lets the user change the picture and name of the account passed in the intent. onCreate shows
 * that account; tapping the picture opens a one-image selector, and onActivityResult uploads the
 * chosen file and stores the returned URL on the same account object. The title bar's save button
 * calls save(), which sends the trimmed name with the account's current picture URL and sex. Only
 * when the server reports success does save() write the name back and return the account to the
 * caller. The account object is the state both flows share, so a picture uploaded earlier is sent
 * along with the next save.
 */
package com.valnora.StarPlan.Teacher.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.valnora.StarPlan.Teacher.R;
import com.valnora.StarPlan.Teacher.util.CommonUtil;

import java.util.List;

/**
 * Edits the profile of the account passed as "key_userinfo": the picture (picked, cropped and
 * uploaded at once) and the name. Saving sends both with the account's sex unchanged and, once
 * the server took them, returns RESULT_OK with the changed account under "key_userinfo".
 */
public class UserInfoUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks, so that only the selector's answer is handled.
     */
    private static final int REQUEST_PICTURE = 1;

    private AccountVo account;
    private ImageView headImage;
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_update);
        // The caller must pass an account under "key_userinfo", because the lines below read its
        // headUrl and nickname straight away.
        account = (AccountVo) getIntent().getSerializableExtra("key_userinfo");
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("个人资料");
        // The right button shares this listener, and onClick treats every view other than the
        // picture as that save button.
        titleBar.setRightButtonText("保存", this);
        headImage = (ImageView) findViewById(R.id.iv_header);
        nameInput = (EditText) findViewById(R.id.et_nickname);
        headImage.setOnClickListener(this);
        CommonUtil.loadImage(headImage, account.headUrl);
        nameInput.setText(account.nickname);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_header) {
            // The selector is asked for a single image (count 1) with "is_head_edit" set, and its
            // paths come back in onActivityResult under REQUEST_PICTURE.
            Intent pick = new Intent(this, MultiImageSelectorActivity.class);
            pick.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
            pick.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 0);
            pick.putExtra("is_head_edit", true);
            startActivityForResult(pick, REQUEST_PICTURE);
        } else {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the picture as it was.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The upload starts as soon as the image is picked, before any save. Only the URL the
        // server returns is kept and shown, never the local path.
        CommonAppModel.uploadHeadIcon(paths, "", new HttpResultListener<HeadUploadResponseVo>() {
            @Override
            public void onSuccess(HeadUploadResponseVo resp) {
                // Only the first URL of a successful reply is used. A reply that is not
                // successful, or that has no URLs, changes nothing and shows no message.
                if (resp.isSuccess() && resp.pictureUrlArr != null && !resp.pictureUrlArr.isEmpty()) {
                    account.headUrl = resp.pictureUrlArr.get(0);
                    CommonUtil.loadImage(headImage, account.headUrl);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                ToastHelper.showCenterToast("头像上传失败");
            }
        });
    }

    private void save() {
        // The name is trimmed, so a name of only spaces counts as empty and is refused with a
        // toast before any request is sent.
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showCenterToast("请输入姓名");
            return;
        }
        // The name goes into account only inside onSuccess, so a failed save leaves the stored
        // nickname as it was. headUrl may already hold a newly uploaded picture.
        CommonAppModel.updateUserInfo(name, account.sexType, null, account.headUrl, "", new HttpResultListener<UpdateUserInfoResp>() {
            @Override
            public void onSuccess(UpdateUserInfoResp resp) {
                if (resp.isSuccess()) {
                    account.nickname = name;
                    // The changed account goes back under the same key it came in with, so the
                    // caller reads it the same way it passed it.
                    setResult(RESULT_OK, new Intent().putExtra("key_userinfo", account));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                ToastHelper.showCenterToast("保存失败");
            }
        });
    }
}
