/*
 * Shows the collected book lists by name with a plain ArrayAdapter of strings. The lists field
 * keeps the matching PickBookListVo objects at the same positions, so a tap can read the list's
 * id. The collection is requested on every onResume, and on success both the field and the adapter
 * are rebuilt together.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCollectListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.BaseMeListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单: the collected book lists (/app/pickbook/collect) by name; a row opens the list.
 */
public class MyBookListCollectFragment extends BaseMeListFragment {

    /**
     * Runs parallel to the adapter's strings, so position i in each refers to the same book list.
     */
    private final List<PickBookListVo> lists = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static MyBookListCollectFragment newInstance() {
        return new MyBookListCollectFragment();
    }

    @Override
    protected void initList(ListView listView) {
        // Each row shows only the list's name, in the platform's one-line list item layout.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BookListDetailsActivity.class);
                intent.putExtra("ID_LONG", lists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonAppModel.pickbookCollectList(new HttpResultListener<PickBookCollectListResponse>() {
            @Override
            public void onSuccess(PickBookCollectListResponse resp) {
                // A failed reply leaves the previous rows in place.
                if (resp.isSuccess()) {
                    // Cleared and refilled in the same order as the adapter below, which keeps the
                    // positions aligned; a null array empties both.
                    lists.clear();
                    if (resp.pickBookListVoArr != null) {
                        lists.addAll(resp.pickBookListVoArr);
                    }
                    adapter.clear();
                    for (PickBookListVo vo : lists) {
                        adapter.add(vo.getName());
                    }
                }
            }

            // Request errors are ignored, and the old rows stay.
            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }
}
