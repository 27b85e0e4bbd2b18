/*
 * Renders one article of the reading test and steps through its questions, rebuilding the radio
 * buttons for each one. The fragment keeps only the position subIndex; answers live on the option
 * and topic beans of the article from setArticle. That article must be set before the view is
 * created for its title and text to show. Prev and next move within the article, and next on its
 * last question calls the host RaiTestActivity's nextQuestion.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessArticleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessOptionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.AssessManager;

import java.util.List;

/**
 * One page of the reading test: an article and its questions, shown one question at a time. A
 * chosen option is marked on the paper's beans (isChoose), where AssessManager reads the answers.
 * Past the last question of the article, RaiTestActivity moves to the next page.
 */
public class RaiQuestionFragment extends BaseFragment implements View.OnClickListener {

    private AssessArticleVo article;
    /**
     * Index of the shown question in the article's topic list; it outlives the view and falls back
     * to 0 when out of range.
     */
    private int subIndex = 0;

    private TextView topicText;
    private RadioGroup optionGroup;
    private Button prevButton;
    private Button nextButton;

    public void setArticle(AssessArticleVo article) {
        this.article = article;
    }

    @Override
    protected String getPageName() {
        return "RaiQuestionFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(Res.LayoutResIds.fragment_rai_question, container, false);
        TextView titleText = (TextView) rootView.findViewById(Res.IdResIds.rai_article_title);
        TextView contentText = (TextView) rootView.findViewById(Res.IdResIds.rai_article_content);
        topicText = (TextView) rootView.findViewById(Res.IdResIds.rai_topic_title);
        optionGroup = (RadioGroup) rootView.findViewById(Res.IdResIds.rai_option_group);
        prevButton = (Button) rootView.findViewById(Res.IdResIds.rai_prev);
        nextButton = (Button) rootView.findViewById(Res.IdResIds.rai_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        if (article != null) {
            titleText.setText(article.getTitle());
            contentText.setText(article.getContent());
        }
        showSubQuestion(subIndex);
        return rootView;
    }

    /**
     * Shows the question at this index of the article. Before the view exists the index is only
     * kept and shown when the view is made.
     */
    public void showSubQuestion(int index) {
        subIndex = index;
        if (rootView == null || article == null || article.getAssessTopicVoArr() == null
                || article.getAssessTopicVoArr().isEmpty()) {
            return;
        }
        List<AssessTopicVo> topics = article.getAssessTopicVoArr();
        // An out-of-range index, say 5 on a three-question article, shows the first question
        // rather than failing in get.
        if (subIndex < 0 || subIndex >= topics.size()) {
            subIndex = 0;
        }
        final AssessTopicVo topic = topics.get(subIndex);
        // The heading is topic.Index over AssessManager's topicCount, then two spaces and the
        // title, e.g. "7/20  title"; a null title shows as empty.
        topicText.setText(topic.Index + "/" + AssessManager.getInstance().topicCount + "  "
                + (topic.getTitle() == null ? "" : topic.getTitle()));

        // The previous question's listener is removed first, since it holds that question's
        // options and the check below, which restores a saved answer, would otherwise mark them.
        optionGroup.setOnCheckedChangeListener(null);
        optionGroup.clearCheck();
        optionGroup.removeAllViews();
        final List<AssessOptionVo> options = topic.getAssessOptionVoArr();
        if (options != null) {
            for (int k = 0; k < options.size(); k++) {
                AssessOptionVo option = options.get(k);
                RadioButton button = new RadioButton(getActivity());
                // Ids start at 1, so option k has id k+1 and the -1 that RadioGroup reports on
                // clearing never matches one; the third option, k=2, gets id 3 and the label "C.
                // ".
                button.setId(k + 1);
                button.setText((char) ('A' + k) + ". " + (option.getContent() == null ? "" : option.getContent()));
                button.setPadding(8, 16, 8, 16);
                optionGroup.addView(button);
                if (option.isChoose) {
                    optionGroup.check(k + 1);
                }
            }
            optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId <= 0) {
                        return;
                    }
                    // Only the option whose id matches keeps isChoose true; the topic is then
                    // flagged answered, which the answer sheet counts.
                    for (int k = 0; k < options.size(); k++) {
                        options.get(k).isChoose = (k + 1 == checkedId);
                    }
                    topic.isChoose = true;
                }
            });
        }
        // The first question hides prev but keeps its space (INVISIBLE, not GONE).
        prevButton.setVisibility(subIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        // On the last question next reads "下一篇" because pressing it leaves for the next article.
        nextButton.setText(subIndex < topics.size() - 1 ? "下一题" : "下一篇");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Res.IdResIds.rai_prev) {
            if (subIndex > 0) {
                showSubQuestion(subIndex - 1);
            }
        } else if (v.getId() == Res.IdResIds.rai_next) {
            // A missing article or topic list counts as zero questions, so next goes straight to
            // the activity.
            int count = article == null || article.getAssessTopicVoArr() == null ? 0 : article.getAssessTopicVoArr().size();
            if (subIndex < count - 1) {
                showSubQuestion(subIndex + 1);
            } else if (getActivity() instanceof RaiTestActivity) {
                ((RaiTestActivity) getActivity()).nextQuestion();
            }
        }
    }
}
