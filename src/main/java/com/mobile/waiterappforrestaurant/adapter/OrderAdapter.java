/*
 * Binds a list of orders to rows and gives each row two actions: a full-screen dialog listing the
 * order's items, and a bill dialog that can be turned into a one-page PDF and handed to another
 * app. Each order's items come from a JSON string that getItemList parses; OrderItemAdapter shows
 * them in the list dialog and PrintItemAdapter in the bill. Sharing runs in a fixed order.
 * captureReceipt draws the bill's scroll content into the bitmap field, createPdf scales that
 * bitmap onto a page and writes the file, and openGeneratedPDF sends the file through a share
 * intent.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.model.BeanOrder;
import com.mobile.waiterappforrestaurant.model.BeanOrderItem;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.CustomViewHolder> {

    private String TAG = "OrderAdapter";
    /**
     * Always the Activity passed to the constructor, because the Dialogs built below need an
     * Activity context rather than the application context.
     */
    private Context mContext;
    /**
     * Kept as the caller's list, not a copy, so the caller's later changes show only after it
     * notifies the adapter.
     */
    private List<BeanOrder> orderList;

    /**
     * Looks up the row's views once, when the row is inflated. tv_viewmore and tv_print are the
     * two action triggers.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderId, tvTableNo, tvOrderAmount, tvTotalItem, tvOrderDate, tv_viewmore, tv_print;

        public CustomViewHolder(View view) {
            super(view);

            this.tvOrderId = view.findViewById(R.id.tvOrderId);
            this.tvTableNo = view.findViewById(R.id.tvTableNo);
            this.tvOrderAmount = view.findViewById(R.id.tvOrderAmount);
            this.tvTotalItem = view.findViewById(R.id.tvTotalItem);
            this.tvOrderDate = view.findViewById(R.id.tvOrderDate);
            this.tv_viewmore = view.findViewById(R.id.tv_viewmore);
            this.tv_print = view.findViewById(R.id.tv_print);
        }
    }

    public OrderAdapter(FragmentActivity applicationContext, List<BeanOrder> orderList) {
        this.mContext = applicationContext;
        this.orderList = orderList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is passed
        // only so the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_order, viewGroup, false);


        final CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // model is final so both listeners can capture it. Listeners are replaced on every bind,
        // so a recycled row always acts on its current order.
        final BeanOrder model = orderList.get(i);
        customViewHolder.tvOrderId.setText(model.getDborderid());
        customViewHolder.tvTableNo.setText(model.getDbtablename());
        customViewHolder.tvOrderAmount.setText(model.getDbitemprice());
        customViewHolder.tvTotalItem.setText(model.getDbcartqty());
        customViewHolder.tvOrderDate.setText(model.getDbdatetime());
        customViewHolder.tv_viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(mContext);
                // requestWindowFeature must be called before setContentView, or the platform
                // throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.myorder_more);
                // Called after setContentView so the dialog fills the screen instead of wrapping
                // its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.show();

                TextView tvGrandTotal = dialog.findViewById(R.id.tvGrandTotal);
                RecyclerView recyclerview = dialog.findViewById(R.id.recyclerview);
                // The order's stored price is shown as the grand total; no sum over the items is
                // computed here.
                tvGrandTotal.setText("Grand Total : " + model.getDbitemprice());

                // The item JSON is parsed afresh on each open. A malformed string gives an empty
                // list, so the dialog shows only the total.
                OrderItemAdapter orderItemAdapter = new OrderItemAdapter(mContext, getItemList(model.getDbitemdescription()));
                recyclerview.setLayoutManager(new LinearLayoutManager(recyclerview.getContext()));
                recyclerview.setAdapter(orderItemAdapter);
            }
        });
        customViewHolder.tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog billDialog = new Dialog(mContext);
                Window window = billDialog.getWindow();
                // Darkens the order list behind the bill.
                window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                billDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View root = inflater.inflate(R.layout.billreceipt, null);
                billDialog.setContentView(root);
                billDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Back and outside taps don't close the bill; only the three buttons below end it.
                billDialog.setCancelable(false);
                billDialog.show();

                Button btn_share = billDialog.findViewById(R.id.btn_share);
                Button btn_whatsapp = billDialog.findViewById(R.id.btn_whatsapp);
                Button billbtncancel = billDialog.findViewById(R.id.billbtncancel);
                TextView billsubtotal = billDialog.findViewById(R.id.billsubtotal);
                TextView billtax = billDialog.findViewById(R.id.billtax);
                TextView billtotal = billDialog.findViewById(R.id.billtotal);
                TextView billnumber = billDialog.findViewById(R.id.billnumber);
                TextView waitername = billDialog.findViewById(R.id.waitername);
                final ScrollView scrollView1 = billDialog.findViewById(R.id.scrollView1);
                final RecyclerView recyclerview = billDialog.findViewById(R.id.recyclerview);

                waitername.setText("Waiter: " + PrefManager.getPref(mContext, PrefManager.PREF_CAPTAINNAME));
                // Locale.ROOT keeps upper-casing the same in every device language, so a table
                // named "vip" always prints as "VIP".
                billnumber.setText("ORDER NO: " + model.getDborderid() + "(" + model.getDbtablename().toUpperCase(Locale.ROOT) + ")");
                // Subtotal and total both show the stored price and tax is fixed at zero. A stored
                // price of 450 prints ₹450, ₹ 0 and ₹450.
                billsubtotal.setText("₹" + model.getDbitemprice());
                billtotal.setText("₹" + model.getDbitemprice());
                billtax.setText("₹ 0");

                // The same parsed items are laid out as receipt rows inside scrollView1, which is
                // the view captured for the PDF.
                PrintItemAdapter orderItemAdapter = new PrintItemAdapter(mContext, getItemList(model.getDbitemdescription()));
                recyclerview.setLayoutManager(new LinearLayoutManager(recyclerview.getContext()));
                recyclerview.setAdapter(orderItemAdapter);

                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog is dismissed before capture. The scroll content keeps its
                        // last laid-out size, so captureReceipt can still draw it.
                        billDialog.dismiss();
                        // The capture goes into the bitmap field because createPdf reads it from
                        // there, so it must be assigned before that call.
                        bitmap = captureReceipt(scrollView1);
                        // The order id names the file, and "share" makes openGeneratedPDF let the
                        // system pick the receiving app.
                        createPdf(model.getDborderid(), "share");
                    }
                });
                btn_whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        billDialog.dismiss();
                        bitmap = captureReceipt(scrollView1);
                        // This flag makes openGeneratedPDF address the share to fixed app packages
                        // instead of letting the user pick.
                        createPdf(model.getDborderid(), "whatsapp");


                    }
                });
                billbtncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        billDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Holds the latest receipt capture between captureReceipt and createPdf. createPdf replaces it
     * with its scaled copy, so it must be set again before each PDF.
     */
    private Bitmap bitmap;

    /**
     * Needs the bitmap field set. Draws it onto one page, writes <orderid>.pdf under a Bills
     * folder and passes the path and flag on. Writing the same order again overwrites the earlier
     * file, since FileOutputStream truncates by default.
     */
    private void createPdf(String orderid, String flag) {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // The page size is the display size in pixels, so a 1080×2340 screen gives a 1080×2340
        // page.
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;
        int convertHighet = (int) hight;
        int convertWidth = (int) width;
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        canvas.drawPaint(paint);
        // Stretches the capture to exactly the page size without keeping its aspect ratio. An
        // 800×2400 capture on a 1080×2340 page is widened by 1.35 and shortened by 0.975.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // writeTo fails while a page is still open, so the page is finished first.
        document.finishPage(page);
        String filenm = orderid + ".pdf";


        String mainFolder = "/" + Constants.FOLDER_NAME;
        File bonrixNewFolder;
        // From API 30 the folder goes under the public Documents directory; older versions use the
        // external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bonrixNewFolder = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS)
                            + "/" + mainFolder);
        } else {
            bonrixNewFolder = new File(
                    Environment.getExternalStorageDirectory() + "/" + mainFolder);
        }
        // mkdir creates a single level and its result is not checked. A folder that already exists
        // is kept as it is.
        bonrixNewFolder.mkdir();

        File myNewFolder = new File((bonrixNewFolder + "/Bills"));
        // Bills can only be created once its parent exists, which is why the parent is made first.
        myNewFolder.mkdir();
        // try-with-resources closes the stream whether or not writeTo succeeds. This path is the
        // same string later passed to openGeneratedPDF.
        try (FileOutputStream out = new FileOutputStream(bonrixNewFolder + "/Bills/" + filenm)) {

            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            // A failed write is neither reported as created nor shared.
            document.close();
            return;
        }
        // close the document
        document.close();
        Toast.makeText(mContext, "PDF is created!!!", Toast.LENGTH_SHORT).show();
        // Reached only after a successful write.
        openGeneratedPDF(bonrixNewFolder + "/Bills/" + filenm, flag);

    }

    /**
     * Sends the file at path to another app. "share" lets the system choose the receiver, the
     * other known flag targets one package and then a second, and any other flag does nothing. A
     * missing file is skipped without any message.
     */
    private void openGeneratedPDF(String path, String flag) {
        Log.e(TAG, "flag  " + flag);
        File file = new File(path);

        if (file.exists())
        {
            try {
                // The authority must match a FileProvider declared as packageName + ".provider".
                // getUriForFile throws if none matches or the file lies outside its paths, and the
                // outer catch logs that.
                Uri pdfUri = FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".provider",
                        file);

                Intent share;
                // Compared ignoring case, so "Share" also matches.
                if (flag.equalsIgnoreCase("share")) {
                    share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, pdfUri);
                    share.putExtra(Intent.EXTRA_TEXT, "");
                    share.setType("application/pdf");
                    // NEW_TASK lets startActivity run from a Context whose declared type is not an
                    // Activity.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(share);
                } else if (flag.equalsIgnoreCase("whatsapp")) {
                    try {
                        share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, pdfUri);
                        share.putExtra(Intent.EXTRA_TEXT, "");
                        share.setType("application/pdf");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Limits delivery to this one package. If it is not installed,
                        // startActivity throws and the catch below retries with the second
                        // package.
                        share.setPackage("com.whatsapp");
                        mContext.startActivity(share);
                    } catch (Exception e1) {
                        // Fall back to WhatsApp Business
                        share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, pdfUri);
                        share.putExtra(Intent.EXTRA_TEXT, "");
                        share.setType("application/pdf");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share.setPackage("com.whatsapp.w4b");
                        // If this second start also throws, the exception reaches the outer catch
                        // and is only logged.
                        mContext.startActivity(share);
                    }
                }
            } catch (Exception e1) {

                // Failures end here with a log entry only; the user sees no message.
                Log.e(TAG, "Exception  inn 1 " + e1);
            }
        }
    }


    private void sendNotification(String title, String msg) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(msg);
            Uri uri = FileProvider.getUriForFile(mContext,
                    mContext.getPackageName() + ".provider",
                    file);

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(msg), "application/pdf");
            intent = Intent.createChooser(intent, "Open File");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = mContext.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext, channelId)
                        .setSmallIcon(R.drawable.ic_baseline_print_24)
                        .setContentTitle("Bill download successfull")
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Draws the scroll view's first child at twice its laid-out size, including content scrolled
     * out of view. A 400×1200 child gives an 800×2400 bitmap. A child with zero width or height
     * makes createBitmap throw.
     */
    private Bitmap captureReceipt(ScrollView scrollView1) {
        Bitmap bitmap = Bitmap.createBitmap(
                scrollView1.getChildAt(0).getWidth() * 2,
                scrollView1.getChildAt(0).getHeight() * 2,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Lets the child draw at its own coordinates yet fill the doubled bitmap. The white fill
        // gives the receipt an opaque background.
        c.scale(2, 2);
        c.drawColor(mContext.getResources().getColor(R.color.white));
        scrollView1.getChildAt(0).draw(c);
        return bitmap;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (null != orderList ? orderList.size() : 0);
    }

    /**
     * Turns an order's item JSON, shaped {"items":[{...}]}, into BeanOrderItem objects for both
     * item adapters. Each of the six keys is read with getString, which throws when a key is
     * missing. The catch then ends parsing, keeping the items already read and dropping the rest.
     * A string that is not an object with an items array gives an empty list.
     */
    private ArrayList<BeanOrderItem> getItemList(String response) {
        ArrayList<BeanOrderItem> list = new ArrayList<>();
        list.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                BeanOrderItem beanOrderItem = new BeanOrderItem();
                beanOrderItem.setItem_id(jsonObject1.getString("item_id"));
                beanOrderItem.setItem_image(jsonObject1.getString("item_image"));
                beanOrderItem.setItem_price(jsonObject1.getString("item_price"));
                beanOrderItem.setItem_name(jsonObject1.getString("item_name"));
                beanOrderItem.setItemquantity(jsonObject1.getString("itemquantity"));
                beanOrderItem.setInstrucation(jsonObject1.getString("instrucation"));
                list.add(beanOrderItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "list111 " + list.size());
        return list;
    }
}
