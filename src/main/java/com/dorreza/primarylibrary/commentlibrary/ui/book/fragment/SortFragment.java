/*
 * Shows the library's book categories in a list and sends taps to a barcode-scan screen or a
 * search screen. The root view is inflated once and reused when the fragment's view is recreated.
 * The first creation fetches the category tags through CommonAppModel, and the LoadUtil overlay
 * both reports load state and runs the same fetch again on reload or pull-to-refresh. Results go
 * into BookSortAdapter, while an empty list or a failure is shown as an error through LoadUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookSortAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.List;

/**
 * 图书 --分类
 */
public class SortFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;

    BookSortAdapter adapter;
    private TextView searchText;
    private ImageView scanButton;
    List<BookLabelSortVo> labels = null;
    private LoadUtil loadUtil;

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * rootView lives as long as the fragment instance, so only the first call inflates and loads.
     * Later calls reuse it and clear its old parent's children, because a view cannot be added to
     * a new container while still attached to another.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView==null) {
            initView(inflater);
            loadLibraryTags();
        }
        else{
            ViewGroup vg =(ViewGroup)rootView.getParent();
            if(vg != null){vg.removeAllViews(); }
        }

        return rootView;
    }



    private void initView(LayoutInflater inflater) {
        // Inflated with a null parent; the framework attaches the view to its container after
        // onCreateView returns it.
        rootView = inflater.inflate(Res.LayoutResIds.fragment_library_sort,null);
        searchText = (TextView)rootView.findViewById(Res.IdResIds.et_search);
        scanButton = (ImageView)rootView.findViewById(Res.IdResIds.iv_code);
        rootView.findViewById(Res.IdResIds.iv_code).setOnClickListener(this);
        listView = (ListView) rootView.findViewById(Res.IdResIds.lvs);

        searchText.setOnClickListener(this);
        adapter = new BookSortAdapter(getActivity());
        listView.setAdapter(adapter);
        // Reload and refresh in either direction both fetch the whole tag list again; the
        // direction argument is ignored.
        this.loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadLibraryTags();
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection d) {
                loadLibraryTags();
            }

        });
    }

    public void loadLibraryTags()
    {
       // The page name is passed along with the listener; the success path casts the generic
       // response to GetTagResp before handling it.
       CommonAppModel.getLibraryTag(getPageName(), new HttpResultListener(){
          public void onTagsLoaded(GetTagResp resp)
          {
              loadUtil.finishLoading();
              // A response that is not marked successful only ends the loading state; the list
              // keeps whatever it showed before.
              if(resp.isSuccess()){
                  labels = resp.bookLabelSortVoArr;
                  // A null or empty array counts as no data: a CustomException of type
                  // EXCEPTION_NO_DATA with a fixed tip is built and shown, and the adapter is left
                  // unchanged.
                  if(labels != null && labels.size() > 0)
                  {
                      adapter.setSorts(labels);
                  }else{
                      CustomException excep = new CustomException();
                      excep.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                      excep.setExceptionTips("图书分类无内容");
                      loadUtil.showError(excep);
                  }
              }
          }

          @Override
          public void onFailed(Exception exception, String errCode) {
              loadUtil.showError(exception);

          }

          @Override
          public void onSuccess(BaseResponseVo response) {
                onTagsLoaded((GetTagResp)response);
          }
      });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id; both targets open a new activity with no extras.
        if(v.getId() == Res.IdResIds.iv_code)
        {
            Intent intent = new Intent(getActivity(), BookScanActivity.class);
            startActivity(intent);
        }
        else if (v.getId() == Res.IdResIds.et_search){
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }
}
