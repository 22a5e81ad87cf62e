/*
 * Shows the cart rows saved for the table name held in preferences, lets the user change
 * quantities, delete rows and attach instructions, and turns the cart into an order. Rows come
 * from one GcmMessageDataSource opened in initComponent and closed in onDestroy. Each change
 * handler writes to it and then calls refreshTable, which reloads the rows, builds a new
 * CartAdapter and recomputes the total through getTotal. Checkout asks for confirmation,
 * serialises the rows with getJson, stores the order with addorder and clears the table's cart.
 * The instruction dialog fills a spinner from stored instructions and writes the text box back to
 * the cart row.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.BeanInstrucation;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;
import com.mobile.waiterappforrestaurant.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick tells the toolbar back button and the
 * checkout button apart by object identity.
 */
public class CartActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "CartActivity";
    private ImageView imgToolBarBack;
    private TextView textViewToolBarTitle;
    /**
     * Opened once in initComponent, shared by the activity and every adapter handler, and closed
     * in onDestroy.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    /**
     * Rows for the current table as last loaded by refreshTable; the adapter, getJson and the
     * order's item count all read this list, so it has to be reloaded after any database change.
     */
    private ArrayList<BeanCartDB> listcat = new ArrayList<>();
    /**
     * A separate list that getTotal fills from its own query, so the total is summed from the
     * database rather than from the list the adapter holds.
     */
    private ArrayList<BeanCartDB> totalList = new ArrayList<>();
    private ArrayList<BeanCartDB> listcat33 = new ArrayList<>();
    /**
     * Spinner rows for the open instruction dialog: index 0 is the placeholder, followed by the
     * stored instructions; it is rebuilt each time the dialog opens and read by returnIndex.
     */
    private ArrayList<BeanInstrucation> listinstrucation = new ArrayList<>();
    private RecyclerView rv_category;
    private TextView itempricecarttotal;
    private CartAdapter cartAdapter;
    private Button BTN_CHECKOUT;
    private LinearLayout line_bottom;

    /**
     * The text box of the most recently opened instruction dialog; the spinner listener writes
     * into it and the submit handler saves its text, and each dialog open reassigns it.
     */
    EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // All view lookups and the first load happen here, so the layout has to be set before this
        // call.
        initComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gcmMessageDataSource.close();
    }

    private void initComponent() {
        // The null check keeps a repeated call from opening a second handle.
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        line_bottom = findViewById(R.id.line_bottom);
        BTN_CHECKOUT = findViewById(R.id.BTN_CHECKOUT);
        rv_category = findViewById(R.id.rv_category);
        textViewToolBarTitle = findViewById(R.id.textViewToolBarTitle);
        itempricecarttotal = findViewById(R.id.itempricecarttotal);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);

        imgToolBarBack.setOnClickListener(this);
        BTN_CHECKOUT.setOnClickListener(this);

        refreshTable();
    }

    private void refreshTable() {
        try {
            // Clearing empties the old list, which the previous adapter still holds, before the
            // reference is replaced by the new query result.
            listcat.clear();
            listcat = gcmMessageDataSource.getCart(PrefManager.getPref(this, PrefManager.PREF_TABLENAME));

            if (listcat.size()>0){
                line_bottom.setVisibility(View.VISIBLE);
            }else {
                line_bottom.setVisibility(View.GONE);
            }

            Log.e(TAG, "cart item list   " + listcat.size());
            // A new adapter is built on every refresh instead of notifying the old one, so each
            // quantity, delete or instruction change redraws the whole list from database rows.
            cartAdapter = new CartAdapter(this, listcat);
            rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext()));
            rv_category.setAdapter(cartAdapter);

            // Runs after the list is rebuilt, so the total matches the rows just shown.
            getTotal();

        } catch (Exception e) {
            // On failure the list and the shown total keep whatever they held before the
            // exception.
            Log.e(TAG, "listcat   " + listcat.size());
            e.printStackTrace();
        }
    }

    private void getTotal() {
        try {
            totalList.clear();
            // Queried again rather than reusing listcat, so the total reflects the database at
            // this moment.
            totalList = gcmMessageDataSource.getCart(PrefManager.getPref(this, PrefManager.PREF_TABLENAME));
            double ttlprcall = 0;
            for (int i = 0; i < totalList.size(); i++) {

                BeanCartDB btm = totalList.get(i);

                // Each row is parsed on its own: a row whose quantity or price is not a number is
                // skipped and adds 0, while the rest still add up. Example: qty "2" at "150.5"
                // plus qty "1" at "99" gives 301.0 + 99.0 = 400.0.
                try {
                    double qty = Double.parseDouble(btm.getDbbaseqty().trim());
                    double prc = Double.parseDouble(btm.getDbitemprice().trim());
                    double ttlprc = qty * prc;

                    ttlprcall = ttlprcall + ttlprc;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The double keeps Java's default formatting, so 400 shows as "400.0"; checkout later
            // reads this text back as the order total.
            itempricecarttotal.setText("" + ttlprcall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Both checks run on every click, but a view can match only one of them.
        if (view == imgToolBarBack) {
            finish();
        }
        if (view == BTN_CHECKOUT) {
            doOrder();
        }
    }

    /**
     * Only shows the confirmation dialog; the order is written when OK is pressed.
     */
    private void doOrder() {

        final Dialog dialog;
        dialog = new Dialog(CartActivity.this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button BTN_OKorder = dialog.findViewById(R.id.BTN_OKorder);
        Button BTN_CANCELorder = dialog.findViewById(R.id.BTN_CANCELorder);

        BTN_CANCELorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        BTN_OKorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog closes whether or not saving the order succeeds.
                dialog.dismiss();
                try {

                    String orderid = Utils.getOrderId();
                    String tablename = PrefManager.getPref(CartActivity.this, PrefManager.PREF_TABLENAME);
                    // If a JSON put fails, getJson returns an empty string and the order is still
                    // saved with it.
                    String desription = getJson();
                    // The total is read from the text that getTotal filled in, not recomputed from
                    // the rows.
                    String total = itempricecarttotal.getText().toString();
                    String datetime = Utils.getCurrentDateTime();
                    // Counts cart rows, not units: rows with quantities 2, 1 and 4 give "3".
                    String totalqty = String.valueOf(listcat.size());

                    Log.e(TAG, "orderid  " + orderid);
                    Log.e(TAG, "tablename  " + tablename);
                    Log.e(TAG, "desription  " + desription);
                    Log.e(TAG, "total  " + total);
                    Log.e(TAG, "datetime  " + datetime);
                    Log.e(TAG, "totalqty  " + totalqty);

                    // If addorder throws, the catch skips the success toast and the cart deletion,
                    // so the cart is kept, and tells the user the order was not placed.
                    gcmMessageDataSource.addorder(orderid, tablename, "", desription, total, datetime, totalqty);

                    Toast.makeText(CartActivity.this, "Order successfully.", Toast.LENGTH_SHORT).show();
                    // The cart is cleared only after addorder returns; refreshTable then loads the
                    // empty cart and hides the bottom bar.
                    gcmMessageDataSource.deleteCartTable(PrefManager.getPref(CartActivity.this, PrefManager.PREF_TABLENAME));
                    refreshTable();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CartActivity.this, "Order not placed, Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Serialises listcat as {"items":[...]}, one object per row holding image, id, name, quantity,
     * instruction and line price.
     */
    private String getJson() {

        String jsonStr = "";
        try {

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < listcat.size(); i++) {
                BeanCartDB btm = listcat.get(i);

                JSONObject itemobj = new JSONObject();

                // Calling toString() on a null getter value throws NullPointerException, which is
                // not a JSONException, so it leaves this method and the checkout handler shows the
                // not-placed toast.
                itemobj.put("item_image", btm.getDbitemimage().toString());
                itemobj.put("item_id", btm.getDbitem_id().toString());
                itemobj.put("item_name", btm.getDbitemname().toString());
                itemobj.put("itemquantity", btm.getDbbaseqty());
                itemobj.put("instrucation", btm.getDbextra2());

                // The line price is qty × unit price, e.g. "3" × "40" gives "120.0"; if either
                // value fails to parse, this key is left out and the row is still added.
                try {
                    itemobj.put("item_price", String.valueOf(Double.parseDouble(btm.getDbbaseqty()) * Double.parseDouble(btm.getDbitemprice())));

                } catch (Exception ignored) {

                }

                Log.e("TAG", itemobj.toString());
                jsonArray.put(itemobj);

            }

            JSONObject itemsObj = new JSONObject();
            itemsObj.put("items", jsonArray);

            // After a JSONException this line is skipped and the method returns the empty string.
            jsonStr = itemsObj.toString();
            Log.e("TAG", "jsonString: " + jsonStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonStr;
    }

    /**
     * An inner class, so its handlers can call the activity's refreshTable and use its shared data
     * source and dialog fields.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHoler> {

        private String TAG = "CartAdapter";
        String userid, itemid, url1, pr_id, product_id, cart_item, product_qty, device_Id, product_price;
        Context mContext;
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        private ArrayList<BeanCartDB> plist;
        private ArrayList<BeanCartDB> listcat = new ArrayList<>();

        public CartAdapter(Context mContext, ArrayList<BeanCartDB> plist) {
            this.mContext = mContext;
            // Keeps a reference to the caller's list; refreshTable replaces the whole adapter
            // instead of changing this list.
            this.plist = plist;
        }

        @Override
        public CartAdapter.ViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_cart, viewGroup, false);
            CartAdapter.ViewHoler viewHolder = new CartAdapter.ViewHoler(view);
            return viewHolder;


        }

        @Override
        public void onBindViewHolder(CartAdapter.ViewHoler holder, int position) {
            final BeanCartDB model = plist.get(position);
            holder.cartitemname.setText("" + model.getDbitemname());
            // The text in tv_qty_no is what the plus and minus handlers read back and change.
            holder.cartitembaseqty.setText(model.getDbbaseqty());
            holder.tv_qty_no.setText(model.getDbbaseqty());
            // TextUtils.isEmpty treats null and empty alike, so rows with no stored instruction
            // hide the label.
            if (TextUtils.isEmpty(model.getDbextra2())) {
                holder.tvInstrucation.setVisibility(View.GONE);
            } else {
                holder.tvInstrucation.setText(model.getDbextra2().trim());
                holder.tvInstrucation.setVisibility(View.VISIBLE);
            }
            // The stored image value is appended to Constants.IMG_PATH to form the load path.
            Glide.with(mContext)
                    .load(Constants.IMG_PATH + model.getDbitemimage()).
                    into(holder.itemimage);

            // The line price is qty × unit price, e.g. 2 × 75 shows "150.0"; if either value fails
            // to parse, the raw unit price is shown instead.
            try {
                double qty = Double.parseDouble(model.getDbbaseqty());
                double prc = Double.parseDouble(model.getDbitemprice());
                double ttlprc = qty * prc;
                Log.e(TAG, "ttlprc  " + ttlprc);
                holder.cartitemprice.setText("" + ttlprc);
            } catch (Exception e) {
                Log.e(TAG, "Exception0 " + e);
                e.printStackTrace();
                holder.cartitemprice.setText("" + model.getDbitemprice());
            }

            holder.imageplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the shown quantity rather than the model, then saves the new value
                    // through updateFilterCart together with the row's unit price.
                    String s = holder.tv_qty_no.getText().toString().trim();

                    try {
                        // parseInt accepts whole numbers only: a quantity such as "1.5" throws, is
                        // logged, and nothing is saved.
                        int qty22 = Integer.parseInt(s);
                        qty22++;
                        holder.tv_qty_no.setText(String.valueOf(qty22));

                        // Reopens the data source only when the field is null.
                        if (gcmMessageDataSource == null) {
                            gcmMessageDataSource = new GcmMessageDataSource(mContext);
                            gcmMessageDataSource.open();
                        }

                        gcmMessageDataSource.updateFilterCart(model.getDbautoid(), holder.tv_qty_no.getText().toString(),
                                model.getDbitemprice(), PrefManager.getPref(CartActivity.this, PrefManager.PREF_TABLENAME));
                        // Rebuilds the adapter, so the row and the total show the saved quantity.
                        refreshTable();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception000 " + e);
                        e.printStackTrace();
                    }
                }
            });

            holder.imageminus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String s = holder.tv_qty_no.getText().toString().trim();

                    try {
                        int qty22 = Integer.parseInt(s);
                        // The quantity never goes below 1 here; at 1 the tap does nothing, and a
                        // row is removed only through the delete icon.
                        if (qty22 >= 2) {
                            qty22--;
                            holder.tv_qty_no.setText(String.valueOf(qty22));
                            gcmMessageDataSource.updateFilterCart(model.getDbautoid(), holder.tv_qty_no.getText().toString(),
                                    model.getDbitemprice(), PrefManager.getPref(CartActivity.this, PrefManager.PREF_TABLENAME));
                            refreshTable();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.imagedelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rows are deleted by their database auto id, not by list position.
                    int itmauto = model.getDbautoid();

                    gcmMessageDataSource.deletemsgCart(itmauto);
                    refreshTable();

                }
            });

            holder.imageInstrucation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogInstrucation(model);
                }
            });

        }

        /**
         * Builds a dialog that only its own buttons close, lists stored instructions in a spinner,
         * and saves the text box to this cart row.
         */
        private void dialogInstrucation(BeanCartDB model) {
            final Dialog dialogInstrucationDetails = new Dialog(mContext);
            dialogInstrucationDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogInstrucationDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogInstrucationDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.dialog_instrucationcart, null);
            dialogInstrucationDetails.setContentView(dialogView);
            // Not cancelable, so back presses and outside taps are ignored and Cancel or Submit
            // has to close it.
            dialogInstrucationDetails.setCancelable(false);
            dialogInstrucationDetails.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogInstrucationDetails.show();


            final Button btnSubmit = dialogInstrucationDetails.findViewById(R.id.btnSubmit);
            final Button btnCancel = dialogInstrucationDetails.findViewById(R.id.btnCancel);

            // et_name must be assigned before the spinner adapter is set and the selection is made
            // below, because the spinner's selection listener writes into it.
            et_name = dialogInstrucationDetails.findViewById(R.id.et_name);

            Spinner spinner_instrucation = dialogInstrucationDetails.findViewById(R.id.spinner_instrucation);

            try {
                // The shared list is rebuilt for each dialog, so returnIndex and the spinner see
                // the same rows.
                listinstrucation.clear();

                BeanInstrucation beanInstrucation = new BeanInstrucation();
                beanInstrucation.setDbautoid(0);
                // This label must match the text tested in the selection listener, ignoring case;
                // otherwise selecting the placeholder would copy it into et_name.
                beanInstrucation.setDb_i_name("Select Instrucation");
                listinstrucation.add(beanInstrucation);

                // If this query throws, the catch below skips the spinner setup and the
                // preselection; the text box and the buttons still work.
                listinstrucation.addAll(gcmMessageDataSource.getInstrucation());

                Log.e(TAG, "listinstrucation  " + listinstrucation.size());
                if (listinstrucation.size() > 0) {
                    InstrucationAdapter stadapter = new InstrucationAdapter(mContext, R.layout.spinner, listinstrucation);
                    spinner_instrucation.setAdapter(stadapter);
                    spinner_instrucation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Selecting a real instruction copies its name, plus a trailing
                            // newline, into et_name; this is how the spinner fills the text box. It
                            // runs when the selection changes, including the preselection below,
                            // and not each time the spinner is drawn, so a note typed after it
                            // stays. The placeholder row leaves et_name untouched.
                            String name = ((BeanInstrucation) parent.getItemAtPosition(position)).getDb_i_name();
                            if (!name.equalsIgnoreCase("Select Instrucation")) {
                                et_name.setText(name + "\n");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }

                // Preselect the instruction already stored for this item
                try {
                    // returnIndex falls back to 0, the placeholder, when no name matches; a null
                    // stored instruction throws inside returnIndex and is swallowed here, leaving
                    // the spinner on its first row.
                    int index=returnIndex(model.getDbextra2());
                    spinner_instrucation.setSelection(index);
                }catch (Exception ignored){

                }
            }catch (Exception e){
                Log.e(TAG, "Exception  "+e);
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogInstrucationDetails.dismiss();
                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Saves et_name exactly as typed, including the newline the selection
                        // listener may have appended. The cart row trims it for display.
                        gcmMessageDataSource.updateCartInstrucation(model.getDbautoid(),
                                et_name.getText().toString(), PrefManager.getPref(CartActivity.this, PrefManager.PREF_TABLENAME));
                        // The refresh reloads the saved instruction into the cart row.
                        refreshTable();

                    dialogInstrucationDetails.dismiss();
                }
            });
        }

        /**
         * Finds the first spinner row whose name equals the stored instruction after both are
         * trimmed, ignoring case. Example: stored "No onion\n" trims to "No onion" and matches a
         * row named "no onion" at index 2, so 2 is returned; with no match the result stays 0.
         */
        private int returnIndex(String val){
            int index=0;
            for (int i=0;i<listinstrucation.size();i++){
                if (val.trim().equalsIgnoreCase(listinstrucation.get(i).getDb_i_name().trim())){
                    index=i;
                    break;
                }
            }
            return index ;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return plist != null ? plist.size() : 0;
        }

        /**
         * Holds each row's views, looked up once per inflated row layout.
         */
        public class ViewHoler extends RecyclerView.ViewHolder {
            ImageView itemimage, imagedelete, imageminus, imageplus, imageInstrucation;
            TextView cartitemname, cartitembaseqty, cartitemprice, tvInstrucation, tv_qty_no;

            public ViewHoler(View itemView) {
                super(itemView);
                itemimage = itemView.findViewById(R.id.itemimage);
                imagedelete = itemView.findViewById(R.id.imagedelete);
                cartitemname = itemView.findViewById(R.id.cartitemname);
                cartitembaseqty = itemView.findViewById(R.id.cartitembaseqty);
                cartitemprice = itemView.findViewById(R.id.cartitemprice);
                tvInstrucation = itemView.findViewById(R.id.tvInstrucation);
                tv_qty_no = itemView.findViewById(R.id.tv_qty_no);
                imageminus = itemView.findViewById(R.id.imageminus);
                imageplus = itemView.findViewById(R.id.imageplus);
                imageInstrucation = itemView.findViewById(R.id.imageInstrucation);
            }
        }

        /**
         * The closed spinner and its dropdown are drawn differently: getView reuses the parent's
         * TextView, while dropdown rows come from getCustomView.
         */
        public class InstrucationAdapter extends ArrayAdapter<BeanInstrucation> {

            private List<BeanInstrucation> data;
            private Context activity;
            LayoutInflater inflater;

            public InstrucationAdapter(Context applicationContext, int simple_spinner_item, List<BeanInstrucation> list) {
                // The same list goes to the parent and into data, so both read the
                // placeholder-first list.
                super(applicationContext, simple_spinner_item, list);
                this.activity = applicationContext;
                this.data = list;
                this.inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, convertView, parent);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast needs the row layout's root to be a TextView; the name is shown
                // untrimmed, in black, with 5 px of top and bottom padding.
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setPadding(0, 5, 0, 5);
                v.setTextColor(Color.parseColor("#000000"));
                v.setText("" + data.get(position).getDb_i_name());

                return v;
            }

            public View getCustomView(final int position, View convertView, ViewGroup parent) {
                // Inflates a fresh row on every call without reusing convertView, and shows the
                // name trimmed in spinnerTarget.
                View row = inflater.inflate(R.layout.spinner, parent, false);
                String tempValues = data.get(position).getDb_i_name();
                TextView label = row.findViewById(R.id.spinnerTarget);
                label.setText(tempValues.trim());
                return row;
            }
        }

    }
}
