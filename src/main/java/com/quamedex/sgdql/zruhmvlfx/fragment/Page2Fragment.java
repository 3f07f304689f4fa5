/*
 * Hosts a search box and a two-tab page: a horizontal tab list drives a non-swipeable pager that
 * holds an ArticleFragment and a Ta4Fragment. A search tap stores the keyword, sets pendingAction
 * to 1 and calls showAd. The search screen opens only from onAdClosed, which posts
 * launchSearchIfPending to run after the current UI work. pendingAction is shared between those
 * two steps and is reset to -1 once it is consumed.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.activity.SearchActivity;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.ChoicePageAdapter;
import com.quamedex.sgdql.zruhmvlfx.base.BaseFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Page2Fragment extends AdFragment {

    private final String[] tabTitles = {"解说", "本地"};
    private ArrayList<BaseFragment> fragments;
    private ChoicePageAdapter choiceAdapter;
    private String keyword;
        // 待执行动作，1 为搜索
    private  int pendingAction=-1;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.btnList)
    RecyclerView btnList;


    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new ArticleFragment());// 解说
        fragments.add(new Ta4Fragment());// 本地
        pager.setAdapter(new ContentPagerAdapter(getChildFragmentManager(), fragments));
        // With swiping off, the page changes only through onTabSelected.
        pager.setSwipeable(false);
    }

    @Override
    protected void onAdClosed() {
        // Posting through the view's queue delays the launch until the current UI message
        // finishes, instead of starting an activity inside the close callback.
        btnList.post(this::launchSearchIfPending);
    }

    private void launchSearchIfPending() {
        // Any pending value is cleared here, but only 1 starts a search; the keyword used is the
        // one stored at the last search tap.
        if (pendingAction != -1) {
            if (pendingAction == 1 ) {
                SearchActivity.startByTitle(mActivity, keyword, 5);

            }
            pendingAction=-1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }
      /**
       * 搜索
       */
    private void onSearchClick(View v) {
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        // An empty field shows a tip and returns before pendingAction is set, so no ad is
        // requested and no search is queued.
        if (TextUtils.isEmpty(keyword)) {
            showErrorTip("未输入关键词");
            return;
        }
        pendingAction = 1;
        showAd();


}
    private void onTabSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Marks the tab and jumps the pager to the same index without animation. Tab i and page i
        // match because both lists follow tabTitles' order.
        choiceAdapter.selectPosition(position);
        pager.setCurrentItem(position, false);

    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        qibSearch.setOnClickListener(this::onSearchClick);
        // tab
        choiceAdapter = new ChoicePageAdapter(Arrays.asList(tabTitles));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        btnList.setAdapter(choiceAdapter);
        choiceAdapter.setOnItemClickListener(this::onTabSelected);
        // vp
        initPager();

    }



    /**
     * Serves the list built in initPager by position; the count is that list's size, two here.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public ContentPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
