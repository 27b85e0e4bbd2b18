/*
 * Shows the current student's class-circle feed: a header with the student's name, class name and
 * avatar, above a paged list of posts. onStart and LoadUtil's pull or reload callbacks all call
 * loadPosts, which asks CommonAppModel.classPostsList for a page. The reply replaces or extends
 * postsList and is handed to ReadCircleAdapter. The timestamp field is the paging cursor carried
 * between calls. Tapping a row opens ReadCircleItemDetailActivity with that post.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadCircleClassActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private TextView txtTitle;
    private CircleImageView ivHeader;
    private TextView tvName;
    private TextView tvDetail;
    private RelativeLayout layoutBaby;
    private ListView listView;
    private LinearLayout layoutRoot;

    ReadCircleAdapter adapter;
    LoadUtil loadUtil;
    /**
     * Paging cursor: the timestamp of the last post in the most recent non-empty page. It is sent
     * only on load-more requests; a refresh always sends 0 and resets it.
     */
    long timestamp = 0;

    /**
     * Replaced wholesale on refresh and appended to on load-more, then handed to the adapter after
     * every successful response.
     */
    List<PostsVo> postsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_circle_class);
        initViews();
    }

    /**
     * Assumes student is non-null, since its fields are read directly; the class name doubles as
     * the screen title.
     */
    private void showStudent(StudentVo student) {
        tvName.setText(student.name);
        txtTitle.setText(student.classesName);
        ImageLoadUtil.loadImage(ivHeader, student.headUrl);
    }

    /**
     * isLoad true appends the next page after the cursor; false reloads from the start. For
     * example, if the first page ends with a post whose timestamp is T, the next load-more request
     * sends T.
     */
    private void loadPosts(final boolean isLoad) {
        BasePageReq req = new BasePageReq();
        req.timestamp = isLoad ? timestamp : 0;
        CommonAppModel.classPostsList(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                LabelPostsListResponseVo response = (LabelPostsListResponseVo) baseResponseVo;
                onPostsLoaded(response);
            }

            @Override
            public void onFailed(Exception e, String s) {
                loadUtil.showError(e);
            }

            // The empty-state check below runs even when isSuccess() is false. In that case a
            // screen that already holds posts just calls loadComplete, and an empty one shows the
            // no-data error.
            public void onPostsLoaded(LabelPostsListResponseVo response) {
                if (response.isSuccess()) {
                    ArrayList<PostsVo> newList = response.postsVoArr;
                    if (!isLoad) {
                        // Clearing the cursor first means a refresh that returns nothing leaves it
                        // at 0, so the next load-more starts from the beginning.
                        timestamp = 0;
                    }
                    if (newList != null && newList.size() > 0) {
                        // Takes the cursor from the last element. A page of three posts sets it to
                        // the third post's timestamp.
                        timestamp = response.postsVoArr.get(response.postsVoArr.size() - 1).getTimestamp();
                    }
                    if (!isLoad) {
                        // A refresh replaces the list outright, so it can become empty
                        // here. The check below covers that case.
                        postsList = newList != null ? newList : new ArrayList<PostsVo>();
                    } else {
                        if (newList != null && newList.size() > 0) {
                            postsList.addAll(newList);
                        } else {
                            // An empty load-more page leaves both the list and the cursor
                            // unchanged and tells LoadUtil there is nothing further to fetch.
                            loadUtil.noMoreData();
                        }
                    }
                    adapter.setData(postsList);
                }
                // An empty list is reported through LoadUtil as a no-data exception, so it shows
                // its empty-state view with the tip text rather than a network error.
                if (postsList == null || postsList.size() <= 0) {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips("班级圈无内容");
                    loadUtil.showError(e);
                } else {
                    loadUtil.loadComplete();
                }
            }
        });
    }

    private void initViews() {
        btnBack = ((ImageView) findViewById(R.id.btn_back));
        txtTitle = ((TextView) findViewById(R.id.txt_title));
        ivHeader = ((CircleImageView) findViewById(R.id.iv_header));
        tvName = ((TextView) findViewById(R.id.tv_name));
        tvDetail = ((TextView) findViewById(R.id.tv_detail));
        layoutBaby = ((RelativeLayout) findViewById(R.id.layout_baby));
        listView = ((ListView) findViewById(R.id.rcc_list));
        layoutRoot = (LinearLayout) findViewById(R.id.activity_read_circle_class);
        adapter = new ReadCircleAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ReadCircleClassActivity.this, ReadCircleItemDetailActivity.class);
                // The row position is resolved through the adapter, so it indexes the adapter's
                // current data; the detail screen reads it under the "DATA" key.
                intent.putExtra("DATA", adapter.getPost(i));
                startActivity(intent);

            }
        });

        btnBack.setOnClickListener(this);
        StudentVo student = UserInfoHelper.getInstance().getStudent();
        showStudent(student);
        // Must run after the adapter exists, because the first pull or reload callback ends up
        // calling adapter.setData.
        initLoadUtil();

    }

    private void initLoadUtil() {
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadPosts(false);


            }

            @Override
            public void onLoad(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Only a TOP pull counts as a refresh; every other direction loads the next page
                // after the cursor.
                loadPosts(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

            }
        });
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_title) {

        } else if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, for example after the detail screen closes, so
        // the feed goes back to its first page each time.
        loadPosts(false);
    }
}
