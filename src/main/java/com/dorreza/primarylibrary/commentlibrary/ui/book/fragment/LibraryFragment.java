/*
 * Builds a two-page tab screen: a ViewPager holds a recommendation fragment and a sort fragment,
 * and a RadioGroup is kept in step with it in both directions. The root view is built once in
 * initView and reused on later onCreateView calls. For user type 0, an interest button opens a tag
 * picker for a result with request code 1001. A RESULT_OK for that code makes the recommendation
 * page reload its books.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.RecomandTagsPickerActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书分类页面
 */
public class LibraryFragment extends BaseFragment {

    private TextView interestButton;
    /**
     * Kept as a field so onActivityResult can ask this page to reload; it stays null until
     * initView has run.
     */
    private Recomand2Fragment recomandFragment;
    /**
     * List order is the page index: 0 is the recommendation page and 1 is the sort page, matching
     * the radio buttons' child positions and the indexes used in the checked-change listener.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private RadioGroup radioGroup;


    private void initView(LayoutInflater inflater) {
        // rootView is the inherited field; once it is set, onCreateView skips this whole setup on
        // later calls.
        rootView = inflater.inflate(Res.LayoutResIds.fragment_library, null);
        viewPager = (ViewPager) rootView.findViewById(Res.IdResIds.vp_content);

        StatusBarHelper2.adjustTitleBar(getActivity(), rootView.findViewById(Res.IdResIds.title_bar));

        recomandFragment = new Recomand2Fragment();
        SortFragment sortFragment = new SortFragment();
        fragments.add(recomandFragment);
        fragments.add(sortFragment);

        // Uses the child fragment manager because the pages are nested inside this fragment;
        // getItem just returns the prebuilt instance at that index.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);

        radioGroup = (RadioGroup) rootView.findViewById(Res.IdResIds.rg_sort);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the group's child at each index being the RadioButton for the same
                // page; checking it fires the group listener below, which asks for that same page
                // index.
                RadioButton rb = (RadioButton) radioGroup.getChildAt(position);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        interestButton = (TextView) rootView.findViewById(Res.IdResIds.btn_interest);

        // Type 0 shows and wires the button, type 1 hides it, and any other type keeps whatever
        // visibility the layout declares.
        if (UserManager.getInstance().getUserType() == 0) {
            interestButton.setVisibility(View.VISIBLE);
            interestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RecomandTagsPickerActivity.class);
                    // Request code 1001 must match the check in onActivityResult, or the reload
                    // never happens.
                    startActivityForResult(intent, 1001);
                }
            });
        } else if (UserManager.getInstance().getUserType() == 1) {
            interestButton.setVisibility(View.GONE);
        }


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the two button ids to pages 0 and 1; any other id is ignored.
                if (i == Res.IdResIds.rb_recomand) {
                    viewPager.setCurrentItem(0);
                } else if (i == Res.IdResIds.rb_sort) {
                    viewPager.setCurrentItem(1);
                }
            }
        });


        // Checked only after the listener is registered, so this also moves the pager to page 0
        // through that listener.
        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        rb.setChecked(true);
    }


    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1001

                ) {
            if (recomandFragment != null) {
                recomandFragment.loadRecomandBooks();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // When reusing the view, removeAllViews clears every child of its old parent, not just
        // this view, so it can be attached to the new container.
        if (rootView == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }
}
