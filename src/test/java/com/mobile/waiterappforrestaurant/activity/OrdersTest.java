/*
 * Robolectric tests for taking orders: choosing items by category or by quick search, the cart
 * kept per table, checkout into stored orders, the order history, bill PDFs shared through a
 * FileProvider, and clearing a table. setUpMenu runs before every test and seeds categories,
 * items, one instruction, two tables and a captain name through the same data source that later
 * reads the stored orders back. The helpers walk the screens from the home grid, each step opening
 * the next activity from the one before it. A stored order keeps its lines as JSON in its
 * description field, and orderedItems parses that JSON.
 */
package com.mobile.waiterappforrestaurant.activity;

import static com.mobile.waiterappforrestaurant.Flow.dialog;
import static com.mobile.waiterappforrestaurant.Flow.launch;
import static com.mobile.waiterappforrestaurant.Flow.menu;
import static com.mobile.waiterappforrestaurant.Flow.next;
import static com.mobile.waiterappforrestaurant.Flow.rows;
import static com.mobile.waiterappforrestaurant.Flow.tap;
import static com.mobile.waiterappforrestaurant.Flow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.Flow;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanOrder;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 11 to 16: taking orders for a table, the cart, the history, the bills and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The database opened in setUp; tests add rows through it and read stored orders back from it
     * after checkout.
     */
    private GcmMessageDataSource data;

    /** A menu as the import and instruction screens store it, two tables and a captain. */
    @Before
    public void setUpMenu() {
        data = new GcmMessageDataSource(RuntimeEnvironment.getApplication());
        data.open();
        String[][] menu = {{"Starters", "Paneer Tikka", "180"}, {"Starters", "Spring Roll", "150"}, {"Beverages", "Masala Chai", "40"}};
        for (String[] row : menu) {
            data.insertUpdateCategory(row[0], "NA");
            data.insertUpdateItems(row[0], row[1], row[2], "NA");
        }
        data.addInstrucation("Less spicy");
        // Two tables give the home grid Table 1 and Table 2, and the captain name appears on bills
        // as the waiter.
        PrefManager.saveIntPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_TABLENO, 2);
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_CAPTAINNAME, "Ravi");
    }

    /** Home screen, tap on "Table n". */
    private static Activity table(int n) throws Exception {
        Activity home = launch();
        // Table n is row n - 1 of the home grid, and tapping its card opens that table's screen.
        tap(rows(home.findViewById(R.id.rv_table)).get(n - 1).findViewById(R.id.card_tbale));
        return next(home);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first row whose given TextView shows the text, and fails the test if no row
     * does.
     */
    private static View row(Activity screen, int listId, int textId, String text) {
        for (View row : rows(screen.findViewById(listId))) {
            if (text(row, textId).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** "Order", the category, then + (times) and the cart icon on the item. */
    private static void order(Activity table, String category, String item, int plus) throws Exception {
        tap(table.findViewById(R.id.btnOrder));
        Activity categories = next(table);
        tap(row(categories, R.id.rv_category, R.id.drawerText, category).findViewById(R.id.rel));
        Activity items = next(categories);
        View row = row(items, R.id.rv_instrucation, R.id.tv_itemname, item);
        // The quantity starts at 1, so plus taps give a quantity of plus + 1; for example, plus =
        // 2 orders three.
        for (int i = 0; i < plus; i++) {
            tap(row.findViewById(R.id.imageplus));
        }
        // The ivcart icon adds the row's item, at its current quantity, to the cart of the open
        // table.
        tap(row.findViewById(R.id.ivcart));
    }

    private static Activity cart(Activity table) throws Exception {
        tap(table.findViewById(R.id.btnCart));
        return next(table);
    }

    /** The cart's lines as "item|quantity|line total". */
    private static List<String> lines(Activity cart) {
        List<String> lines = new ArrayList<>();
        for (View row : rows(cart.findViewById(R.id.rv_category))) {
            lines.add(text(row, R.id.cartitemname) + "|" + text(row, R.id.tv_qty_no) + "|" + text(row, R.id.cartitemprice));
        }
        return lines;
    }

    private static void checkout(Activity cart) {
        tap(cart.findViewById(R.id.BTN_CHECKOUT));
        // Checkout asks for confirmation in a dialog, and BTN_OKorder confirms it.
        tap(dialog(), R.id.BTN_OKorder);
        assertEquals("Order successfully.", toast());
    }

    private static List<String> orderedItems(BeanOrder order) throws Exception {
        // The description holds a JSON object whose items array has an item_name and an
        // itemquantity for each line.
        JSONArray items = new JSONObject(order.getDbitemdescription()).getJSONArray("items");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.getJSONObject(i).getString("item_name") + " x" + items.getJSONObject(i).getString("itemquantity"));
        }
        return names;
    }

    @Test
    public void orderByCategoryPutsTheItemInTheTablesCart() throws Exception {
        Activity table = table(1);
        tap(table.findViewById(R.id.btnOrder));
        Activity categories = next(table);
        assertEquals(View.GONE, categories.findViewById(R.id.tv_nodata).getVisibility());
        tap(row(categories, R.id.rv_category, R.id.drawerText, "Starters").findViewById(R.id.rel));
        Activity items = next(categories);
        assertEquals("Starters", text(items.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        assertEquals(2, rows(items.findViewById(R.id.rv_instrucation)).size());

        View paneer = row(items, R.id.rv_instrucation, R.id.tv_itemname, "Paneer Tikka");
        assertEquals("₹ 180", text(paneer, R.id.tv_itemprice));
        // Minus at quantity 1 leaves it at 1; plus, plus, minus then gives 2, so the cart line
        // total is 2 x 180 = 360.0.
        tap(paneer.findViewById(R.id.imageminus));
        assertEquals("1", text(paneer, R.id.tv_qty_no));
        tap(paneer.findViewById(R.id.imageplus));
        tap(paneer.findViewById(R.id.imageplus));
        tap(paneer.findViewById(R.id.imageminus));
        tap(paneer.findViewById(R.id.ivcart));
        assertEquals("Item added in the Cart successfully.", toast());

        assertEquals(List.of("Paneer Tikka|2|360.0"), lines(cart(table)));
        // Table 2's cart stays empty, so each table has its own cart.
        assertEquals(List.of(), lines(cart(table(2))));
    }

    @Test
    public void aRowScrolledIntoViewStartsAtQuantityOne() throws Exception {
        // Thirty extra Starters dishes make the list taller than its 600-pixel viewport, so
        // scrolling reuses row views.
        for (int i = 1; i <= 30; i++) {
            data.insertUpdateItems("Starters", "Dish " + i, "100", "NA");
        }
        Activity table = table(1);
        tap(table.findViewById(R.id.btnOrder));
        Activity categories = next(table);
        tap(row(categories, R.id.rv_category, R.id.drawerText, "Starters").findViewById(R.id.rel));
        RecyclerView list = next(categories).findViewById(R.id.rv_instrucation);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // Raises the first visible row to quantity 2 before scrolling.
        tap(list.getChildAt(0).findViewById(R.id.imageplus));
        assertEquals("2", text(list.getChildAt(0), R.id.tv_qty_no));

        // Ten scrolls of 300 pixels move well past the first row; every row shown afterwards must
        // read 1, so a changed quantity does not carry over to another item shown in a reused
        // view.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 300);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("1", text(list.getChildAt(i), R.id.tv_qty_no));
        }
    }

    @Test
    public void withNoCategoriesTheOrderScreenSaysSo() throws Exception {
        // Once the category table is emptied, the order screen shows its no-data text instead of
        // the list.
        data.deleteCategoryTable();
        Activity table = table(1);
        tap(table.findViewById(R.id.btnOrder));
        Activity categories = next(table);
        assertEquals(View.VISIBLE, categories.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, categories.findViewById(R.id.rv_category).getVisibility());
    }

    @Test
    public void quickOrderSearchesAndAddsWithQuantityAndInstruction() throws Exception {
        Activity table = table(1);
        tap(table.findViewById(R.id.btnQuickOrder));
        Activity quick = next(table);
        // Quick order lists all three seeded items.
        assertEquals(3, rows(quick.findViewById(R.id.rv_category)).size());

        menu(quick, R.id.action_search);
        ViewGroup search = quick.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        ((EditText) search.getChildAt(0)).setText("pan");
        Flow.waitFor(() -> rows(quick.findViewById(R.id.rv_category)).size() == 1);
        View paneer = rows(quick.findViewById(R.id.rv_category)).get(0);
        assertEquals("Paneer Tikka", text(paneer, R.id.tv_itemname));

        tap(paneer.findViewById(R.id.ivcart));
        Dialog add = dialog();
        assertEquals("Paneer Tikka", text(add.getWindow().getDecorView(), R.id.tvItemName));
        // Two plus taps raise the dialog's quantity from 1 to 3, so the cart shows 3 x 180 =
        // 540.0.
        tap(add, R.id.imageplus);
        tap(add, R.id.imageplus);
        ((Spinner) add.findViewById(R.id.spinner_instrucation)).setSelection(1);
        Flow.layout(add.getWindow().getDecorView());
        Flow.idle();
        EditText note = add.findViewById(R.id.et_name);
        assertEquals("Less spicy\n", note.getText().toString());
        // Typed text goes after that newline; after the spinner is laid out again the saved note
        // must keep both lines, as the cart shows.
        note.append("No onion");
        add.findViewById(R.id.spinner_instrucation).requestLayout();
        Flow.layout(add.getWindow().getDecorView());
        Flow.idle();
        tap(add, R.id.btnSubmit);
        assertEquals("Item added in the Cart successfully.", toast());
        assertFalse(add.isShowing());

        Activity cart = cart(table);
        assertEquals(List.of("Paneer Tikka|3|540.0"), lines(cart));
        assertEquals("Less spicy\nNo onion", text(rows(cart.findViewById(R.id.rv_category)).get(0), R.id.tvInstrucation));
    }

    @Test
    public void cartChangesQuantitiesNotesAndChecksOut() throws Exception {
        Activity table = table(1);
        order(table, "Starters", "Paneer Tikka", 0);
        order(table, "Beverages", "Masala Chai", 1);
        // Ordering an item that is already in the table's cart is refused with a toast, and Paneer
        // Tikka stays at quantity 1.
        order(table, "Starters", "Paneer Tikka", 0);
        assertEquals("Item allready in the Cart.", toast());

        Activity cart = cart(table);
        // Each line shows quantity times price, 1 x 180 and 2 x 40, for a total of 260.0.
        assertEquals(List.of("Paneer Tikka|1|180.0", "Masala Chai|2|80.0"), lines(cart));
        assertEquals("260.0", text(cart.getWindow().getDecorView(), R.id.itempricecarttotal));
        tap(rows(cart.findViewById(R.id.rv_category)).get(0).findViewById(R.id.imageplus));
        tap(rows(cart.findViewById(R.id.rv_category)).get(1).findViewById(R.id.imageminus));
        // After plus on the first line and minus on the second: 2 x 180 + 1 x 40 = 400.0.
        assertEquals(List.of("Paneer Tikka|2|360.0", "Masala Chai|1|40.0"), lines(cart));
        assertEquals("400.0", text(cart.getWindow().getDecorView(), R.id.itempricecarttotal));

        tap(rows(cart.findViewById(R.id.rv_category)).get(0).findViewById(R.id.imageInstrucation));
        Dialog note = dialog();
        ((Spinner) note.findViewById(R.id.spinner_instrucation)).setSelection(1);
        Flow.layout(note.getWindow().getDecorView());
        Flow.idle();
        tap(note, R.id.btnSubmit);
        assertEquals("Less spicy", text(rows(cart.findViewById(R.id.rv_category)).get(0), R.id.tvInstrucation));

        checkout(cart);
        // Checkout empties the cart, hides its bottom bar and stores one order for Table 1 holding
        // the 400.0 total and both lines.
        assertEquals(View.GONE, cart.findViewById(R.id.line_bottom).getVisibility());
        assertEquals(List.of(), lines(cart));
        List<BeanOrder> orders = data.getOrder("Table 1");
        assertEquals(1, orders.size());
        assertEquals("400.0", orders.get(0).getDbitemprice());
        assertEquals(List.of("Paneer Tikka x2", "Masala Chai x1"), orderedItems(orders.get(0)));
        assertEquals("Less spicy\n", new JSONObject(orders.get(0).getDbitemdescription()).getJSONArray("items").getJSONObject(0).getString("instrucation"));
    }

    @Test
    public void aDeletedLineLeavesTheCheckoutAndTheLastOneHidesIt() throws Exception {
        Activity table = table(1);
        order(table, "Starters", "Paneer Tikka", 0);
        order(table, "Beverages", "Masala Chai", 0);
        Activity cart = cart(table);

        // Deleting the first line recomputes the total from the line that remains, 1 x 40.
        tap(rows(cart.findViewById(R.id.rv_category)).get(0).findViewById(R.id.imagedelete));
        assertEquals(List.of("Masala Chai|1|40.0"), lines(cart));
        assertEquals("40.0", text(cart.getWindow().getDecorView(), R.id.itempricecarttotal));
        checkout(cart);
        assertEquals(List.of("Masala Chai x1"), orderedItems(data.getOrder("Table 1").get(0)));

        order(table, "Starters", "Spring Roll", 0);
        cart = cart(table);
        // Deleting the only line hides the checkout bar.
        tap(rows(cart.findViewById(R.id.rv_category)).get(0).findViewById(R.id.imagedelete));
        assertEquals(View.GONE, cart.findViewById(R.id.line_bottom).getVisibility());
    }

    @Test
    public void anItemInOneTablesCartCanBeOrderedForAnother() throws Exception {
        Activity first = table(1);
        order(first, "Starters", "Paneer Tikka", 0);
        quickOrder(first, "Masala Chai");

        Activity second = table(2);
        // The same items are accepted for Table 2 although Table 1's cart holds them, so the
        // already-in-cart check is made per table.
        order(second, "Starters", "Paneer Tikka", 0);
        assertEquals("Item added in the Cart successfully.", toast());
        quickOrder(second, "Masala Chai");
        assertEquals("Item added in the Cart successfully.", toast());

        assertEquals(List.of("Paneer Tikka|1|180.0", "Masala Chai|1|40.0"), lines(cart(second)));
    }

    private static void quickOrder(Activity table, String item) throws Exception {
        tap(table.findViewById(R.id.btnQuickOrder));
        Activity quick = next(table);
        tap(row(quick, R.id.rv_category, R.id.tv_itemname, item).findViewById(R.id.ivcart));
        // The quick-order dialog is submitted at its starting quantity, and the cart line then
        // reads 1.
        tap(dialog(), R.id.btnSubmit);
    }

    /** The share intent of a bill: its PDF under Documents/foodzone/Bills, sent through the FileProvider. */
    private static void assertSharedPdf(Activity from, String fileName, String whatsapp) throws Exception {
        // The next activity the screen started is expected to be the share intent.
        Intent send = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A null package leaves the choice of app open; otherwise the intent names the package the
        // button targets.
        assertEquals(whatsapp, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.easovation.waiterappforrestaurant.provider", stream.getAuthority());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "foodzone/Bills/" + fileName);
        assertTrue(stream.getPath().endsWith("/Documents/foodzone/Bills/" + fileName));
        // The whole file is decoded as ASCII, and only its PDF header and a MediaBox entry are
        // checked.
        String head = new String(Files.readAllBytes(pdf.toPath()), "US-ASCII");
        assertTrue(head.startsWith("%PDF-"));
        assertTrue(head.contains("/MediaBox [0 0 "));
    }

    @Test
    public void orderHistoryShowsTheItemsAndSharesTheBill() throws Exception {
        Flow.phoneStorage();
        Activity table = table(1);
        order(table, "Starters", "Paneer Tikka", 1);
        checkout(cart(table));
        String orderId = data.getOrder("Table 1").get(0).getDborderid();

        tap(table.findViewById(R.id.btnOrderHistory));
        Activity history = next(table);
        View order = rows(history.findViewById(R.id.rv_category)).get(0);
        assertEquals(orderId, text(order, R.id.tvOrderId));
        assertEquals("Table 1", text(order, R.id.tvTableNo));
        // One plus tap makes the order total 2 x 180 = 360.0.
        assertEquals("360.0", text(order, R.id.tvOrderAmount));

        tap(order.findViewById(R.id.tv_viewmore));
        Dialog more = dialog();
        assertEquals("Grand Total : 360.0", text(more.getWindow().getDecorView(), R.id.tvGrandTotal));
        View item = rows(more.findViewById(R.id.recyclerview)).get(0);
        assertEquals("Paneer Tikka", text(item, R.id.cartitemname1));
        assertEquals("2", text(item, R.id.cartiteqty1));
        more.dismiss();

        tap(order.findViewById(R.id.tv_print));
        Dialog bill = dialog();
        assertEquals("Waiter: Ravi", text(bill.getWindow().getDecorView(), R.id.waitername));
        assertEquals("ORDER NO: " + orderId + "(TABLE 1)", text(bill.getWindow().getDecorView(), R.id.billnumber));
        assertEquals("₹360.0", text(bill.getWindow().getDecorView(), R.id.billtotal));
        assertEquals("Paneer Tikka", text(rows(bill.findViewById(R.id.recyclerview)).get(0), R.id.billtxtitem));
        // Share writes a PDF named after the order id and starts a send intent that names no
        // package.
        tap(bill, R.id.btn_share);
        assertEquals("PDF is created!!!", toast());
        assertSharedPdf(history, orderId + ".pdf", null);

        tap(order.findViewById(R.id.tv_print));
        tap(dialog(), R.id.btn_whatsapp);
        assertSharedPdf(history, orderId + ".pdf", "com.whatsapp");

        // With activity checks on, an intent that resolves to no activity cannot be started;
        // registering a second package's activity that accepts application/pdf sends makes the
        // same button target that package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName business = new ComponentName("com.whatsapp.w4b", "com.whatsapp.w4b.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(business);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(business, send);
        tap(order.findViewById(R.id.tv_print));
        tap(dialog(), R.id.btn_whatsapp);
        assertSharedPdf(history, orderId + ".pdf", "com.whatsapp.w4b");
    }

    @Test
    public void tableBillSumsTheTablesOrdersAndSharesThem() throws Exception {
        Flow.phoneStorage();
        Activity table = table(1);
        order(table, "Starters", "Paneer Tikka", 0);
        checkout(cart(table));
        order(table, "Beverages", "Masala Chai", 2);
        checkout(cart(table));
        List<BeanOrder> orders = data.getOrder("Table 1");
        // Each checkout stores a separate order with its own id.
        assertNotEquals(orders.get(0).getDborderid(), orders.get(1).getDborderid());

        tap(table.findViewById(R.id.btnBill));
        Dialog bill = dialog();
        assertEquals("TABLE NO: TABLE 1", text(bill.getWindow().getDecorView(), R.id.billnumber));
        // The table bill sums both orders, 180 + 3 x 40 = 300.0, and lists each item with its
        // quantity.
        assertEquals("₹300.0", text(bill.getWindow().getDecorView(), R.id.billtotal));
        List<String> items = new ArrayList<>();
        for (View row : rows(bill.findViewById(R.id.recyclerview))) {
            items.add(text(row, R.id.billtxtitem) + " x" + text(row, R.id.billtxtqty));
        }
        assertEquals(List.of("Paneer Tikka x1", "Masala Chai x3"), items);

        tap(bill, R.id.btn_share);
        // The table bill's PDF is named after the table, not after an order id.
        assertSharedPdf(table, "Table 1.pdf", null);
    }

    @Test
    public void clearTableDeletesItsOrders() throws Exception {
        Activity table = table(1);
        order(table, "Starters", "Paneer Tikka", 0);
        checkout(cart(table));
        Activity second = table(2);
        order(second, "Starters", "Spring Roll", 0);
        checkout(cart(second));

        table = table(1);
        tap(table.findViewById(R.id.btnClearTable));
        // Clearing asks for confirmation through the same BTN_OKorder button that checkout uses.
        tap(dialog(), R.id.BTN_OKorder);
        assertEquals("Table clear successfully.", toast());

        tap(table.findViewById(R.id.btnOrderHistory));
        assertEquals(0, rows(next(table).findViewById(R.id.rv_category)).size());
        // Only Table 1's orders are deleted, and Table 2 keeps its one order.
        assertEquals(1, data.getOrder("Table 2").size());
    }
}
