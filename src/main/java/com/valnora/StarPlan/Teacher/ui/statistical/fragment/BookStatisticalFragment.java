/*
 * Fetches the school's book statistics when the view is built, shows two totals, and creates one
 * tab plus one detail page for each report group. The tab host and the ViewPager are kept in step
 * both ways: picking a tab moves the pager through onTabSelected, and swiping the pager selects
 * the tab through the page-change listener. bindBookData fills the fragments list, and
 * BookPagerAdapter serves pages from it by position, so tab i always matches page i.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookBySchoolVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBookBySchoolResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.valnora.StarPlan.Teacher.R;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.List;

public class BookStatisticalFragment extends BaseFragment implements MaterialTabListener {


    private TextView bookNoView;
    private TextView bookTypeView;
    /**
     * Holds the pages in tab order; index i is the page for tab i.
     */
    ArrayList<BookDetailStatisticalFragment> fragments = new ArrayList<>();
    private MaterialTabHost tabHost;
    private ViewPager viewPager;

    BookPagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_statistical, null);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        bookNoView = (TextView)rootView.findViewById(R.id.txt_01);
        bookTypeView = (TextView)rootView.findViewById(R.id.txt_02);
        tabHost = (MaterialTabHost)rootView.findViewById(R.id.materialTabHost);
        viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
        // The request goes out every time the view is created. onFailed does nothing, so a failed
        // call leaves the counts blank and the pager empty.
        CommonAppModel.getBookBySchool(new HttpResultListener<GetBookBySchoolResponseVo>() {
            @Override
            public void onSuccess(GetBookBySchoolResponseVo result) {
                // Only a response flagged as successful is bound.
                if(result.isSuccess()){
                    bindBookData(result.getBookBySchool());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }

    private void bindBookData(BookBySchoolVo bookData) {
        // Concatenating "" turns the value into a String, so setText receives text.
        bookNoView.setText(bookData.getBookNo() + "");
        bookTypeView.setText(bookData.getBookTypeNo() + "");
        List<ReportGroupVo> groupArr = bookData.getGroupArr();
        if (groupArr != null) {
            // Cleared before refilling, so a repeated fetch does not add a second set of pages.
            fragments.clear();
            for (int i = 0; i < groupArr.size(); i++) {

                ReportGroupVo groupr = groupArr.get(i);
                BookDetailStatisticalFragment f = new BookDetailStatisticalFragment();
                // The group is handed over by direct field assignment before the page is attached.
                // The detail fragment keeps it across recreation through its own saved state.
                f.reportGroup = groupr;
                fragments.add(f);
                // Each tab reports back to this fragment, whose onTabSelected moves the pager to
                // the tab's position.
                tabHost.addTab(tabHost.newTab().setText(groupr.getName()).setTabListener(this));
                tabHost.notifyDataSetChanged();  // refresh
            }
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        // The adapter is built even when groupArr is null, and it then serves whatever the
        // fragments list holds.
        pagerAdapter = new BookPagerAdapter(getChildFragmentManager());
        this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab aligned with the page reached by swiping.
                tabHost.setSelectedNavigationItem(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // The tab position equals the page index because both were added in the same loop, in the
        // same order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private class BookPagerAdapter extends FragmentPagerAdapter {
        public BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt instance. FragmentPagerAdapter calls getItem only when it holds
            // no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
