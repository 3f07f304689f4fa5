/*
 * Checks that the main screen builds all ten tabs and that the home search box starts a search
 * only when a keyword is entered.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.quamedex.sgdql.app.activity.SearchActivity;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.base.BaseFragment;
import com.quamedex.sgdql.zruhmvlfx.fragment.*;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainActivityWithEveryTab() {
        start();
        // Expected fragment classes in tab order, and tab(i) must return each one resumed with its
        // view built.
        Class<?>[] tabs = {Page2Fragment.class, AddPlayer1Fragment.class, Zd3Fragment.class, CalenderFragment.class, Ta1Fragment.class,
                VideoEditFragment.class, TpFragment.class, CreationFragment.class, Ta2Fragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            BaseFragment fragment = tab(i);
            assertEquals(tabs[i], fragment.getClass());
            assertTrue(fragment.isResumed());
            assertNotNull(fragment.getView());
        }
    }

    @Test
    public void adClosedRunsTheStoredSearch() {
        Page2Fragment page = tab(0);
        EditText search = page.requireView().findViewById(R.id.search);
        click(page.requireView().findViewById(R.id.qib_search));
        // An empty keyword shows a prompt and starts no screen, so next() returns null.
        assertTrue(dialog().contains("未输入关键词"));
        assertNull(next());
        search.setText("犯罪");
        click(page.requireView().findViewById(R.id.qib_search));
        Intent intent = next();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("犯罪", intent.getStringExtra("title"));
        // The search launch carries the typed keyword as title and a type of 5.
        assertEquals(5, intent.getIntExtra("type", -1));
    }
}
