/*
 * Robolectric tests for setting up the menu: importing it from CSV and Excel files, the sample
 * files the import screen copies out, and the add, edit and delete dialogs for instructions,
 * categories and items. Helpers write spreadsheets with Apache POI into the app's cache folder,
 * drive the screens through the Flow helpers and read back the text the list rows show. importFile
 * answers the file picker with a file Uri and then waits for the toast, so each import has
 * finished before the next step reads the item screen. Some tests put categories straight into
 * GcmMessageDataSource so they can skip the category screen.
 */
package com.mobile.waiterappforrestaurant.activity;

import static com.mobile.waiterappforrestaurant.Flow.dialog;
import static com.mobile.waiterappforrestaurant.Flow.launch;
import static com.mobile.waiterappforrestaurant.Flow.menu;
import static com.mobile.waiterappforrestaurant.Flow.next;
import static com.mobile.waiterappforrestaurant.Flow.rows;
import static com.mobile.waiterappforrestaurant.Flow.tap;
import static com.mobile.waiterappforrestaurant.Flow.toast;
import static com.mobile.waiterappforrestaurant.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.waiterappforrestaurant.Flow;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.activity.newactivity.NewCategoryActivity;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 6 to 10: importing the menu, the sample files, instructions, categories and items. */
@RunWith(RobolectricTestRunner.class)
public class MenuSetupTest {

    /**
     * Test files go in the application's cache directory, and the import screen then reads them
     * through a file Uri.
     */
    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /**
     * Builds an .xlsx workbook in which each String array becomes one row and each of its entries
     * becomes one text cell.
     */
    private static File xlsx(String name, String[]... rows) throws Exception {
        return workbook(new XSSFWorkbook(), name, rows);
    }

    /** A null row is left out of the sheet, and so is a null cell. */
    private static File workbook(Workbook workbook, String name, String[]... rows) throws Exception {
        File file = file(name);
        Sheet sheet = workbook.createSheet();
        for (int r = 0; r < rows.length; r++) {
            // A null row creates no sheet row but still takes up its index, so later rows keep
            // their positions; for example, rows {a}, null, {b} write sheet rows 0 and 2 and leave
            // row 1 blank.
            Row row = rows[r] == null ? null : sheet.createRow(r);
            for (int c = 0; row != null && c < rows[r].length; c++) {
                // A null cell leaves a gap, so the value after it still lands in its own column;
                // {"Beverages","Masala Chai",null,"40"} puts 40 in column D.
                if (rows[r][c] != null) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
        }
        // try-with-resources closes the stream after the workbook is written, so the file is
        // complete before the import reads it.
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file;
    }

    /** Home menu "Import menu", "Import", and the file picker answering with the file. */
    private static void importFile(File file, String expectedToast) throws Exception {
        // Clearing earlier toasts stops a message left over from a previous import from satisfying
        // the wait below.
        ShadowToast.reset();
        Activity home = launch();
        menu(home, R.id.importmenu);
        Activity importer = next(home);
        tap(importer.findViewById(R.id.btn_importmenu));
        ShadowActivity.IntentForResult picker = shadowOf(importer).getNextStartedActivityForResult();
        // The import button must start the picker with request code 102, and the picker's intent
        // carries an ACTION_OPEN_DOCUMENT intent in its EXTRA_INTENT extra.
        assertEquals(102, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Delivering the result by hand plays the picker's answer: RESULT_OK, with the file Uri as
        // data, goes to the importer's result handling.
        shadowOf(importer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The test polls until the expected toast text appears, so an import that reports only
        // after some delay still passes.
        Flow.waitFor(() -> expectedToast.equals(toast()));
    }

    /** The rows of the item management screen, opened from the home menu, as "item|category|price". */
    private static List<String> itemScreen() throws Exception {
        Activity home = launch();
        menu(home, R.id.itemmanagement);
        Activity items = next(home);
        List<String> shown = new ArrayList<>();
        // The item screen uses the rv_instrucation list id for its rows, and the price text
        // includes the currency prefix shown on screen.
        for (View row : rows(items.findViewById(R.id.rv_instrucation))) {
            shown.add(text(row, R.id.tv_itemname) + "|" + text(row, R.id.tv_catname) + "|" + text(row, R.id.tv_itemprice));
        }
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of one TextView from each row of a list, in the order the rows are shown.
     */
    private static List<String> texts(Activity activity, int listId, int textId) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(activity.findViewById(listId))) {
            shown.add(text(row, textId));
        }
        return shown;
    }

    @Test
    public void importingACsvFillsCategoriesAndItemsOnce() throws Exception {
        File csv = file("menu.csv");
        // Three lines in category, item, price order, two of which share the Starters category.
        Files.write(csv.toPath(), "Starters,Paneer Tikka,180\nStarters,Spring Roll,150\nBeverages,Masala Chai,40\n".getBytes(StandardCharsets.UTF_8));

        importFile(csv, "Menu import successfully");
        // Importing the same file a second time must still leave three items and two categories,
        // so an import adds no copies of rows that are already stored.
        importFile(csv, "Menu import successfully");

        assertEquals(List.of("Paneer Tikka|Starters|₹ 180", "Spring Roll|Starters|₹ 150", "Masala Chai|Beverages|₹ 40"), itemScreen());
        // NewCategoryActivity is started directly, and its rows show the category names in
        // drawerText.
        Activity categories = Flow.start(new Intent(RuntimeEnvironment.getApplication(), NewCategoryActivity.class));
        assertEquals(List.of("Starters", "Beverages"), texts(categories, R.id.rv_category, R.id.drawerText));
    }

    @Test
    public void importingAnXlsxFillsCategoriesAndItems() throws Exception {
        // XLSX rows reach the same item list as CSV rows and appear in sheet order.
        importFile(xlsx("menu.xlsx", new String[]{"Starters", "Paneer Tikka", "180"}, new String[]{"Desserts", "Kulfi", "70"}),
                "Menu import successfully");

        assertEquals(List.of("Paneer Tikka|Starters|₹ 180", "Kulfi|Desserts|₹ 70"), itemScreen());

        // An .xls file written with HSSFWorkbook is accepted too, and its item is appended after
        // the two from the xlsx file, at index 2.
        importFile(workbook(new HSSFWorkbook(), "old.xls", new String[]{"Beverages", "Masala Chai", "40"}), "Menu import successfully");
        assertEquals("Masala Chai|Beverages|₹ 40", itemScreen().get(2));
    }

    @Test
    public void blankLinesAndRowsAreSkippedAndRowsOutsideColumnsAToCRefused() throws Exception {
        File csv = file("gaps.csv");
        // The empty second line is skipped, but "Desserts,Kulfi" has only two fields; it is
        // reported as row 3, so the count includes the blank line, and the row before it stays
        // stored while the row after it is not.
        Files.write(csv.toPath(), "Starters,Paneer Tikka,180\n\nDesserts,Kulfi\nBeverages,Masala Chai,40\n".getBytes(StandardCharsets.UTF_8));
        importFile(csv, "row no. 3 has incorrect data");
        assertEquals(List.of("Paneer Tikka|Starters|₹ 180"), itemScreen());

        // A null row in the sheet is skipped without an error, and the two items are added after
        // the one already stored.
        importFile(xlsx("gaps.xlsx", new String[]{"Starters", "Spring Roll", "150"}, null, new String[]{"Desserts", "Kulfi", "70"}),
                "Menu import successfully");
        assertEquals(List.of("Paneer Tikka|Starters|₹ 180", "Spring Roll|Starters|₹ 150", "Kulfi|Desserts|₹ 70"), itemScreen());

        // A row with a value in column D and column C empty is refused as row 1, and nothing new
        // is stored, so the count stays at three.
        importFile(xlsx("columns.xlsx", new String[]{"Beverages", "Masala Chai", null, "40"}), "row no. 1 has incorrect data");
        assertEquals(3, itemScreen().size());
    }

    @Test
    public void wrongRowsEmptySheetsAndOtherFilesAreRefused() throws Exception {
        // The two-cell second row is refused as row 2 after the first row has already been stored,
        // so the screen lists only Paneer Tikka.
        importFile(xlsx("short.xlsx", new String[]{"Starters", "Paneer Tikka", "180"}, new String[]{"Starters", "Spring Roll"}),
                "row no. 2 has incorrect data");
        assertEquals(List.of("Paneer Tikka|Starters|₹ 180"), itemScreen());

        // A workbook with a sheet but no rows gives the empty-file message.
        importFile(xlsx("empty.xlsx"), "File is empty");

        File txt = file("menu.txt");
        Files.write(txt.toPath(), "Starters,Kulfi,70\n".getBytes(StandardCharsets.UTF_8));
        // A .txt file is refused by its type even though its content has the CSV shape, so the
        // item count stays at one.
        importFile(txt, "Please Select an Excel file to upload");
        assertEquals(1, itemScreen().size());
    }

    @Test
    public void samplesAreCopiedOutOpenedAndImportable() throws Exception {
        // Called before any screen writes sample files to the public Documents folder.
        Flow.phoneStorage();
        Activity home = launch();
        menu(home, R.id.importmenu);
        Activity importer = next(home);
        // The sample files are expected in Documents/Waiter App/Sample on external storage.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Waiter App/Sample");

        tap(importer.findViewById(R.id.btn_downloadcsv));
        Intent view = shadowOf(importer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer receives the app's FileProvider content Uri for the copied CSV, with the
        // space in the folder name escaped as %20, and the file on disk must not be empty.
        assertEquals("content://com.easovation.waiterappforrestaurant.provider/external_files/Documents/Waiter%20App/Sample/sample_csv.csv",
                view.getData().toString());
        assertTrue(new File(folder, "sample_csv.csv").length() > 0);

        tap(importer.findViewById(R.id.btn_downloadxlxs));
        // The xlsx button and the xls button both open sample.xlsx.
        assertTrue(shadowOf(importer).getNextStartedActivity().getData().toString().endsWith("/sample.xlsx"));
        tap(importer.findViewById(R.id.btn_downloadxls));
        assertTrue(shadowOf(importer).getNextStartedActivity().getData().toString().endsWith("/sample.xlsx"));

        // The two samples must give the same four items, so the CSV sample holds the same rows and
        // importing it after the xlsx file adds nothing.
        importFile(new File(folder, "sample.xlsx"), "Menu import successfully");
        List<String> fromXlsx = itemScreen();
        importFile(new File(folder, "sample_csv.csv"), "Menu import successfully");
        assertEquals(4, fromXlsx.size());
        assertEquals(fromXlsx, itemScreen());
    }

    @Test
    public void instructionsAreAddedEditedAndDeleted() throws Exception {
        Activity home = launch();
        menu(home, R.id.instruction);
        Activity screen = next(home);

        // On each management screen the add action is the toolbar item with id instruction, and it
        // opens a name dialog.
        menu(screen, R.id.instruction);
        Dialog add = dialog();
        type(add, R.id.et_name, "Less spicy");
        tap(add, R.id.btnSubmit);
        assertEquals(List.of("Less spicy"), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));

        // The row's edit icon reopens the dialog with the current text filled in and the button
        // labelled Update.
        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivEdit));
        Dialog edit = dialog();
        assertEquals("Less spicy", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Update", ((Button) edit.findViewById(R.id.btnSubmit)).getText().toString());
        type(edit, R.id.et_name, "No onion");
        tap(edit, R.id.btnSubmit);
        assertEquals(List.of("No onion"), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));

        // Deleting the only instruction leaves the list empty.
        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivDelete));
        assertEquals(List.of(), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() throws Exception {
        Activity home = launch();
        menu(home, R.id.categorymanagement);
        Activity screen = next(home);
        // Opening the category screen while no categories exist shows this toast.
        assertEquals("Category not available", toast());

        for (String name : new String[]{"Starters", "Drinks"}) {
            menu(screen, R.id.instruction);
            Dialog add = dialog();
            type(add, R.id.et_name, name);
            tap(add, R.id.btnSubmit);
        }
        assertEquals(List.of("Starters", "Drinks"), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));

        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivEdit));
        Dialog rename = dialog();
        assertEquals("Starters", ((EditText) rename.findViewById(R.id.et_name)).getText().toString());
        type(rename, R.id.et_name, "Snacks");
        tap(rename, R.id.btnSubmit);
        assertEquals(List.of("Snacks", "Drinks"), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));

        // Deleting Drinks leaves Snacks, and deleting that last category brings back the
        // empty-state toast.
        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(1).findViewById(R.id.ivDelete));
        assertEquals(List.of("Snacks"), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));
        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivDelete));
        assertEquals("Category not available", toast());
        assertEquals(List.of(), texts(screen, R.id.rv_instrucation, R.id.tv_instrucation));
    }

    /**
     * Puts two categories straight into the database, so the item dialog's spinner has Starters at
     * position 1 and Drinks at position 2; position 0 is refused as no category.
     */
    private static GcmMessageDataSource twoCategories() {
        GcmMessageDataSource data = new GcmMessageDataSource(RuntimeEnvironment.getApplication());
        data.open();
        data.addCategory("Starters", "NA");
        data.addCategory("Drinks", "NA");
        return data;
    }

    @Test
    public void itemsAreAddedEditedAndDeleted() throws Exception {
        twoCategories();
        Activity home = launch();
        menu(home, R.id.itemmanagement);
        Activity screen = next(home);

        // Each entry holds a name, a spinner position and a price, so Masala Chai goes under
        // Drinks and Paneer Tikka under Starters.
        for (String[] item : new String[][]{{"Masala Chai", "2", "40"}, {"Paneer Tikka", "1", "180"}}) {
            menu(screen, R.id.instruction);
            Dialog add = dialog();
            type(add, R.id.et_name, item[0]);
            ((Spinner) add.findViewById(R.id.spinner_instrucation)).setSelection(Integer.parseInt(item[1]));
            type(add, R.id.et_itemprice, item[2]);
            tap(add, R.id.btnSubmit);
        }
        assertEquals(List.of("Masala Chai", "Paneer Tikka"), texts(screen, R.id.rv_instrucation, R.id.tv_itemname));

        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivEdit));
        Dialog edit = dialog();
        // The edit dialog must preselect the item's category and fill in its price; only the price
        // is changed, so the category stays Drinks.
        assertEquals(2, ((Spinner) edit.findViewById(R.id.spinner_instrucation)).getSelectedItemPosition());
        assertEquals("40", ((EditText) edit.findViewById(R.id.et_itemprice)).getText().toString());
        type(edit, R.id.et_itemprice, "45");
        tap(edit, R.id.btnSubmit);
        assertEquals("₹ 45", text(rows(screen.findViewById(R.id.rv_instrucation)).get(0), R.id.tv_itemprice));
        assertEquals("Drinks", text(rows(screen.findViewById(R.id.rv_instrucation)).get(0), R.id.tv_catname));

        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivDelete));
        assertEquals(List.of("Paneer Tikka"), texts(screen, R.id.rv_instrucation, R.id.tv_itemname));
        // Deleting the last item shows the empty-state toast for items.
        tap(rows(screen.findViewById(R.id.rv_instrucation)).get(0).findViewById(R.id.ivDelete));
        assertEquals("Items not available", toast());
        assertEquals(List.of(), texts(screen, R.id.rv_instrucation, R.id.tv_itemname));
    }

    @Test
    public void emptyFieldsAndThePlaceholderCategoryAreRefused() throws Exception {
        GcmMessageDataSource data = twoCategories();
        Activity home = launch();
        menu(home, R.id.itemmanagement);
        Activity items = next(home);
        menu(items, R.id.instruction);
        Dialog add = dialog();
        // With every field empty the name is reported first; each tap reports only the first field
        // that fails, checked in the order name, category, price.
        tap(add, R.id.btnSubmit);
        assertEquals("Enter item name", toast());
        type(add, R.id.et_name, "Kulfi");
        tap(add, R.id.btnSubmit);
        assertEquals("Select category", toast());
        ((Spinner) add.findViewById(R.id.spinner_instrucation)).setSelection(1);
        tap(add, R.id.btnSubmit);
        assertEquals("Enter item price", toast());
        // A refused submit keeps the dialog open and stores no item.
        assertTrue(add.isShowing());
        assertEquals(0, data.getItems().size());

        // The next screen is opened from the same home activity that the earlier screens were
        // started from.
        menu(home, R.id.categorymanagement);
        Activity categories = next(home);
        menu(categories, R.id.instruction);
        Dialog category = dialog();
        tap(category, R.id.btnSubmit);
        assertEquals("Enter Category", toast());
        assertTrue(category.isShowing());

        menu(home, R.id.instruction);
        Activity instructions = next(home);
        menu(instructions, R.id.instruction);
        Dialog instruction = dialog();
        tap(instruction, R.id.btnSubmit);
        // The instruction dialog's empty-name message is "Enter captain name", and the refused
        // submits leave the two seeded categories and no instructions.
        assertEquals("Enter captain name", toast());
        assertTrue(instruction.isShowing());
        assertEquals(2, data.getCategory().size());
        assertEquals(0, data.getInstrucation().size());
    }
}
