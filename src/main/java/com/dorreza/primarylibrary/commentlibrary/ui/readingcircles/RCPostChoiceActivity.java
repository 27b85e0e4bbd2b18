/*
 * Starts a new post, optionally under a topic received as DATA. The topic is shown as "#name#"
 * and, on write, passed on unchanged under the same key to RCPostMessageNewActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;

/**
 * 发帖选择页：DATA 为可选的话题，选择发帖后带着话题进入发帖页
 */
public class RCPostChoiceActivity extends BaseFragmentActivity {
    private PostsCommonVo topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_rc_post_choice);
        topic = (PostsCommonVo) getIntent().getSerializableExtra("DATA");
        // The topic label stays hidden unless a topic came in.
        if (topic != null) {
            TextView topicText = (TextView) findViewById(Res.IdResIds.post_choice_topic);
            topicText.setVisibility(View.VISIBLE);
            topicText.setText("#" + topic.getName() + "#");
        }
        findViewById(Res.IdResIds.post_choice_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RCPostChoiceActivity.this, RCPostMessageNewActivity.class);
                // DATA is set only when there is a topic; otherwise the composer reads null and
                // starts without one.
                if (topic != null)
                    intent.putExtra("DATA", topic);
                startActivity(intent);
                // Finishing here means that backing out of the composer skips this choice page.
                finish();
            }
        });
        findViewById(Res.IdResIds.post_choice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
