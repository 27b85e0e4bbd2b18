/*
 * Holds one assessment paper for the whole app and answers questions about it. setPaper stores the
 * paper and numbers every topic across its articles. isAllChosen and getChosenOptionIds walk the
 * same article, topic and option nesting, so a paper must be set first; after reset the paper is
 * null again. The single instance is created from the application context on the first getInstance
 * call.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessArticleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessOptionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;

import java.util.ArrayList;

public class AssessManager
{
    private Context context;
    private AssessPaperVo paper;
    private static AssessManager instance;

    public int topicCount;


    public Long currentId;

    //初始化
    private AssessManager(Context applicationContext) {
        context = applicationContext;
    }


    /**
     * 获取单例
     */
    public static AssessManager getInstance(){
        if(instance ==null){
            instance =new AssessManager(FFApplication.instance.getApplicationContext());
        }
        return instance;
    }

    /**
     * 设置测评对象
     */
    public void setPaper(AssessPaperVo paper){
        this.paper = paper;

        // Index counts from 1 across all articles, while ArticleIndex and TopicIndex are 0-based
        // positions. With articles of 2 and 3 topics, the first topic of the second article gets
        // Index 3, ArticleIndex 1 and TopicIndex 0.
        int topicIndex = 1;
        for (int i = 0; i < this.paper.getAssessArticleVoArr().size(); i++) {
            AssessArticleVo articleVo = this.paper.getAssessArticleVoArr().get(i);
            for (int j = 0; j < articleVo.getAssessTopicVoArr().size(); j++) {
                AssessTopicVo topicVo = articleVo.getAssessTopicVoArr().get(j);
                topicVo.Index = topicIndex;
                topicVo.ArticleIndex = i;
                topicVo.TopicIndex = j;
                topicIndex++;
            }
        }

        // topicIndex ends one past the last number given out, so 5 topics leave it at 6 and give a
        // count of 5; a paper with no topics gives 0.
        topicCount = topicIndex-1;
    }

    /**
     * 获取测评对象
     */
    public AssessPaperVo getPaper(){
        return this.paper;
    }

    /**
     * 判断是否所有题目都回答过
     */
    public boolean isAllChosen(){

        for (int i = 0; i < this.paper.getAssessArticleVoArr().size(); i++) {
            AssessArticleVo articleVo = this.paper.getAssessArticleVoArr().get(i);
            for (int j = 0; j < articleVo.getAssessTopicVoArr().size(); j++) {
                AssessTopicVo topicVo = articleVo.getAssessTopicVoArr().get(j);
                // Stops at the first unanswered topic. A paper with no topics counts as all
                // chosen.
                if(topicVo.isChoose ==false){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取所有选中的答案ID
     */
    public ArrayList<Long> getChosenOptionIds(){
        ArrayList<Long> result = new ArrayList<>();
        for (int i = 0; i < this.paper.getAssessArticleVoArr().size(); i++) {
            AssessArticleVo articleVo = this.paper.getAssessArticleVoArr().get(i);
            for (int j = 0; j < articleVo.getAssessTopicVoArr().size(); j++) {
                AssessTopicVo topicVo = articleVo.getAssessTopicVoArr().get(j);
                // Every chosen option of every topic is added, so a topic with several chosen
                // options contributes several ids, in paper order.
                for (int k = 0; k < topicVo.getAssessOptionVoArr().size(); k++) {
                    AssessOptionVo optionVo = topicVo.getAssessOptionVoArr().get(k);
                    if(optionVo.isChoose){
                        result.add(optionVo.getId());
                    }
                }
            }
        }
        return result;
    }

    /**
     * 重置
     */
    public void reset(){
       this.currentId = null;
       this.paper = null;
       this.topicCount = 0;
    }

}
