/*
 * Lists the saved orders for the table whose name is stored in preferences, in a single-column
 * list. initComponent opens the database source, fetches the orders and attaches an adapter.
 * onDestroy closes the source, and the back arrow finishes the activity.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.adapter.OrderAdapter;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanOrder;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import java.util.ArrayList;

public class OrderActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_category;
    private OrderAdapter orderAdapter;
    /**
     * Starts empty and is then replaced by the list the data source returns, so the adapter works
     * on that returned list.
     */
    private ArrayList<BeanOrder> listcat = new ArrayList<>();
    private String TAG = "OrderActivity";
    private ImageView imgToolBarBack;

    private TextView itempricecarttotal;
    private TextView textViewToolBarTitle;
    private GcmMessageDataSource gcmMessageDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initComponent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the source opened in initComponent; it runs once per activity instance.
        gcmMessageDataSource.close();
    }

    private void initComponent() {
        rv_category = findViewById(R.id.rv_category);
        textViewToolBarTitle = findViewById(R.id.textViewToolBarTitle);
        itempricecarttotal = findViewById(R.id.itempricecarttotal);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);
        imgToolBarBack.setOnClickListener(this);
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(OrderActivity.this);
            gcmMessageDataSource.open();
        }

        try {
            // clear only empties the old list object, because the next line replaces the field
            // with the list returned for the stored table name.
            listcat.clear();
            listcat = gcmMessageDataSource.getOrder(PrefManager.getPref(OrderActivity.this, PrefManager.PREF_TABLENAME));
            Log.e(TAG, "listcat   " + listcat.size());
            orderAdapter = new OrderAdapter(OrderActivity.this, listcat);
            rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext()));
            rv_category.setAdapter(orderAdapter);
        } catch (Exception e) {
            Log.e(TAG, "Exception   " + e);
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View v) {
        if (v == imgToolBarBack) {
            finish();
        }
    }
}
