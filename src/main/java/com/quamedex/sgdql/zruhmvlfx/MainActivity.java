/*
 * Ten fragments sit in a non-swipeable pager and are switched from a five-column grid of titles.
 * selectTab is the only switching path: it tells the music page to stop audio when leaving it,
 * moves the tab highlight and jumps the pager without animation. checkDevice connects a device
 * picked from a search and sets App's connected flag, which other screens check before casting.
 */
package com.quamedex.sgdql.zruhmvlfx;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.sgdql.zruhmvlfx.adapter.ChoicePageAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.FragmentAdapter;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quamedex.sgdql.zruhmvlfx.base.BaseFragment;
import com.quamedex.sgdql.zruhmvlfx.entity.StopAudioEvent;
import com.quamedex.sgdql.zruhmvlfx.fragment.AddPlayer1Fragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.CalenderFragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.CreationFragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.MineFragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.Page2Fragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.Ta1Fragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.Ta2Fragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.TpFragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.VideoEditFragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.Zd3Fragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import standin.CastDevice;

/**
 * The launcher: one tab for each part of the app, and the cast device connection.
 */
public class MainActivity extends BaseActivity {
    /**
     * Pager index of the music page, which is the third fragment and the third title.
     */
    private static final int MUSIC_TAB = 2;
    /**
     * Titles line up by index with the fragment list built in init; ten titles in five columns
     * make two rows.
     */
    private final List<String> titles = Arrays.asList("首页", "播放", "音乐", "日历", "作品", "剪辑", "投屏", "创作", "传输", "我的");
    private ChoicePageAdapter tabAdapter;
    private QMUIViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new Page2Fragment(), new AddPlayer1Fragment(),
                new Zd3Fragment(), new CalenderFragment(), new Ta1Fragment(), new VideoEditFragment(), new TpFragment(),
                new CreationFragment(), new Ta2Fragment(), new MineFragment()));
        pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps every page alive, so pages keep their state when the tab changes.
        pager.setOffscreenPageLimit(fragments.size());
        // Swiping is off, so pages change only through selectTab.
        pager.setSwipeable(false);

        RecyclerView tabs = findViewById(R.id.tabs);
        tabs.setLayoutManager(new GridLayoutManager(this, 5));
        tabAdapter = new ChoicePageAdapter(titles);
        tabs.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> selectTab(position));
    }

    public void selectTab(int position) {
        // StopAudioEvent is posted only when leaving the music page for another page; selecting it
        // again posts nothing.
        if (pager.getCurrentItem() == MUSIC_TAB && position != MUSIC_TAB) {
            EventBus.getDefault().post(new StopAudioEvent());
        }
        tabAdapter.selectPosition(position);
        pager.setCurrentItem(position, false);
    }

    /** Connects a cast device the user picks from those a search finds, unless one is connected. */
    public void checkDevice() {
        if (App.getInstance().connected) {
            showToast("已连接：" + CastDevice.connected().name);
            return;
        }
        // The click handler captures found, so which indexes the same list that names was built
        // from.
        List<CastDevice> found = CastDevice.search();
        if (found.isEmpty()) {
            showToast("未发现可投屏设备");
            return;
        }
        String[] names = new String[found.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = found.get(i).name;
        }
        new QMUIDialog.MenuDialogBuilder(this).setTitle("选择投屏设备").addItems(names, (dialog, which) -> {
            dialog.dismiss();
            found.get(which).connect();
            // The flag is set only here; after that, checkDevice shows the connected device
            // instead of searching.
            App.getInstance().connected = true;
            showToast("已连接：" + names[which]);
        }).show();
    }
}
