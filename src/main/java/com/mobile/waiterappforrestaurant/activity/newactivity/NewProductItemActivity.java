/*
 * Lists the items of one category and lets the waiter pick a quantity and add each item to the
 * cart of the current table. The category arrives as a serialized CatModel under the "category"
 * extra, and its name becomes the toolbar title. getItems then loads that category's items into
 * the inner ItemAdapter. Each row has plus and minus buttons that change a quantity kept only in
 * the row's text view, and a cart button that reads the table's cart through the shared data
 * source and saves the item only when it is not already there. The data source is opened in
 * initComponent and closed in onDestroy.
 */
package com.mobile.waiterappforrestaurant.activity.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.newmodel.CatModel;
import com.mobile.waiterappforrestaurant.model.newmodel.ItemModel;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class NewProductItemActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "NewProductItemActivity";

    private ArrayList<ItemModel> itemList = new ArrayList<>();
    private TextView textViewToolBarTitle;
    private Toolbar toolbar;

    private RecyclerView rv_category;
    private ImageView imgToolBarBack;
    private ItemAdapter ItemAdapter;
    private GcmMessageDataSource gcmMessageDataSource;
    /**
     * Set from the launching intent; its name is used for the title and its id selects the items.
     */
    CatModel categoryModel;
    /**
     * Cart rows for the current table; the cart click handler replaces this list on each tap.
     */
    private List<BeanCartDB> listcat = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemmanagement);
        initComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the source opened in initComponent.
        gcmMessageDataSource.close();
    }

    private void initComponent() {


        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        // A failed read of the extra is ignored, but the title and getItems then read
        // categoryModel, so the caller must supply a CatModel under "category".
        try {
            Intent intent = getIntent();
            categoryModel = (CatModel) intent.getSerializableExtra("category");
        } catch (Exception ex) {

        }
        toolbar = findViewById(R.id.toolbar);
        textViewToolBarTitle = findViewById(R.id.textViewToolBarTitle);
        textViewToolBarTitle.setText(categoryModel.getCatname());
        setSupportActionBar(toolbar);

        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        rv_category = findViewById(R.id.rv_instrucation);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);

        imgToolBarBack.setOnClickListener(this);


        // Called last because it needs both categoryModel and rv_category to be set.
        getItems();
    }


    private void getItems() {

        itemList.clear();
        // Only items whose category id matches the passed category are loaded.
        itemList = gcmMessageDataSource.getItemsFromCategory(categoryModel.getCatid());

        Log.e("TAG", "itemList  " + itemList.size());
        // With no items the user only sees a toast, and no adapter is set on the list.
        if (itemList.size() <= 0) {
            Toast.makeText(this, "Items not available", Toast.LENGTH_SHORT).show();

        } else {
            ItemAdapter = new ItemAdapter(NewProductItemActivity.this, itemList);
            rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext()));
            rv_category.setAdapter(ItemAdapter);

        }
    }

    @Override
    public void onClick(View v) {
        if (v == imgToolBarBack) {
            finish();
        }
    }


    /**
     * Inner non-static class, so it reaches the activity's gcmMessageDataSource, listcat and
     * getString directly.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.CustomViewHolder> {

        private String TAG = "ItemAdapter";
        private List<ItemModel> itemList;
        private Context mContext;

        /**
         * The activity serves as the context, and the given list is kept as is, not copied.
         */
        public ItemAdapter(FragmentActivity addNewBookingActivity, List<ItemModel> itemList) {
            this.mContext = addNewBookingActivity;
            this.itemList = itemList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item, null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {


            // Final so that the click listeners below act on the item bound to this row.
            final ItemModel model = itemList.get(i);
            customViewHolder.tv_itemname.setText(model.getItemname());
            customViewHolder.tv_catname.setText(model.getCatname());
            customViewHolder.tv_itemprice.setText(getString(R.string.currency) + " " + model.getItemprice());
            // A recycled row starts again at 1, not at the quantity chosen for its earlier item.
            customViewHolder.tv_qty_no.setText("1");


            // Parses the current quantity text and adds one, for example "3" becomes "4"; there is
            // no upper limit.
            customViewHolder.imageplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String qty = customViewHolder.tv_qty_no.getText().toString().trim();
                    try {
                        int qty2 = Integer.parseInt(qty);

                        qty2 = qty2 + 1;
                        customViewHolder.tv_qty_no.setText(String.valueOf(qty2));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            // Lowers the quantity only from 2 or more, so it never drops below 1: "2" becomes "1",
            // and "1" stays "1".
            customViewHolder.imageminus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String qty = customViewHolder.tv_qty_no.getText().toString().trim();
                    try {
                        int qty2 = Integer.parseInt(qty);

                        if (qty2 >= 2) {
                            qty2 = qty2 - 1;
                            customViewHolder.tv_qty_no.setText(String.valueOf(qty2));
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            // Adds the item to the current table's cart unless it is already there.
            customViewHolder.cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        listcat.clear();
                        // The table name saved in PrefManager selects which cart rows are read.
                        listcat = gcmMessageDataSource.getCart(PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME));

                        int count = 0;
                        // Counts cart rows with this item's id, comparing the id as a string
                        // against the trimmed stored id without regard to case, so item 12 matches
                        // a stored " 12".
                        for (int i = 0; i < listcat.size(); i++) {

                            BeanCartDB bcdb = listcat.get(i);

                            String itmid = bcdb.getDbitem_id().trim();
                            if (String.valueOf(model.getItemid()).equalsIgnoreCase(itmid)) {

                                count++;
                            }
                        }
                        // Any match refuses the add, and the quantity already in the cart is left
                        // unchanged.
                        if (count > 0) {

                            Toast.makeText(mContext, "Item allready in the Cart.", Toast.LENGTH_SHORT).show();
                        } else {

                            // Saves the item's id, name, image, price and category id, the row's
                            // current quantity text and the table name, with the remaining
                            // arguments fixed as "" or "1".
                            gcmMessageDataSource.saveCart(String.valueOf(model.getItemid()), model.getItemname().trim(), "", model.getItemimage().trim(), model.getItemprice(), "", "1", customViewHolder.tv_qty_no.getText().toString().trim(), String.valueOf(model.getCatid()).trim(), "1", PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME), "", "", "");
                            Toast.makeText(mContext, "Item added in the Cart successfully.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return (null != itemList ? itemList.size() : 0);
        }


        /**
         * Caches the row views so onBindViewHolder does not repeat the lookups.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_itemname, tv_catname, tv_itemprice, tv_qty_no;
            ImageView product_image, cart, imageminus, imageplus;


            public CustomViewHolder(View view) {
                super(view);
                this.tv_itemname = view.findViewById(R.id.tv_itemname);
                this.tv_catname = view.findViewById(R.id.tv_catname);
                this.tv_itemprice = view.findViewById(R.id.tv_itemprice);
                this.tv_qty_no = view.findViewById(R.id.tv_qty_no);
                this.cart = view.findViewById(R.id.ivcart);
                this.imageminus = view.findViewById(R.id.imageminus);
                this.imageplus = view.findViewById(R.id.imageplus);
            }
        }

    }
}
