/*
 * Lets staff add, rename and delete category names kept in a local database, shown as a vertical
 * list. initComponent opens one GcmMessageDataSource, onDestroy closes it, and every change goes
 * through it. The toolbar menu opens an add dialog; each row's edit icon opens the same layout
 * prefilled for renaming, and its delete icon removes the row at once. After each add, update or
 * delete, getCategory rereads all categories and rebuilds the list, so the screen shows the rows
 * the database returned last. The inner adapter binds CatModel names to rows and calls back into
 * the activity's dialog methods.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.newmodel.CatModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryManagementActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_category;
    private CategoryAdapter categoryAdapter;
    /**
     * Opened in initComponent and closed in onDestroy; every read and write on this screen goes
     * through it.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    private Toolbar toolbar;
    /**
     * Starts as an empty list so the first clear in getCategory has an object to act on;
     * getCategory then swaps in each list the data source returns.
     */
    private ArrayList<CatModel> categoryList = new ArrayList<CatModel>();
    private ImageView imgToolBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorymanagement);
        initComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gcmMessageDataSource.close();
    }

    private void initComponent() {
        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the item inflated in onCreateOptionsMenu appears in
        // it.
        setSupportActionBar(toolbar);

        // Opens a data source only when none is held, so onDestroy closes the one that was opened.
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }

        rv_category = findViewById(R.id.rv_instrucation);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);
        imgToolBarBack.setOnClickListener(this);
        getCategory();
    }

    /**
     * Replaces the list with a fresh database read and builds a new adapter over it. When the read
     * returns no rows, a toast appears and the adapter already set stays in place, told that its
     * emptied list has no rows.
     */
    private void getCategory() {
        // Clearing first matters because the current adapter holds this same list object. When the
        // next read is empty, the cleared list is what it shows, so deleting the last category
        // leaves no stale row.
        categoryList.clear();
        categoryList = gcmMessageDataSource.getCategory();
        Log.e("TAG", "categoryList  " + categoryList.size());
        if (categoryList.size() <= 0) {
            Toast.makeText(CategoryManagementActivity.this, "Category not available", Toast.LENGTH_SHORT).show();
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        } else {
            categoryAdapter = new CategoryAdapter(CategoryManagementActivity.this, categoryList);
            // A fresh layout manager and adapter are set on each non-empty read, so the list
            // returns to the top after every change.
            rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext()));
            rv_category.setAdapter(categoryAdapter);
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
        // Only the instruction item is handled: it opens the add dialog and returns true to mark
        // the click consumed, while any other item goes to the superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.instruction:
                dialogAddDetails();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void dialogAddDetails() {
        final Dialog dialogCategoryDetails = new Dialog(CategoryManagementActivity.this);
        // Dims the activity behind the dialog; with the transparent background set below, only the
        // inflated layout's own drawing shows.
        dialogCategoryDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must come before setContentView, since a window feature can't be requested once content
        // has been added.
        dialogCategoryDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCategoryDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_category, null);
        dialogCategoryDetails.setContentView(dialogView);
        // Back presses and outside touches don't close it; only Cancel or a valid Submit dismisses
        // the dialog.
        dialogCategoryDetails.setCancelable(false);
        // Full screen width, with the height fitted to the layout's content.
        dialogCategoryDetails.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogCategoryDetails.show();

        final Button btnSubmit = dialogCategoryDetails.findViewById(R.id.btnSubmit);
        final Button btnCancel = dialogCategoryDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogCategoryDetails.findViewById(R.id.et_name);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCategoryDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only a zero-length name, so a single space is accepted
                // and stored as a category.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(CategoryManagementActivity.this, "Enter Category", Toast.LENGTH_SHORT).show();
                } else {

                    // Stores the typed name with the fixed second value "NA".
                    gcmMessageDataSource.addCategory(et_name.getText().toString(), "NA");
                    Toast.makeText(CategoryManagementActivity.this, "Category added.", Toast.LENGTH_SHORT).show();

                    dialogCategoryDetails.dismiss();
                    // Reloads so the new category appears in the list.
                    getCategory();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == imgToolBarBack) {
            finish();
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CustomViewHolder> {
        private List<CatModel> categoryList;
        private String TAG = "CategoryAdapter";
        private Context mContext;

        /**
         * Takes the list by reference. getCategory builds a new adapter for a non-empty read, and
         * notifies this one when the read is empty.
         */
        public CategoryAdapter(FragmentActivity context, List<CatModel> categoryList) {
            this.mContext = context;
            this.categoryList = categoryList;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_instrucation;
            private ImageView ivEdit, ivDelete;

            public CustomViewHolder(View itemView) {
                super(itemView);
                ivEdit = itemView.findViewById(R.id.ivEdit);
                ivDelete = itemView.findViewById(R.id.ivDelete);
                tv_instrucation = itemView.findViewById(R.id.tv_instrucation);


            }
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_categorymanagement, null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
            // The model is captured per bind, so the listeners below act on the item now at
            // position i, even when a recycled holder last showed another item.
            final CatModel model = categoryList.get(i);
            Log.e(TAG, "getCatname  " + model.getCatname());

            customViewHolder.tv_instrucation.setText(model.getCatname());

            customViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletes by the row's catid at once; no confirmation is asked.
                    dialogDelete(model.getCatid());
                }
            });
            customViewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id and current name so the dialog opens prefilled.
                    dialogUpdateDetails(model.getCatid(), model.getCatname());
                }
            });

        }
        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (null != categoryList ? categoryList.size() : 0);
        }
    }
    /**
     * Removes the category whose id is dbautoid, then reloads. If it was the last one, getCategory
     * shows the "not available" toast and the emptied list shows no rows.
     */
    private void dialogDelete(int dbautoid){
        gcmMessageDataSource.deleteCategory(dbautoid);
        Toast.makeText(CategoryManagementActivity.this, "Category delete successfully.", Toast.LENGTH_SHORT).show();
        getCategory();
    }
    /**
     * Reuses the add dialog layout for renaming: the field starts with val, the button reads
     * Update, and Submit writes the new name to row dbautoid before reloading.
     */
    private void dialogUpdateDetails(final int dbautoid,String val) {

        final Dialog dialogCategoryDetails = new Dialog(CategoryManagementActivity.this);
        dialogCategoryDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCategoryDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCategoryDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_category, null);
        dialogCategoryDetails.setContentView(dialogView);
        dialogCategoryDetails.setCancelable(false);
        dialogCategoryDetails.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogCategoryDetails.show();

        final Button btnSubmit = dialogCategoryDetails.findViewById(R.id.btnSubmit);
        final Button btnCancel = dialogCategoryDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogCategoryDetails.findViewById(R.id.et_name);
        et_name.setText(val);
        btnSubmit.setText("Update");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCategoryDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same zero-length check as when adding, so clearing the field and pressing Update
                // keeps the dialog open with a toast.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(CategoryManagementActivity.this, "Enter category", Toast.LENGTH_SHORT).show();
                } else {
                    gcmMessageDataSource.updateCategory(dbautoid, et_name.getText().toString());
                    Toast.makeText(CategoryManagementActivity.this, "Category update successfully.", Toast.LENGTH_SHORT).show();
                    dialogCategoryDetails.dismiss();
                    getCategory();
                }
            }
        });
    }
}
