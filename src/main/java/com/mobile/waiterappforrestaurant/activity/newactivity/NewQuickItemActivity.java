/*
 * Shows every stored item in a single list that the user can filter with a toolbar search view,
 * for placing quick orders. onCreate first builds the toolbar and list in initComponent, which
 * calls getItems to open the data source, load all items and attach a NewQuickItemAdapter. It then
 * calls initSearch, which wires the search view so that each text change is passed to the
 * adapter's filter. onCreateOptionsMenu attaches the search view to the menu's search action, so
 * it relies on initSearch having set searchView. The data source is closed in onDestroy.
 */
package com.mobile.waiterappforrestaurant.activity.newactivity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.adapter.NewQuickItemAdapter;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.CategotyItemModel;
import com.mobile.waiterappforrestaurant.model.newmodel.ItemModel;

import java.util.ArrayList;

public class NewQuickItemActivity extends AppCompatActivity implements View.OnClickListener {
    private GcmMessageDataSource gcmMessageDataSource;
    private ArrayList<ItemModel> categorytemList = new ArrayList<>();
    private RecyclerView rv_category;
    private ImageView imgToolBarBack;
    private NewQuickItemAdapter categoryItemAdapter;
    private MaterialSearchView searchView;
    private Dialog dialog;
    private Toolbar toolbar;
    private CategotyItemModel categotyItemModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newquicktitem);
        initComponent();
        initSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the source opened lazily in getItems.
        gcmMessageDataSource.close();
    }

    private void initComponent() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Quick Order");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24));
        // The toolbar's navigation arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rv_category = findViewById(R.id.rv_category);

        getItems();
    }


    private void getItems() {

        // The data source is opened here on first use, and the null check stops a second open.
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();

        }
        categorytemList.clear();
        categorytemList = gcmMessageDataSource.getItems();
        // With no items only a toast is shown, and categoryItemAdapter stays unset.
        if (categorytemList.size() <= 0) {
            Toast.makeText(this, "Items not available", Toast.LENGTH_SHORT).show();

        } else {
            categoryItemAdapter = new NewQuickItemAdapter(NewQuickItemActivity.this, categorytemList);
            rv_category.setLayoutManager(new LinearLayoutManager(NewQuickItemActivity.this));
            rv_category.setAdapter(categoryItemAdapter);
            // Asks the list to scroll toward its end once it is filled.
            rv_category.scrollToPosition(categorytemList.size());
        }
    }

    private void initSearch() {
        searchView = findViewById(R.id.search_view);
        searchView.setHintTextColor(Color.LTGRAY);

        // Hides the search view's suggestion list.
        searchView.dismissSuggestions();
        searchView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The guard matters because the adapter exists only when items were loaded; with
                // an empty list, filter would be called on a null adapter.
                if (categorytemList.size() > 0) {

                    // Trimmed text is used, so a query such as " soup " filters the same as
                    // "soup".
                    String fil = newText.trim();
                    categoryItemAdapter.getFilter().filter(fil);
                }

                return false;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_item, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Links the search view to the menu's search action, so tapping that action opens it.
        searchView.setMenuItem(item);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onClick(View v) {


        // imgToolBarBack is never looked up in this activity, so back navigation goes through the
        // toolbar's navigation listener instead.
        if (v == imgToolBarBack) {
            finish();
        }
    }


}
