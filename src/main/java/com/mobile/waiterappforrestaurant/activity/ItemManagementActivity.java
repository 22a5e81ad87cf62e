/*
 * Lists the menu items stored in the local database through GcmMessageDataSource, and lets the
 * user add, edit and delete them. onCreate calls initComponent, which opens the data source and
 * calls getItems; getItems reloads itemList and binds an ItemAdapter to the RecyclerView. The
 * options menu opens the add dialog, and each row's icons either delete the item at once or open
 * the update dialog; every write ends by calling getItems again. Both dialogs share categoryList,
 * which is refilled each time with a placeholder at position 0 followed by the database
 * categories, so a spinner position is a direct index into it.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.CategoryModel;
import com.mobile.waiterappforrestaurant.model.newmodel.CatModel;
import com.mobile.waiterappforrestaurant.model.newmodel.ItemModel;

import java.util.ArrayList;
import java.util.List;

public class ItemManagementActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "ItemManagementActivity";

    // Member Variable
    private ArrayList<CategoryModel> categoryCallerList;
    /**
     * Opened once in initComponent and closed in onDestroy; every read and write in this activity
     * goes through this one instance.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    private Toolbar toolbar;
    private RecyclerView rv_category;
    private ImageView imgToolBarBack;

    /**
     * Reassigned by each getItems call; the adapter keeps whichever list object it was built with.
     */
    private ArrayList<ItemModel> itemList = new ArrayList<>();
    /**
     * Shared by both dialogs and by returnIndex; after a dialog fills it, index 0 is the
     * placeholder with catid 0 and the database categories follow from index 1.
     */
    private ArrayList<CatModel> categoryList = new ArrayList<>();


    /**
     * Stays null until the first read that returns rows.
     */
    private ItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemmanagement);
        initComponent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gcmMessageDataSource.close();
    }

    private void initComponent() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The data source must be open before getItems runs at the end of this method.
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }

        rv_category = findViewById(R.id.rv_instrucation);
        imgToolBarBack =  findViewById(R.id.imgToolBarBack);
        imgToolBarBack.setOnClickListener(this);

        getItems();
    }

    /**
     * Replaces itemList with a fresh read. When the read is empty, a toast is shown and the
     * adapter is not replaced, but told that its emptied list has no rows.
     */
    private void getItems() {
        // The current adapter still holds this same list object, so clearing it here is what
        // leaves that adapter with no rows when the new read comes back empty.
        itemList.clear();

        itemList = gcmMessageDataSource.getItems();


        Log.e("TAG", "itemList  " + itemList.size());
        /*----check the set-binded list found or not-----*/
        if (itemList.size() <= 0) {
            Toast.makeText(this, "Items not available", Toast.LENGTH_SHORT).show();
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
        } else {
            // A new adapter and layout manager are attached on each non-empty read rather than
            // refreshing the old adapter, because itemList now points at a different list.
            itemAdapter = new ItemAdapter(this, itemList);
            rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext()));
            rv_category.setAdapter(itemAdapter);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_instrucation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Handle item selection
        switch (id) {
            // The only menu entry handled here opens the add dialog; other ids go to the
            // superclass.
            case R.id.instruction:
                dialogAddDetails();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Searches linearly and compares trimmed names case-insensitively, e.g. " drinks" against
     * [Select Category, Starters, Drinks] returns 2. A name that isn't found returns 0, the
     * placeholder position, so the spinner shows "Select Category". A null val throws, which
     * dialogUpdateDetails catches.
     */
    private int returnIndex(String val) {
        int index = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            if (val.trim().equalsIgnoreCase(categoryList.get(i).getCatname().trim())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back image is registered with this listener.
        if (view == imgToolBarBack) {
            finish();
        }
    }

    /**
     * Binds each ItemModel to a row showing name, category and price, with edit and delete icons
     * that call back into the activity's methods.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.CustomViewHolder> {
        private List<ItemModel> itemList;
        private Context mContext;
        private String TAG = "ItemAdapter";


        /**
         * Keeps the list reference it is given, so changes made to that list object through
         * itemList are visible to this adapter.
         */
        public ItemAdapter(FragmentActivity context, List<ItemModel> feedItemList) {
            this.mContext = context;
            this.itemList = feedItemList;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_itemmanagement, null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
            //Setting text view title
            final ItemModel model = itemList.get(i);

            customViewHolder.tv_itemname.setText(model.getItemname());
            customViewHolder.tv_catname.setText(model.getCatname());
            // The price is shown after the currency string resource and a space, e.g. a price
            // "120" shows as the currency text, a space, then 120.
            customViewHolder.tv_itemprice.setText(getString(R.string.currency) + " " + model.getItemprice());

            // Listeners are set again on every bind so a recycled holder acts on the item it now
            // shows, captured in the final model.
            customViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by item id at once; no confirmation is asked.
                    dialogDelete(model.getItemid());
                }
            });

            customViewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogUpdateDetails(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list so the RecyclerView sees zero rows.
            return (null != itemList ? itemList.size() : 0);
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivEdit;
            private ImageView ivDelete;
            private TextView tv_itemname;
            private TextView tv_catname;
            private TextView tv_itemprice;

            public CustomViewHolder(View view) {
                super(view);
                ivEdit = view.findViewById(R.id.ivEdit);
                ivDelete = view.findViewById(R.id.ivDelete);
                tv_itemname = view.findViewById(R.id.tv_itemname);
                tv_catname = view.findViewById(R.id.tv_catname);
                tv_itemprice = view.findViewById(R.id.tv_itemprice);
            }
        }
    }


    /**
     * Removes the row with this id, then reloads so the list and adapter reflect the database.
     */
    private void dialogDelete(final int dbautoid) {
        gcmMessageDataSource.deleteItem(dbautoid);
        Toast.makeText(this, "Item delete successfully.", Toast.LENGTH_SHORT).show();

        getItems();
    }

    private void dialogAddDetails() {
        final Dialog dialogItemDetails = new Dialog(this);
        // Setting flags, the title feature and the background all happen before setContentView and
        // show, because requestWindowFeature must be called before content is added.
        dialogItemDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogItemDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogItemDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_additems, null);
        dialogItemDetails.setContentView(dialogView);
        // Back presses and outside taps don't close the dialog; only Cancel or a successful Submit
        // does.
        dialogItemDetails.setCancelable(false);
        // The width is set after the content, stretching the dialog to full screen width with its
        // height following its content.
        dialogItemDetails.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogItemDetails.show();

        // Views are looked up after show so the dialog's content is in place.
        Button btnSubmit = dialogItemDetails.findViewById(R.id.btnSubmit);
        Button btnCancel = dialogItemDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogItemDetails.findViewById(R.id.et_name);
        final EditText et_itemprice = dialogItemDetails.findViewById(R.id.et_itemprice);
        final Spinner spinner_category = dialogItemDetails.findViewById(R.id.spinner_instrucation);

        try {
            // The placeholder goes first with catid 0 so that position 0 can be rejected on
            // submit.
            categoryList.clear();
            CatModel model = new CatModel();
            model.setCatid(0);
            model.setCatname("Select Category");
            categoryList.add(model);
            categoryList.addAll(gcmMessageDataSource.getCategory());

            Log.e(TAG, "categoryList  " + categoryList.size());

            // The check always passes because the placeholder was added; if reading categories
            // throws, the catch skips setting the adapter.
            if (categoryList.size() > 0) {
                CategoryAdapter stadapter = new CategoryAdapter(this, R.layout.spinner, categoryList);
                spinner_category.setAdapter(stadapter);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception  " + e);
        }


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogItemDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order name, category, price, and the first empty one stops
                // the submit with a toast.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(ItemManagementActivity.this, "Enter item name", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The spinner's adapter was built on categoryList, so this position indexes it
                // directly.
                int index = spinner_category.getSelectedItemPosition();

                // Read before the index check; at position 0 it is the placeholder name, but the
                // method returns before using it.
                String catname = categoryList.get(index).getCatname();


                if (index == 0) {
                    Toast.makeText(ItemManagementActivity.this, "Select category", Toast.LENGTH_SHORT).show();
                    return;
                }

                int catid = categoryList.get(index).getCatid();


                if (TextUtils.isEmpty(et_itemprice.getText().toString())) {
                    Toast.makeText(ItemManagementActivity.this, "Enter item price", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The third argument is passed as the fixed string "NA"; category id and name come
                // from the chosen spinner entry.
                gcmMessageDataSource.addItems(et_name.getText().toString(),
                        et_itemprice.getText().toString(),
                        "NA",
                        catid, catname);

                Toast.makeText(ItemManagementActivity.this, "Category added.", Toast.LENGTH_SHORT).show();

                dialogItemDetails.dismiss();
                // Reloads after dismissing so the new item appears in the list.
                getItems();

            }
        });
    }


    /**
     * Reuses the add dialog layout, pre-fills name, price and category from the tapped item, and
     * saves by that item's id instead of inserting.
     */
    private void dialogUpdateDetails(final ItemModel model) {
        final Dialog dialogItemDetails = new Dialog(this);
        dialogItemDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogItemDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogItemDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_additems, null);
        dialogItemDetails.setContentView(dialogView);
        dialogItemDetails.setCancelable(false);
        dialogItemDetails.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogItemDetails.show();

        Button btnSubmit = dialogItemDetails.findViewById(R.id.btnSubmit);
        Button btnCancel = dialogItemDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogItemDetails.findViewById(R.id.et_name);
        final EditText et_itemprice = dialogItemDetails.findViewById(R.id.et_itemprice);
        final Spinner spinner_category = dialogItemDetails.findViewById(R.id.spinner_instrucation);

        // set item data
        et_name.setText(model.getItemname());
        et_itemprice.setText(model.getItemprice());

        // The same layout as the add dialog, so only the button label marks this as an update.
        btnSubmit.setText("Update");

        try {

            categoryList.clear();
            CatModel catModel = new CatModel();
            catModel.setCatid(0);
            catModel.setCatname("Select Category");
            categoryList.add(catModel);
            categoryList.addAll(gcmMessageDataSource.getCategory());

            Log.e(TAG, "categoryList  " + categoryList.size());

            if (categoryList.size() > 0) {
                CategoryAdapter stadapter = new CategoryAdapter(this, R.layout.spinner, categoryList);
                spinner_category.setAdapter(stadapter);
            }

            try {
                // Selects the item's saved category by name; if the name is missing from the list
                // the selection falls to the placeholder at 0.
                int index = returnIndex(model.getCatname());
                spinner_category.setSelection(index);
            } catch (Exception e) {
                // keep the default selection
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception  " + e);
        }


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogItemDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    // Same order of checks as the add dialog: name, category, price.
                    Toast.makeText(ItemManagementActivity.this, "Enter category", Toast.LENGTH_SHORT).show();
                    return;
                }
                int index = spinner_category.getSelectedItemPosition();
                String catname = categoryList.get(index).getCatname();
                if (index == 0) {
                    Toast.makeText(ItemManagementActivity.this, "Select category", Toast.LENGTH_SHORT).show();
                    return;
                }
                int catid = categoryList.get(index).getCatid();


                if (TextUtils.isEmpty(et_itemprice.getText().toString())) {
                    Toast.makeText(ItemManagementActivity.this, "Enter item price", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The original item id identifies the row; category, name and price all take the
                // dialog's current values.
                gcmMessageDataSource.updateItem(model.getItemid(),
                        catid, catname, et_name.getText().toString(), et_itemprice.getText().toString());

                Toast.makeText(ItemManagementActivity.this, "Category update successfully.", Toast.LENGTH_SHORT).show();

                dialogItemDetails.dismiss();
                // Reloads so the edited values show in the list.
                getItems();
            }
        });
    }

    /**
     * Supplies category names to the spinner, with separate code for the closed view and for the
     * drop-down rows.
     */
    public class CategoryAdapter extends ArrayAdapter<CatModel> {
        // Your sent context
        private Context activity;
        private List<CatModel> data;
        LayoutInflater inflater;

        public CategoryAdapter(Context context, int textViewResourceId, List<CatModel> values) {
            // With only a layout id given, ArrayAdapter expects that layout's root to be a
            // TextView, which the cast in getView relies on.
            super(context, textViewResourceId, values);
            activity = context;
            data = values;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses ArrayAdapter's view and overrides its text, so the closed spinner shows the
            // category name with black text and small vertical padding.
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setPadding(0, 5, 0, 5);
            v.setTextColor(Color.parseColor("#000000"));
            v.setText("" + data.get(position).getCatname());
            return v;
        }

        // Builds a drop-down row showing the category name
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so drop-down rows
            // are never recycled.
            View row = inflater.inflate(R.layout.spinner, parent, false);
            String tempValues = data.get(position).getCatname();
            TextView label = row.findViewById(R.id.spinnerTarget);
            // Unlike getView, the drop-down label trims the category name.
            label.setText(tempValues.trim());
            return row;
        }
    }

}
