/*
 * Robolectric tests that resolve the manifest's launch intent through the package manager, build
 * that activity through its whole lifecycle and check the home screen it shows. startFromLauncher
 * is shared by both tests, and it drains the main looper so that posted work has run before any
 * view is read. The second test saves a table count in preferences before launching, so the grid
 * is built from that count.
 */
package com.mobile.waiterappforrestaurant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's launcher entry opens the home screen with its menu and its tables.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @SuppressWarnings("unchecked")
    private Activity startFromLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher component's class name is loaded as a class, so that buildActivity receives
        // the same intent the manifest resolves to; the unchecked cast is why the warning is
        // suppressed.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Idling the main looper runs the work the activity posted during setup, so the assertions
        // see the finished screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withNoTablesTheHomeScreenShowsItsMenuAndTheHint() throws Exception {
        Activity activity = startFromLauncher();

        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tbl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_table).getVisibility());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Table management", menu.findItem(R.id.tablemanagement).getTitle().toString());
        // The toolbar menu must hold exactly eight items, so adding or removing a menu entry
        // changes this count.
        assertEquals(8, menu.size());
    }

    @Test
    public void withThreeTablesSavedTheGridShowsThem() throws Exception {
        PrefManager.saveIntPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_TABLENO, 3);

        Activity activity = startFromLauncher();

        assertEquals(View.GONE, activity.findViewById(R.id.tv_tbl).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.rv_table);
        // The grid is given an exact 1080 by 1920 size and then laid out, so its rows exist as
        // children when they are counted.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Row i shows "Table" followed by i + 1, so index 0 reads Table 1 and index 2 reads
            // Table 3.
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_tablename);
            assertEquals("Table " + (i + 1), name.getText().toString());
        }
    }
}
