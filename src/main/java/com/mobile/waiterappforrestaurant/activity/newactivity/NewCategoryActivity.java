/*
 * Shows the restaurant's stored categories as a two-column grid, or a no-data message when there
 * are none. onCreate lays out the screen, then initComponent opens the local data source, finds
 * the views and calls getCategory, which reads the categories and switches between the message and
 * the grid. The data source stays open for the activity's lifetime and is closed in onDestroy. The
 * toolbar back image finishes the activity.
 */
package com.mobile.waiterappforrestaurant.activity.newactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.adapter.NewCategoryAdapter;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.newmodel.CatModel;

import java.util.ArrayList;

public class NewCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened once in initComponent, read by getCategory and closed in onDestroy.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    private ArrayList<CatModel> categoryList = new ArrayList<>();
    private RecyclerView rv_categoryList;
    private ImageView imgToolBarBack;
    private NewCategoryAdapter categoryAdapter;
    private TextView tv_nodata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the connection opened in initComponent, so it depends on onCreate having
        // reached that call.
        gcmMessageDataSource.close();
    }


    private void initComponent() {

        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        rv_categoryList = findViewById(R.id.rv_category);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);
        tv_nodata = findViewById(R.id.tv_nodata);

        imgToolBarBack.setOnClickListener(this);
        // getCategory runs after the view lookups because it changes the visibility of tv_nodata
        // and rv_categoryList.
        getCategory();
    }

    private void getCategory() {

        categoryList.clear();
        // The field now points to the list the data source returned, and that list is the one
        // handed to the adapter.
        categoryList = gcmMessageDataSource.getCategory();

        Log.e("TAG", "categoryList  " + categoryList.size());
        // With 0 categories only the message is visible; with 1 or more the message is hidden and
        // the grid is filled.
        if (categoryList.size() <= 0) {

            tv_nodata.setVisibility(View.VISIBLE);
            rv_categoryList.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            rv_categoryList.setVisibility(View.VISIBLE);
            categoryAdapter = new NewCategoryAdapter(NewCategoryActivity.this, categoryList);
            // Two columns, so for example 5 categories take 3 rows.
            rv_categoryList.setLayoutManager(new GridLayoutManager(rv_categoryList.getContext(), 2));
            rv_categoryList.setAdapter(categoryAdapter);
        }
    }


    @Override
    public void onClick(View v) {

        // Only the back image is handled here; clicks from any other view are ignored.
        if (v == imgToolBarBack) {
            finish();
        }
    }
}
