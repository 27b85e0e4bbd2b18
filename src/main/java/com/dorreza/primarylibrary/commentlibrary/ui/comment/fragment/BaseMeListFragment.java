package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;

/**
 * A list page of the me tab (fragment_me_list): the root view is made once and kept, and taken off
 * its old parent when the page is shown again; each page sets up its own list.
 */
public abstract class BaseMeListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(Res.LayoutResIds.fragment_me_list, container, false);
            initList((ListView) rootView.findViewById(Res.IdResIds.lv_pull));
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /** Called once, when the root view is made: the list's adapter and clicks. */
    protected abstract void initList(ListView listView);
}
