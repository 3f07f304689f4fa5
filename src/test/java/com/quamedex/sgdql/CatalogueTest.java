/*
 * Covers the catalogue screens against the DataModel rows that CollectRepository reads: the home
 * tab's two pages, the add-player tab, search, collection, detail and the video player. home
 * switches the inner pager by clicking a button in btnList. adapter reads the BaseQuickAdapter
 * behind a RecyclerView so lists can be checked by row title and size. Navigation is checked
 * through the intents the app starts and their title, url, type and model extras.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.activity.*;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.fragment.*;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;

public class CatalogueTest extends AppTest {

    private <T> T home(int page) {
        ViewPager pager = ((Page2Fragment) tab(0)).requireView().findViewById(R.id.pager);
        // The click is skipped when the page already shows. Otherwise the btnList child at that
        // index is clicked, which requires the buttons to sit in page order.
        if (page != pager.getCurrentItem()) {
            click(((RecyclerView) ((Page2Fragment) tab(0)).requireView().findViewById(R.id.btnList)).getChildAt(page));
        }
        assertEquals(page, pager.getCurrentItem());
        // The fragment comes from the pager's adapter, and the caller's type must match the page.
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    private static BaseQuickAdapter<DataModel, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<DataModel, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    private static void assertOpened(Class<?> screen, String title, String url) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null title or url skips that check; the target class is always compared.
        if (title != null) assertEquals(title, intent.getStringExtra("title"));
        if (url != null) assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void articleBannerChipsListsAndPlayer() {
        View root = ((ArticleFragment) home(0)).requireView();
        assertEquals("战争1", adapter(root, R.id.rv).getItem(0).title);
        assertEquals(30, adapter(root, R.id.rv).getData().size());
        assertEquals("惊悚1", adapter(root, R.id.rv1).getItem(0).title);
        clickItem(root.findViewById(R.id.funList), 1);
        // Chip 1 switches the category of rv, and chip 0 switches it back before the third row is
        // opened.
        assertEquals("动作1", adapter(root, R.id.rv).getItem(0).title);
        clickItem(root.findViewById(R.id.funList), 0);
        DataModel row = adapter(root, R.id.rv).getItem(2);
        clickItem(root.findViewById(R.id.rv), 2);
        // The url extra is the row's movieContentType, the film's video address.
        assertOpened(VideoPlayer.class, "战争3", row.movieContentType);
        clickItem(root.findViewById(R.id.rv1), 0);
        assertOpened(VideoPlayer.class, "惊悚1", null);
        Banner banner = root.findViewById(R.id.banner);
        // A ViewPager2's first child is its internal RecyclerView, and its first child is the page
        // in view. Only the start of that page's title is compared.
        click(((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0));
        assertTrue(next().getStringExtra("title").startsWith("动画3"));
    }

    @Test
    public void articleSearchAndCollection() {
        View root = ((ArticleFragment) home(0)).requireView();
        click(root.findViewById(R.id.qib_search));
        assertEquals("未输入关键词", toast());
        // With an empty search box only the toast appears, so next finds no started intent.
        assertNull(next());
        ((EditText) root.findViewById(R.id.search)).setText("动画1");
        click(root.findViewById(R.id.qib_search));
        assertEquals("动画1", next().getStringExtra("title"));
        click(root.findViewById(R.id.qib1));
        assertOpened(ScangActivity.class, null, null);
    }

    @Test
    public void homeTabsSwitchPages() {
        assertTrue(home(1) instanceof Ta4Fragment);
        assertTrue(home(0) instanceof ArticleFragment);
    }

    @Test
    public void ta4ListsCollectStarDetailAndCollection() {
        Ta4Fragment ta4 = home(1);
        View root = ta4.requireView();
        // Unlike the article page, these lists are awaited with waitFor, both after the first load
        // and after the chip click.
        waitFor(() -> adapter(root, R.id.rv1).getData().size() == 25);
        assertEquals("冒险1", adapter(root, R.id.rv1).getItem(0).title);
        assertEquals("动作6", adapter(root, R.id.rcf).getItem(0).title);
        assertEquals(5, ((Banner) root.findViewById(R.id.banner)).getRealCount());
        clickItem(root.findViewById(R.id.funList), 2);
        waitFor(() -> adapter(root, R.id.rv1).getData().size() == 25);
        RecyclerView rv1 = root.findViewById(R.id.rv1);
        // The collect button inside the first row's view flips that row's state to 1 in the
        // adapter's data; the wait covers the update arriving later.
        click(item(rv1, 0).findViewById(R.id.collect));
        waitFor(() -> adapter(root, R.id.rv1).getItem(0).getState() == 1);
        clickItem(rv1, 0);
        assertOpened(Detail2Activity.class, null, null);
        clickItem(root.findViewById(R.id.rcf), 12);
        // The detail intent carries the whole DataModel as a Serializable extra.
        assertEquals("动作18", ((DataModel) next().getSerializableExtra("model")).title);
        click(root.findViewById(R.id.qib1));
        assertOpened(ScangActivity.class, null, null);
        // A new MainActivity reloads the page, so the state of 1 asserted below must come back
        // from the database.
        main = null;
        View again = ((Ta4Fragment) home(1)).requireView();
        waitFor(() -> adapter(again, R.id.rv1).getData().size() == 25);
        assertEquals(1, adapter(again, R.id.rv1).getItem(0).getState());
    }

    @Test
    public void addPlayerTypesAndList() {
        View root = ((AddPlayer1Fragment) tab(1)).requireView();
        for (int type = 0; type < 5; type++) {
            clickItem(root.findViewById(R.id.typeRv), type);
            Intent intent = next();
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
            // Each of the five type rows passes its own position as the type extra.
            assertEquals(type, intent.getIntExtra("type", -1));
        }
        DataModel row = adapter(root, R.id.rv).getItem(0);
        assertEquals(71, row.id);
        clickItem(root.findViewById(R.id.rv), 0);
        assertOpened(VideoPlayer.class, row.title, row.movieContentType);
    }

    @Test
    public void searchTypesShowTheirTitlesAndRows() {
        String[] titles = {"热门", "打斗", "动漫", "青春", "恐怖"};
        int[] sizes = {40, 40, 40, 45, 40};
        // type runs one past the named types. At 5 the bar shows the given title with the results
        // suffix, and the list size checked is 11.
        for (int type = 0; type <= 5; type++) {
            // main() is this class's helper returning the application, not the inherited main
            // field, so no MainActivity is started.
            Intent intent = new Intent(main(), SearchActivity.class).putExtra("type", type).putExtra("title", "悬疑1");
            SearchActivity search = open(SearchActivity.class, intent);
            String title = texts(search.findViewById(R.id.topBar));
            int size = adapter(search.getWindow().getDecorView(), R.id.rv).getData().size();
            assertTrue(title, title.contains(type < 5 ? titles[type] : "悬疑1的搜索结果"));
            assertEquals(type < 5 ? sizes[type] : 11, size);
        }
    }

    @Test
    public void collectionListsUncollectsAndOpensDetail() {
        // Two rows are marked collected by id before the screen opens. The second row opens id 7,
        // and un-collecting row 0 removes it from both the list and the database.
        CollectRepository.updateState(3, 1);
        CollectRepository.updateState(7, 1);
        ScangActivity scang = open(ScangActivity.class, new Intent());
        RecyclerView rv = scang.findViewById(R.id.rv);
        assertEquals(2, adapter(rv.getRootView(), R.id.rv).getData().size());
        clickItem(rv, 1);
        assertEquals(7, ((DataModel) next().getSerializableExtra("model")).id);
        click(item(rv, 0).findViewById(R.id.collect));
        assertEquals(1, adapter(rv.getRootView(), R.id.rv).getData().size());
        assertEquals(1, CollectRepository.getCollected().size());
    }

    @Test
    public void detailShowsTheFilmAndPlaysIt() {
        DataModel film = CollectRepository.queryByType("冒险").get(0);
        Detail2Activity detail = open(Detail2Activity.class, new Intent().putExtra("model", film));
        assertEquals("冒险1", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The rating label is the literal prefix plus the row's rating text, unchanged.
        assertEquals("评分：" + film.rating, ((TextView) detail.findViewById(R.id.tv_rating)).getText().toString());
        click(detail.findViewById(R.id.play));
        Intent intent = next();
        assertEquals(film.movieContentType, intent.getStringExtra("url"));
        VideoPlayer player = open(VideoPlayer.class, intent);
        assertTrue(texts(player.findViewById(R.id.topBar)).contains("冒险1"));
        // The shadow records the path given to the VideoView, so the url extra is shown to reach
        // the player.
        assertEquals(film.movieContentType, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void repositoryRules() {
        CollectRepository.updateState(5, 1);
        assertEquals(1, CollectRepository.getCollected().size());
        // Setting the state back to 0 removes the row from the collected list, leaving it empty.
        CollectRepository.updateState(5, 0);
        assertTrue(CollectRepository.getCollected().isEmpty());
        List<DataModel> tagged = CollectRepository.queryByTag("爱情");
        // Tags reach more rows than the type does for the same word, 90 against 30.
        assertEquals(90, tagged.size());
        assertEquals(30, CollectRepository.queryByType("爱情").size());
        assertEquals(11, CollectRepository.search("犯罪1").size());
        // An unknown word gives an empty list, not null.
        assertTrue(CollectRepository.search("不存在").isEmpty());
        assertEquals(485, CollectRepository.getAll().size());
    }

    /**
     * Gives the application as a context, so intents can be built without starting an activity.
     */
    private android.content.Context main() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
