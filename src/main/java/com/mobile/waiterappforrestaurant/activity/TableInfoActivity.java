/*
 * Runs the screen for one restaurant table, whose name is read from preferences for the title, the
 * bill header and the PDF file name. The buttons open the ordering, quick-order, cart and
 * order-history screens. The bill button loads the table's orders from the local data source and
 * parses each order's JSON item description into receipt rows. It shows those rows with a summed
 * total in a full-screen dialog. The two share buttons capture the receipt into the shared bitmap
 * field, write it to a one-page PDF and hand that file to a send intent. Clear table asks for
 * confirmation and then deletes the table's orders; the data source is opened lazily and closed in
 * onDestroy.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.activity.newactivity.NewCategoryActivity;
import com.mobile.waiterappforrestaurant.activity.newactivity.NewQuickItemActivity;
import com.mobile.waiterappforrestaurant.adapter.PrintItemAdapter;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanOrder;
import com.mobile.waiterappforrestaurant.model.BeanOrderItem;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "TableInfoActivity";
    private ImageView imgToolBarBack;
    private TextView textViewToolBarTitle;
    private Button btnOrder, btnQuickOrder, btnCart, btnOrderHistory, btnClearTable, btnBill;
    /**
     * Opened lazily by either viewBill or the clear-table confirmation, then reused by later taps.
     * It stays null until one of those runs, which is what onDestroy checks.
     */
    private GcmMessageDataSource gcmMessageDataSource = null;
    /**
     * viewBill replaces this with the list returned by getOrderASC, so the clear() just before
     * that only empties the previous list.
     */
    private ArrayList<BeanOrder> listOrder = new ArrayList<>();
    /**
     * Collects the items of every order for the current bill. It is cleared at the start of each
     * viewBill, so opening the bill twice does not show items twice.
     */
    private ArrayList<BeanOrderItem> listItems = new ArrayList<>();
    /**
     * Set by captureReceipt in a share handler and then read by createPdf, which replaces it with
     * a page-sized copy. createPdf must only be called after it has been set.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableinfo);

        initComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The data source is opened only once the bill or clear-table path has run.
        if (gcmMessageDataSource != null) {
            gcmMessageDataSource.close();
        }
    }

    private void initComponent() {

        imgToolBarBack = findViewById(R.id.imgToolBarBack);
        textViewToolBarTitle = findViewById(R.id.textViewToolBarTitle);

        // Upper-casing with Locale.ROOT keeps the shown table name the same whatever the device
        // language is.
        textViewToolBarTitle.setText(PrefManager.getPref(TableInfoActivity.this, PrefManager.PREF_TABLENAME).toUpperCase(Locale.ROOT));
        btnOrder = findViewById(R.id.btnOrder);
        btnQuickOrder = findViewById(R.id.btnQuickOrder);
        btnCart = findViewById(R.id.btnCart);
        btnOrderHistory = findViewById(R.id.btnOrderHistory);
        btnClearTable = findViewById(R.id.btnClearTable);
        btnBill = findViewById(R.id.btnBill);

        imgToolBarBack.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnQuickOrder.setOnClickListener(this);
        btnCart.setOnClickListener(this);
        btnOrderHistory.setOnClickListener(this);
        btnClearTable.setOnClickListener(this);
        btnBill.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but a click comes from a single view, so at most one
        // branch runs.
        if (v == imgToolBarBack) {
            finish();
        }
        if (v == btnOrder) {
            startActivity(new Intent(TableInfoActivity.this, NewCategoryActivity.class));
        }
        if (v == btnQuickOrder) {
            startActivity(new Intent(TableInfoActivity.this, NewQuickItemActivity.class));
        }
        if (v == btnCart) {
            startActivity(new Intent(TableInfoActivity.this, CartActivity.class));
        }
        if (v == btnOrderHistory) {
            startActivity(new Intent(TableInfoActivity.this, OrderActivity.class));
        }
        if (v == btnClearTable) {
            clearTable();
        }
        if (v == btnBill) {
            viewBill();
        }
    }

    /**
     * Builds the bill from all orders stored for the current table. If the table has no orders,
     * nothing is shown. Any exception while loading or building the dialog is swallowed, so the
     * user then sees no dialog and no message.
     */
    private void viewBill() {
        double totalbill = 0.0;
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        try {

            listOrder.clear();
            listItems.clear();
            // Orders are fetched by the table name from preferences, the same key that clearTable
            // uses for deletion.
            listOrder = gcmMessageDataSource.getOrderASC(PrefManager.getPref(TableInfoActivity.this, PrefManager.PREF_TABLENAME));
            if (listOrder.size() > 0) {
                try {
                    for (int i = 0; i < listOrder.size(); i++) {
                        // Each order stores its items as JSON text; getItemList turns it into
                        // rows, and rows from all orders are joined into one list.
                        listItems.addAll(getItemList(listOrder.get(i).getDbitemdescription()));
                        try {
                            // The total is summed from the order-level price, not from item price
                            // times quantity. A price that does not parse is skipped silently. For
                            // example, "120.5", "80" and "abc" give a total of 200.5.
                            totalbill = totalbill + Double.parseDouble(listOrder.get(i).getDbitemprice());
                        } catch (Exception e) {

                        }

                    }

                    Dialog billDialog = new Dialog(this);
                    // Dims the activity behind the receipt while the dialog is open.
                    billDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    billDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.billreceipt, null);
                    billDialog.setContentView(dialogView);
                    billDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // Back and outside taps do not close the receipt, so it is closed only by
                    // share, WhatsApp or cancel.
                    billDialog.setCancelable(false);
                    billDialog.show();
                    Button btn_share = billDialog.findViewById(R.id.btn_share);
                    Button btn_whatsapp = billDialog.findViewById(R.id.btn_whatsapp);
                    Button billbtncancel = billDialog.findViewById(R.id.billbtncancel);
                    TextView billsubtotal = billDialog.findViewById(R.id.billsubtotal);
                    TextView billtax = billDialog.findViewById(R.id.billtax);
                    TextView billtotal = billDialog.findViewById(R.id.billtotal);
                    TextView billnumber = billDialog.findViewById(R.id.billnumber);
                    ScrollView scrollView1 = billDialog.findViewById(R.id.scrollView1);
                    RecyclerView recyclerview = billDialog.findViewById(R.id.recyclerview);

                    billnumber.setText("TABLE NO: " + PrefManager.getPref(TableInfoActivity.this, PrefManager.PREF_TABLENAME).toUpperCase(Locale.ROOT));
                    // Tax is fixed at zero, so subtotal and total show the same double. It uses
                    // Java's default formatting, so a total of 200 prints as "200.0".
                    billsubtotal.setText("₹ " + totalbill);
                    billtotal.setText("₹" + totalbill);
                    billtax.setText("₹ 0");
                    // The adapter shows the combined item list of every order for this table.
                    PrintItemAdapter orderItemAdapter = new PrintItemAdapter(TableInfoActivity.this, listItems);
                    recyclerview.setLayoutManager(new LinearLayoutManager(recyclerview.getContext()));
                    recyclerview.setAdapter(orderItemAdapter);

                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before capturing. The receipt view keeps the
                            // size from its last layout, which captureReceipt relies on.
                            billDialog.dismiss();
                            bitmap = captureReceipt(scrollView1);
                            createPdf(PrefManager.getPref(TableInfoActivity.this, PrefManager.PREF_TABLENAME), "share");
                        }
                    });
                    // Follows the same capture and PDF path as share, but with the "whatsapp"
                    // flag, so openGeneratedPDF targets WhatsApp directly.
                    btn_whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            billDialog.dismiss();
                            bitmap = captureReceipt(scrollView1);
                            createPdf(PrefManager.getPref(TableInfoActivity.this, PrefManager.PREF_TABLENAME), "whatsapp");
                        }
                    });


                    // Cancel only closes the dialog, and the data source stays open until
                    // onDestroy.
                    billbtncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            billDialog.dismiss();
                        }
                    });

                } catch (Exception e) {
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Makes a PDF page the size of the screen in pixels and draws the captured receipt stretched
     * to fill it. The file is saved under the app folder's Bills directory and then passed on for
     * sending. For example, a 1080×2340 screen gives a 1080×2340 page, and the receipt bitmap is
     * scaled to exactly that.
     */
    private void createPdf(String orderid, String flag) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight,
                convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        // A single page, numbered 1, holds the whole receipt.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);

        // Scales to the page size without keeping the aspect ratio, so a tall receipt is squeezed
        // or stretched to fit the screen's proportions.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        // Here you can write the document to a file
        String filenm = orderid + ".pdf";
        // The leading slash here plus the one added below give a doubled separator, which
        // java.io.File collapses when it builds the path.
        String mainFolder = "/" + Constants.FOLDER_NAME;
        File bonrixNewFolder, myNewFolder;
        // From API 30 the folder goes under the public Documents directory; older versions use the
        // root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bonrixNewFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + mainFolder);
        } else {
            bonrixNewFolder = new File(Environment.getExternalStorageDirectory() + "/" + mainFolder);
        }
        // mkdir results are ignored. If a folder cannot be made, the FileOutputStream below throws
        // and the catch reports it.
        bonrixNewFolder.mkdir();

        myNewFolder = new File(bonrixNewFolder + "/Bills");
        myNewFolder.mkdir();
        // try-with-resources closes the stream before the document is closed on either path.
        try (FileOutputStream out = new FileOutputStream(bonrixNewFolder + "/Bills/" + filenm)) {
            document.writeTo(out);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            // A failed write is neither reported as created nor shared.
            document.close();
            return;
        }
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();

        // Rebuilds the same path that was just written, so the existence check in openGeneratedPDF
        // finds the new file.
        openGeneratedPDF(bonrixNewFolder + "/Bills/" + filenm, flag);
    }

    /**
     * Sends the saved PDF only if the file exists. "share" opens any app that accepts a PDF,
     * "whatsapp" targets WhatsApp, and any other flag does nothing.
     */
    private void openGeneratedPDF(String s, String flag) {
        Log.e(TAG, "flag" + "  " + flag);
        File file = new File(s);
        if (file.exists()) {
            try {

                // The authority string must match a FileProvider declared in the manifest.
                // Otherwise getUriForFile throws, and the outer catch only logs it.
                Uri pdfUri = FileProvider.getUriForFile(TableInfoActivity.this, "com.easovation.waiterappforrestaurant.provider", file);
                if (flag.equalsIgnoreCase("share")) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, pdfUri);
                    share.putExtra(Intent.EXTRA_TEXT, "");
                    share.setType("application/pdf");
                    // NEW_TASK makes the receiving app start as its own task.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(share);
                } else if (flag.equalsIgnoreCase("whatsapp")) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, pdfUri);
                        share.putExtra(Intent.EXTRA_TEXT, "");
                        share.setType("application/pdf");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Limits delivery to that one package. If it is not installed,
                        // startActivity throws, and the catch below retries with the business app.
                        share.setPackage("com.whatsapp");
                        startActivity(share);
                    } catch (Exception e) {
                        // WhatsApp not available, fall back to WhatsApp Business
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, pdfUri);
                        share.putExtra(Intent.EXTRA_TEXT, "");
                        share.setType("application/pdf");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If this app is missing too, the exception goes to the outer catch and is
                        // only logged, with no message to the user.
                        share.setPackage("com.whatsapp.w4b");
                        startActivity(share);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception  inn 1 " + e);

            }

        }
    }

    /**
     * Draws the scroll view's first child, which holds the whole receipt and not just the visible
     * part, at double resolution. For a 500×1200 child, the bitmap is 1000×2400. scale(2,2) lets
     * the view draw in its own pixel coordinates. White is painted first so transparent parts of
     * the layout do not come out black in the PDF.
     */
    private Bitmap captureReceipt(ScrollView scrollView1) {
        Bitmap bitmap = Bitmap.createBitmap(scrollView1.getChildAt(0).getWidth() * 2, scrollView1.getChildAt(0).getHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.scale(2,2);
        c.drawColor(getResources().getColor(R.color.white));
        scrollView1.getChildAt(0).draw(c);
        return bitmap;
    }

    /**
     * Expects an object whose "items" array holds entries with item_id, item_image, item_price,
     * item_name and itemquantity. getString throws if any key is missing. Because rows are added
     * one at a time, a bad entry keeps the rows before it and drops it and all later ones. Text
     * that is not JSON gives an empty list.
     */
    private ArrayList<BeanOrderItem> getItemList(String response) {
        ArrayList<BeanOrderItem> list = new ArrayList<>();
        list.clear();
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            JSONArray jsonArray = jsonObject1.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BeanOrderItem beanOrderItem = new BeanOrderItem();
                beanOrderItem.setItem_id(jsonObject.getString("item_id"));
                beanOrderItem.setItem_image(jsonObject.getString("item_image"));
                beanOrderItem.setItem_price(jsonObject.getString("item_price"));
                beanOrderItem.setItem_name(jsonObject.getString("item_name"));
                beanOrderItem.setItemquantity(jsonObject.getString("itemquantity"));
                list.add(beanOrderItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "list111 " + list.size());
        return list;
    }

    /**
     * Shows a confirmation dialog; only the OK button deletes anything.
     */
    private void clearTable() {
        Dialog dialog = new Dialog(TableInfoActivity.this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_delete_confirm);
        // Full width, and only as tall as the confirmation layout needs.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button BTN_OKorder = dialog.findViewById(R.id.BTN_OKorder);
        Button BTN_CANCELorder = dialog.findViewById(R.id.BTN_CANCELorder);

        BTN_CANCELorder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        BTN_OKorder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closed before the delete, so the dialog is gone even if the delete fails.
                dialog.dismiss();

                try {
                    if (gcmMessageDataSource == null) {
                        gcmMessageDataSource = new GcmMessageDataSource(TableInfoActivity.this);
                        gcmMessageDataSource.open();
                    }

                    // Removes every stored order for this table name, which empties the bill and
                    // order data viewBill reads.
                    gcmMessageDataSource.deleteOrderTable(PrefManager.getPref(TableInfoActivity.this, PrefManager.PREF_TABLENAME));

                    // The toast appears only if the delete returned normally. Exceptions are
                    // swallowed without any message.
                    Toast.makeText(TableInfoActivity.this, "Table clear successfully.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }

            }
        });
    }
}
