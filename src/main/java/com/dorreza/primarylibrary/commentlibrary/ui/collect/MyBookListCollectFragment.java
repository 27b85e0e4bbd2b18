package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCollectListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单: the collected book lists (/app/pickbook/collect) by name; a row opens the list.
 */
public class MyBookListCollectFragment extends BaseFragment {

    private final List<PickBookListVo> lists = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static MyBookListCollectFragment newInstance() {
        return new MyBookListCollectFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(Res.LayoutResIds.fragment_me_list, container, false);
            ListView listView = (ListView) rootView.findViewById(Res.IdResIds.lv_pull);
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
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonAppModel.pickbookCollectList(new HttpResultListener<PickBookCollectListResponse>() {
            @Override
            public void onSuccess(PickBookCollectListResponse resp) {
                if (resp.isSuccess() && resp.pickBookListVoArr != null) {
                    lists.clear();
                    lists.addAll(resp.pickBookListVoArr);
                    adapter.clear();
                    for (PickBookListVo vo : lists) {
                        adapter.add(vo.getName());
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }
}
