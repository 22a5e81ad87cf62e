/*
 * Runs the home screen on Robolectric and drives it as a user would, using Flow's helpers for
 * menus, dialogs, taps and lists. Each test checks the saved result in PrefManager or
 * GcmMessageDataSource, or the screen that opened next. The permission tests overwrite
 * Build.VERSION.SDK_INT so the app takes its pre-API-33 path. They set it back in finally, so
 * later tests see the usual level even when an assertion fails.
 */
package com.mobile.waiterappforrestaurant.activity;

import static com.mobile.waiterappforrestaurant.Flow.dialog;
import static com.mobile.waiterappforrestaurant.Flow.launch;
import static com.mobile.waiterappforrestaurant.Flow.menu;
import static com.mobile.waiterappforrestaurant.Flow.rows;
import static com.mobile.waiterappforrestaurant.Flow.tap;
import static com.mobile.waiterappforrestaurant.Flow.toast;
import static com.mobile.waiterappforrestaurant.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mobile.waiterappforrestaurant.Flow;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Jobs 1 to 5: the home screen's tables, captain name, delete-all and storage permissions. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The order matters: tests compare it to requestedPermissions with List.of, so the app must
     * ask for WRITE before READ. answer also sends exactly two grant results to match these two
     * entries.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Checks the row count and each label. Labels count from 1, so a count of 3 expects "Table 1",
     * "Table 2" and "Table 3".
     */
    private static void assertTables(Activity home, int count) {
        List<View> tables = rows(home.findViewById(R.id.rv_table));
        assertEquals(count, tables.size());
        for (int i = 0; i < count; i++) {
            assertEquals("Table " + (i + 1), ((TextView) tables.get(i).findViewById(R.id.tv_tablename)).getText().toString());
        }
    }

    @Test
    public void tableManagementSetsTheNumberOfTables() throws Exception {
        Activity home = launch();

        menu(home, R.id.tablemanagement);
        Dialog dialog = dialog();
        type(dialog, R.id.et_table, "3");
        tap(dialog, R.id.btnSubmit);

        // A valid submit closes the dialog, saves the count as an int preference and hides tv_tbl,
        // which is shown while no tables are set.
        assertFalse(dialog.isShowing());
        assertEquals(3, (int) PrefManager.getINtPref(home, PrefManager.PREF_TABLENO));
        assertEquals(View.GONE, home.findViewById(R.id.tv_tbl).getVisibility());
        assertTables(home, 3);

        menu(home, R.id.tablemanagement);
        dialog = dialog();
        // Reopening the dialog shows the saved count already filled in; typing "5" replaces it and
        // the list grows from 3 rows to 5.
        assertEquals("3", ((EditText) dialog.findViewById(R.id.et_table)).getText().toString());
        type(dialog, R.id.et_table, "5");
        tap(dialog, R.id.btnSubmit);
        assertTables(home, 5);
    }

    @Test
    public void emptyAndNonPositiveInputsAreRefusedAndTheDialogStaysOpen() throws Exception {
        Activity home = launch();
        menu(home, R.id.tablemanagement);
        Dialog tables = dialog();
        // Each pair is an input and the toast it must raise: "" gets one message, while 0 and -2
        // share another. The same dialog is reused because a refusal leaves it open.
        String[][] refused = {{"", "Enter number of table"}, {"0", "Enter valid number of table"}, {"-2", "Enter valid number of table"}};
        for (String[] input : refused) {
            type(tables, R.id.et_table, input[0]);
            tap(tables, R.id.btnSubmit);
            assertEquals(input[1], toast());
            assertTrue(tables.isShowing());
        }
        // After three refusals nothing was saved, so the count still reads 0 and tv_tbl stays
        // visible.
        assertEquals(0, (int) PrefManager.getINtPref(home, PrefManager.PREF_TABLENO));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_tbl).getVisibility());
        tap(tables, R.id.btnCancel);

        menu(home, R.id.addcaption);
        Dialog captain = dialog();
        // Submitting with et_name left empty must be refused.
        tap(captain, R.id.btnSubmit);
        assertEquals("Enter captain name", toast());
        assertTrue(captain.isShowing());
        // An unset captain name reads back as "".
        assertEquals("", PrefManager.getPref(home, PrefManager.PREF_CAPTAINNAME));
    }

    @Test
    public void captainNameIsSavedAndShownAgain() throws Exception {
        Activity home = launch();
        menu(home, R.id.addcaption);
        Dialog dialog = dialog();
        type(dialog, R.id.et_name, "Ravi");
        tap(dialog, R.id.btnSubmit);

        assertFalse(dialog.isShowing());
        assertEquals("Ravi", PrefManager.getPref(home, PrefManager.PREF_CAPTAINNAME));
        menu(home, R.id.addcaption);
        assertEquals("Ravi", ((EditText) dialog().findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void deleteAllItemsAndAllCategories() throws Exception {
        // Seeds one category and one item straight into the database before launch. The
        // application context is the app's own, so the screen and this test share the same file.
        GcmMessageDataSource data = new GcmMessageDataSource(RuntimeEnvironment.getApplication());
        data.open();
        data.insertUpdateCategory("Starters", "NA");
        data.insertUpdateItems("Starters", "Paneer Tikka", "180", "NA");
        Activity home = launch();

        // Deleting items must leave categories alone: items drop to 0 while the category count
        // stays 1.
        menu(home, R.id.deleteitems);
        assertEquals("All items deleted", toast());
        assertEquals(0, data.getItems().size());
        assertEquals(1, data.getCategory().size());

        menu(home, R.id.deletecategory);
        assertEquals("All category deleted", toast());
        assertEquals(0, data.getCategory().size());
    }

    @Test
    public void tappingATableOpensItsScreen() throws Exception {
        // Saved before launch so the home screen builds three tables when it is created.
        PrefManager.saveIntPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_TABLENO, 3);
        Activity home = launch();

        // get(1) is the second row and names count from 1, so "Table 2" is saved and the next
        // screen's toolbar shows it upper-cased.
        tap(rows(home.findViewById(R.id.rv_table)).get(1).findViewById(R.id.card_tbale));

        assertEquals("Table 2", PrefManager.getPref(home, PrefManager.PREF_TABLENAME));
        Activity table = Flow.next(home);
        assertEquals(TableInfoActivity.class, table.getClass());
        assertEquals("TABLE 2", ((TextView) table.findViewById(R.id.textViewToolBarTitle)).getText().toString());
    }

    private static Activity launchBelowApi33() throws Exception {
        // R is API 30. Overwriting the static SDK_INT makes the app's version check take the
        // branch that requests storage permissions at launch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        return launch();
    }

    /**
     * Simulates the user denying both storage permissions. The rationale flags are set first
     * because the result handler reads them to sort the answer: true counts as denied, false as
     * denied forever. The test fails unless the last request used code 100.
     */
    private static void answer(Activity home, boolean rationale) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        for (String permission : STORAGE) {
            shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets any dialog that the result handler posted reach the screen before the test inspects
        // it.
        Flow.idle();
    }

    /**
     * Acts on the newest AlertDialog, so it presses a button on whichever dialog the previous step
     * opened.
     */
    private static void press(int button) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    @Test
    public void belowApi33StoragePermissionsAreAskedAndAskedAgainAfterADenial() throws Exception {
        try {
            Activity home = launchBelowApi33();
            ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
            assertEquals(List.of(STORAGE), List.of(first.requestedPermissions));

            answer(home, true);
            AlertDialog allow = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(allow.isShowing());
            assertEquals("Allow", allow.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("Exit", allow.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            // Allow must not request at once: it opens a second, separate dialog whose positive
            // button is OK.
            press(DialogInterface.BUTTON_POSITIVE);

            AlertDialog askAgain = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotSame(allow, askAgain);
            assertEquals("OK", askAgain.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // Pressing OK sends a new request with both permissions, so getLastRequestedPermission
            // returns a different object than the first one.
            press(DialogInterface.BUTTON_POSITIVE);
            ShadowActivity.PermissionsRequest second = shadowOf(home).getLastRequestedPermission();
            assertNotSame(first, second);
            assertEquals(List.of(STORAGE), List.of(second.requestedPermissions));
        } finally {
            // Puts back the level the other tests run at.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void cancelDoesNotAskAgainAndADenialForeverShowsNoDialog() throws Exception {
        try {
            Activity home = launchBelowApi33();
            answer(home, true);
            press(DialogInterface.BUTTON_POSITIVE);
            ShadowActivity.PermissionsRequest before = shadowOf(home).getLastRequestedPermission();
            // The negative button of the second dialog must send no request, so the last request
            // stays the very same object.
            press(DialogInterface.BUTTON_NEGATIVE);
            assertSame(before, shadowOf(home).getLastRequestedPermission());

            // With no rationale to show, the relaunched screen sees no earlier denial and requests
            // directly, without the ask-again dialog.
            for (String permission : STORAGE) {
                shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
            }
            Activity again = launchBelowApi33();
            answer(again, false);
            // getLatestDialog still returns an older dialog that is closed; the assertion holds
            // only if the denial forever opened no new dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }
}
