/*
 * Switches between two tab fragments inside one container, creating each on first use and reusing
 * it afterwards; showTab is the single path that selects a tab, from onCreate, onNewIntent and tab
 * clicks. Unread counts come from two server calls whose results are stored through MsgNoUtil and
 * UnreadCountUtil and then passed to the me fragment if it exists. A successful return from the
 * profile editor reloads the account through UserManager before the me fragment redraws it.
 */
package com.valnora.StarPlan.Teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.NewMsgNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.NewReplyNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.MessageActivity;
import com.dorreza.primarylibrary.commentlibrary.util.MsgNoUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UnreadCountUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.valnora.StarPlan.Teacher.R;
import com.valnora.StarPlan.Teacher.ui.activity.work.fragment.WorkHomeFragmentV3;
import com.valnora.StarPlan.Teacher.ui.fragment.UserInfoFragment;

/**
 * The main screen: a tab bar over one fragment container. The extra showIndex (int) chooses the
 * tab shown: 0 home, 1 me. The me tab's unread counts are fetched whenever it is shown, the screen
 * comes back, or a message is pushed; its account is fetched again after the profile editor
 * (request 12) saved a change. On every resume a kept update offer is shown (UpdateManager).
 */
public class MainTabActivity extends MessageActivity implements View.OnClickListener {

    /**
     * Index 0 holds the home fragment and 1 the me fragment, which the casts below rely on; an
     * entry stays null until its tab is first shown.
     */
    private final Fragment[] tabFragments = new Fragment[2];
    private View[] tabViews;
    /**
     * -1, so the first valid showTab call is not taken for a repeat.
     */
    private int currentIndex = -1;

    @Override
    protected String getPageName() {
        return MainTabActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        tabViews = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_me)};
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        // Without the extra, the home tab (0) opens.
        showTab(getIntent().getIntExtra("showIndex", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateManager.getInstance().resumeUpdateDialog(this);
        // Counts are fetched on resume only while the me tab is the one shown.
        if (currentIndex == 1) {
            refreshCounts();
        }
    }

    @Override
    public void onMessageReceived(RecevieMsg msg) {
        // Fetched whatever tab is shown; showCounts skips the redraw while the me fragment has
        // never been created.
        refreshCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the me tab's own request 12 (the profile editor), as a fragment's request arrives here
        if ((requestCode & 0xffff) == 12 && resultCode == RESULT_OK) {
            // For instance, 0x1000C masked with 0xffff leaves 12. The account is requested anew,
            // and the me fragment redraws only after a successful reply.
            UserManager.getInstance().requestUserInfo(new HttpResultListener<MeResponseVo>() {
                @Override
                public void onSuccess(MeResponseVo response) {
                    if (response.isSuccess() && tabFragments[1] != null) {
                        ((UserInfoFragment) tabFragments[1]).refreshUserInfo();
                    }
                }

                @Override
                public void onFailed(Exception e, String message) {
                }
            });
        }
    }

    /** The server's unread message and reply counts, shown on the me tab once they arrive. */
    private void refreshCounts() {
        // Two independent requests: each saves its own count and redraws on success, so the tab
        // may update twice; a failure leaves the stored counts untouched.
        CommonAppModel.newMsgNo(new HttpResultListener<NewMsgNoResponseVo>() {
            @Override
            public void onSuccess(NewMsgNoResponseVo response) {
                if (response.isSuccess()) {
                    MsgNoUtil.saveMsgNo(response.msgNo);
                    showCounts();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
            }
        });
        CommonAppModel.newReplyNo(new HttpResultListener<NewReplyNoResponseVo>() {
            @Override
            public void onSuccess(NewReplyNoResponseVo response) {
                if (response.isSuccess()) {
                    UnreadCountUtil.setUnreadCommentCount(response.replyNo);
                    showCounts();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
            }
        });
    }

    private void showCounts() {
        if (tabFragments[1] != null) {
            ((UserInfoFragment) tabFragments[1]).refreshCounts();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra, the current index is passed, which showTab treats as a repeat and
        // ignores.
        showTab(intent.getIntExtra("showIndex", currentIndex));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            // A click on the tab already shown does nothing.
            if (tabViews[i] == view && i != currentIndex) {
                showTab(i);
                // The me tab's counts; when onCreate or onNewIntent shows it, the onResume that
                // follows fetches them.
                if (i == 1) {
                    refreshCounts();
                }
            }
        }
    }

    private Fragment createTab(int index) {
        if (index == 0) {
            return new WorkHomeFragmentV3();
        }
        if (index == 1) {
            return new UserInfoFragment();
        }
        // Not reached through showTab, whose bounds check admits only 0 and 1.
        return null;
    }

    private void showTab(int index) {
        // Rejects out-of-range indexes, e.g. a showIndex of 5, and repeats of the tab already
        // shown.
        if (index < 0 || index >= tabViews.length || index == currentIndex) {
            return;
        }
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
        }
        if (tabFragments[index] != null) {
            // replace() removes the fragment now in the container; the kept instance is added back
            // when its tab returns, and commit() applies the change later, not at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_tab_content, tabFragments[index]).commit();
        }
        // Set only after a tab was really shown, so rejected indexes leave it unchanged.
        currentIndex = index;
    }
}
