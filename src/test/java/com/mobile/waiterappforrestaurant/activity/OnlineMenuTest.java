/*
 * Robolectric tests for the online menu: a local HTTP server, run as a separate Java process,
 * serves categories and items that the category and item screens show and add to a table's cart.
 * startServer writes the static Constants.BASE_URL, which the app reads, from the server's first
 * line of output, and stopServer ends the process after each test. The second test covers the
 * error paths: no active network, and a port where nothing is listening.
 */
package com.mobile.waiterappforrestaurant.activity;

import static com.mobile.waiterappforrestaurant.Flow.next;
import static com.mobile.waiterappforrestaurant.Flow.rows;
import static com.mobile.waiterappforrestaurant.Flow.tap;
import static com.mobile.waiterappforrestaurant.Flow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.mobile.waiterappforrestaurant.Flow;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;
import com.mobile.waiterappforrestaurant.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Job 17: the online menu from the API server (the stand-in in stubs/server) into a table's cart. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMenuTest {
    /**
     * The server process of the current test; it stays null when a test never starts one, which
     * stopServer checks for.
     */
    private Process server;

    /** Starts stubs/server/MenuServer.java on a free loopback port and points the app at it. */
    private void startServer() throws Exception {
        // Runs the java launcher of the JVM that is running the tests, in single-file source mode,
        // and passes port 0 so the system picks a free port.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/MenuServer.java", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        Constants.BASE_URL = line.substring(line.indexOf("http://"));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    private static Activity categories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A table name is saved in preferences before CategoryActivity starts, and the cart
        // asserted later belongs to that table.
        PrefManager.savePref(app, PrefManager.PREF_TABLENAME, "Table 1");
        return Flow.start(new Intent(app, CategoryActivity.class));
    }

    private static List<String> texts(Activity screen, int textId) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(screen.findViewById(R.id.rv_category))) {
            shown.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return shown;
    }

    @Test
    public void anItemOfTheOnlineMenuGoesIntoTheTablesCart() throws Exception {
        startServer();
        Activity categories = categories();
        // The test polls until two category rows are shown and only then checks their names.
        Flow.waitFor(() -> texts(categories, R.id.drawerText).size() == 2);
        assertEquals(List.of("Soups", "Desserts"), texts(categories, R.id.drawerText));
        // Utils.myProgressDialog must no longer be showing once the categories have loaded.
        assertFalse(Utils.myProgressDialog.isShowing());

        tap(rows(categories.findViewById(R.id.rv_category)).get(0).findViewById(R.id.rel));
        Activity items = next(categories);
        assertEquals("Soups", ((TextView) items.findViewById(R.id.textViewToolBarTitle)).getText().toString());
        Flow.waitFor(() -> texts(items, R.id.p_name).size() == 2);
        assertEquals(List.of("Tomato Soup", "Sweet Corn Soup"), texts(items, R.id.p_name));
        View soup = rows(items.findViewById(R.id.rv_category)).get(0);
        // The quantity text puts the unit in parentheses after the price.
        assertEquals("₹90 (1 bowl)", ((TextView) soup.findViewById(R.id.p_qty)).getText().toString());
        // One plus tap raises the quantity from 1 to 2, so the cart line reads 2 and the total is
        // 2 x 90 = 180.0.
        tap(soup.findViewById(R.id.imageplus));
        tap(soup.findViewById(R.id.wishlist));
        assertEquals("Item added in the Cart successfully.", toast());

        Activity cart = Flow.start(new Intent(items, CartActivity.class));
        View line = rows(cart.findViewById(R.id.rv_category)).get(0);
        assertEquals("Tomato Soup", ((TextView) line.findViewById(R.id.cartitemname)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.tv_qty_no)).getText().toString());
        assertEquals("180.0", ((TextView) cart.findViewById(R.id.itempricecarttotal)).getText().toString());
    }

    @Test
    public void noNetworkAndADownServerAreReported() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the screen reports "No internet" and opens no dialog at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        categories();
        assertEquals("No internet", toast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // request fails and the server-error toast appears.
        try (ServerSocket free = new ServerSocket(0)) {
            Constants.BASE_URL = "http://127.0.0.1:" + free.getLocalPort();
        }
        categories();
        Flow.waitFor(() -> "Server not respond,Please Try Again".equals(toast()));
        // The progress dialog must be dismissed after a failure as well.
        assertFalse(Utils.myProgressDialog.isShowing());
    }
}
