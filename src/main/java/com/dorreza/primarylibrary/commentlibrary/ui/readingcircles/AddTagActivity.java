/*
 * Lets the user pick or type a tag of the kind given by the "type" extra. The list is filled from
 * a label request for that kind, a tap on a row returns that row's tag, and the OK button builds a
 * tag from the typed name. Both ways out end in done(), which puts the tag in the result intent,
 * sets RESULT_OK and closes the page, so the caller receives exactly one tag per visit.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.TagAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Adds a tag of one kind ("type", PostLabelTypeEnum) to a post: the existing tags of that kind
 * (/app/cy/labelList) to pick from, or a new one typed in. The chosen tag goes back under "DATA"
 * with RESULT_OK (a new tag has a name and this kind only).
 */
public class AddTagActivity extends BaseActivity {
    private TagAdapter adapter;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_add_tag);
        new TitleBar2(this).titleText.setText("添加标签");
        nameEdit = (EditText) findViewById(Res.IdResIds.add_tag_name);
        ListView listView = (ListView) findViewById(Res.IdResIds.add_tag_list);
        adapter = new TagAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter.getTag reads the row from the tags the label request delivered. Until
                // that request answers, the list has no rows to tap.
                done(adapter.getTag(position));
            }
        });
        findViewById(Res.IdResIds.add_tag_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so blanks alone count as empty and get the prompt instead
                // of a tag.
                String name = nameEdit.getText().toString().trim();
                if (name.equals("")) {
                    ToastHelper.showCenterToast("请输入标签");
                    return;
                }
                // The new tag gets a name and the page's type, but no id is set. A receiver can
                // tell it from an existing tag by the missing id, as RCPostMessageNewActivity
                // does.
                PostsCommonVo tag = new PostsCommonVo();
                tag.setName(name);
                tag.setType(getIntent().getIntExtra("type", 0));
                done(tag);
            }
        });

        LabelListReq req = new LabelListReq();
        // The type defaults to 0 when the extra is absent, both for this request and for a typed
        // tag.
        req.type = getIntent().getIntExtra("type", 0);
        CommonAppModel.getLabelList(req, new HttpResultListener<LabelListResponseVo>() {
            @Override
            public void onSuccess(LabelListResponseVo response) {
                // An unsuccessful response leaves the list empty with no message; only a failed
                // request shows msg.
                if (response.isSuccess()) {
                    adapter.setTags(response.getLabelVoArr());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast(msg);
            }
        });
    }

    /**
     * The tag travels as an intent extra, and the caller reads it back with getSerializableExtra.
     * PostsCommonVo must therefore be storable as such an extra.
     */
    private void done(PostsCommonVo tag) {
        Intent data = new Intent();
        data.putExtra("DATA", tag);
        setResult(RESULT_OK, data);
        finish();
    }
}
