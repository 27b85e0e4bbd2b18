/*
 * Runs a reading assessment: it loads a paper from the server, stores it in the shared
 * AssessManager singleton, and shows one RaiQuestionFragment per article in a ViewPager. With no
 * bookId the prepare endpoint is used; otherwise the book test endpoint is used. When the response
 * reports an initial assessment, the activity is in "prepared" mode: the confirm button posts the
 * chosen options and swaps in the returned first paper, and the submit screen cannot be opened.
 * Otherwise the floating button or paging past the last article opens RaiSubmitActivity, whose
 * result code either jumps back to a question or closes this screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookAssessResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitPrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.AssessManager;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class RaiTestActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar2 titleBar;

    private ViewPager viewPager;
    private FloatingActionButton submitButton;
    private Button sureButton;
    /**
     * Created in initPager; it must exist before either load callback reaches showQuestions, which
     * calls notifyDataSetChanged on it.
     */
    FragmentPagerAdapter pagerAdapter;

    /**
     * 0 means the intent carried no "bookId" extra, which selects the prepare paper instead of a
     * book paper.
     */
    public Long bookId;

    /**
     * Pages backing the pager, one per article of the current paper; showQuestions only appends,
     * so the list must be cleared before a new paper is shown.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the page on screen, kept in step by swipes, nextQuestion and returned results;
     * nextQuestion may push it to fragments.size() to mean "past the last article".
     */
    int currentIndex = 0;
    int subIndex = 0;

    private AssessPaperVo paper;

    /**
     * True while the server says an initial assessment is pending; it hides the submit button,
     * shows the confirm button and makes openSubmit do nothing.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rai_test);
        // getLongExtra returns the default 0L when the extra is absent, which routes loadPaper to
        // the prepare paper.
        bookId = getIntent().getLongExtra("bookId", 0L);
        // Views and pager must be set up before loadPaper, because its asynchronous callbacks
        // touch the buttons, the title bar and pagerAdapter.
        initViews();
        initPager();
        loadPaper();
    }

    private void loadPaper() {
        // bookId is unboxed here; it is never null because onCreate assigns it from a primitive
        // long.
        if (bookId == 0) {
            loadPreparePaper();
        } else {
            loadBookPaper();
        }

    }

    private void initPager() {
        viewPager = findViewById(R.id.test_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // POSITION_NONE makes the ViewPager drop and re-request every page on
            // notifyDataSetChanged, which is what lets a replaced paper show new fragments.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }


    private void initViews() {
        titleBar = new TitleBar2(this);

        // The title bar's back button goes through onBackPressed so it also asks for confirmation.
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submitButton = findViewById(R.id.rai_submit);
        submitButton.setOnClickListener(this);

        sureButton = findViewById(R.id.rai_btn_sure);
        sureButton.setOnClickListener(this);
    }

    private void loadPreparePaper() {
        CommonAppModel.prepare(new HttpResultListener<PrepareResponseVo>() {
            @Override
            public void onSuccess(PrepareResponseVo response) {
                // A response that is not successful changes nothing and shows no message; only
                // onFailed reports an error.
                if (response.isSuccess()) {
                    if (response.getPrepare()) {
                        //有初始测评
                        prepared = true;
                        submitButton.setVisibility(View.GONE);
                        sureButton.setVisibility(View.VISIBLE);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                        sureButton.setVisibility(View.GONE);
                    }
                    // The first paper wins when present; the prepare paper is used only when the
                    // response has no first paper.
                    if (response.getFirstPaper() == null) {
                        //做初始测评
                        paper = response.getPreparePaper();
                    } else {
                        paper = response.getFirstPaper();

                    }
                    // The paper is stored in AssessManager before the fragments are built, and the
                    // confirm handler later reads its id and chosen options from there.
                    AssessManager.getInstance().setPaper(paper);
                    showQuestions();
                }
            }

            @Override
            public void onFailed(Exception exception, String errMsg) {
                showLoadError(errMsg);
            }
        });
    }

    private void showLoadError(String errMsg) {
        // Falls back to a fixed message when the server text is blank.
        Toast.makeText(this, UiUtil.isBlank(errMsg) ? "加载失败" : errMsg, Toast.LENGTH_SHORT).show();
    }


    private void loadBookPaper() {
        CommonAppModel.bookTest(bookId, new HttpResultListener<BookAssessResponseVo>() {
            @Override
            public void onSuccess(BookAssessResponseVo response) {
                if (response.isSuccess()) {
                    if (response.getPrepare()) {
                        //有初始测评
                        prepared = true;
                        submitButton.setVisibility(View.GONE);
                        sureButton.setVisibility(View.VISIBLE);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                        sureButton.setVisibility(View.GONE);
                    }
                    // Priority is prepare paper, then first paper, then the book's own paper; for
                    // example a response with only a book paper takes the last branch.
                    if (response.getPreparePaper() != null) {
                        paper = response.getPreparePaper();
                    } else if (response.getFirstPaper() != null) {
                        paper = response.getFirstPaper();
                    } else {
                        // currentId is set to the book only when the book's own paper is shown,
                        // not for the prepare or first paper.
                        AssessManager.getInstance().currentId = bookId;
                        paper = response.getBookPaper();
                    }
                    AssessManager.getInstance().setPaper(paper);
                    showQuestions();
                }
            }

            @Override
            public void onFailed(Exception exception, String errMsg) {
                showLoadError(errMsg);
            }
        });

    }


    private void showQuestions() {
        // A blank paper name falls back to a fixed title.
        titleBar.setTitle(UiUtil.isBlank(paper.name) ? "阅读能力测评" : paper.name);
        // Builds one fragment per article in list order, so page i shows article i.
        for (int i = 0; i < paper.getAssessArticleVoArr().size(); i++) {
            RaiQuestionFragment f = new RaiQuestionFragment();
            f.setArticle(paper.getAssessArticleVoArr().get(i));
            fragments.add(f);
        }
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * For example with 3 pages on index 2, currentIndex becomes 3, which is not below the size, so
     * openSubmit runs instead of scrolling.
     */
    public void nextQuestion() {
        currentIndex++;
        if (currentIndex < fragments.size()) {
            viewPager.setCurrentItem(currentIndex, true);
        } else {
            openSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 carries a page index and sub-question index to return to; 20 closes the
        // assessment; any other code is ignored.
        if (resultCode == 10) {
            currentIndex = data.getIntExtra("index", 0);
            subIndex = data.getIntExtra("subIndex", 0);
            // Jumps without animation, then tells the fragment at that index which sub-question to
            // show.
            viewPager.setCurrentItem(currentIndex, false);
            ((RaiQuestionFragment) fragments.get(currentIndex)).showSubQuestion(subIndex);
        } else if (resultCode == 20) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the screen closes only when the dialog reports
        // true.
        ConfirmDialog dialog = new ConfirmDialog(this, "是否退出？", "");
        dialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rai_submit) {
            openSubmit();
        } else if (v.getId() == R.id.rai_btn_sure) {
            // Posts the stored paper's id with the options chosen so far, both read from
            // AssessManager.
            CommonAppModel.submitPrepare(this, AssessManager.getInstance().getPaper().getId(),
                    AssessManager.getInstance().getChosenOptionIds(),
                    new HttpResultListener<SubmitPrepareResponseVo>() {
                @Override
                public void onSuccess(SubmitPrepareResponseVo response) {
                    if (response.isSuccess()) {
                        // On success the screen leaves prepared mode, returns to the first page
                        // and switches to the first paper from the response.
                        currentIndex = 0;
                        prepared = false;
                        submitButton.setVisibility(View.VISIBLE);
                        sureButton.setVisibility(View.GONE);
                        paper = response.getFirstPaper();
                        AssessManager.getInstance().setPaper(paper);
                        //操作fragment
                        FragmentManager fm = getSupportFragmentManager();
                        // FragmentPagerAdapter reattaches fragments it finds already added by tag
                        // instead of calling getItem, so the old pages are removed and the
                        // transaction executed at once before new ones are created.
                        if (fragments.size() > 0) {
                            //清除-》add
                            FragmentTransaction ft = fm.beginTransaction();

                            for (Fragment f : fragments) {
                                ft.remove(f);
                            }
                            ft.commit();
                            fm.executePendingTransactions();
                        }
                        fragments.clear();
                        // Notifying with an empty list clears the pager before showQuestions fills
                        // it with the new paper's articles.
                        pagerAdapter.notifyDataSetChanged();
                        showQuestions();
                    }
                }

                @Override
                public void onFailed(Exception exception, String errMsg) {

                }
            });
        }
    }


    private void openSubmit() {
        // In prepared mode the submit screen is never opened; the confirm button is the only way
        // forward.
        if (prepared) {
            return;
        }
        Intent i = new Intent(this, RaiSubmitActivity.class);
        // Request code 1 is not checked; onActivityResult acts on the result code alone.
        startActivityForResult(i, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared assessment state so the next screen that uses AssessManager does not
        // see this paper or its answers.
        AssessManager.getInstance().reset();
    }
}
