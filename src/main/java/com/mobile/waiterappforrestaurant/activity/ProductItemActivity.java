/*
 * Fetches the items of one category from a server and shows them in a vertical list. initComponent
 * reads the category passed in the intent, sets the toolbar title from it and builds the request
 * URL from its id. It then starts GetCategoryItemList if the network is available. The task shows
 * a loading dialog, downloads the response off the main thread, then parses the "items" array into
 * models and attaches an adapter back on the main thread.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.adapter.CategoryItemAdapter;
import com.mobile.waiterappforrestaurant.model.CategoryModel;
import com.mobile.waiterappforrestaurant.model.CategotyItemModel;
import com.mobile.waiterappforrestaurant.utils.Constants;
import com.mobile.waiterappforrestaurant.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductItemActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_category;
    private CategoryItemAdapter categoryItemAdapter;
    private ArrayList<CategotyItemModel> categorytemList;
    /**
     * Scratch slot: a new model is created here for each JSON element and then added to the list.
     */
    private CategotyItemModel categotyItemModel;
    private CategoryModel categoryModel;
    private TextView textViewToolBarTitle;
    private ImageView imgToolBarBack;
    private String getCategoryItemUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productitem);
        initComponent();
    }

    private void initComponent() {
        try {
            // The category arrives serialized under the "category" key. If the read or cast
            // throws, the field keeps its default of null, and both the title and URL steps below
            // read it.
            this.categoryModel = (CategoryModel) getIntent().getSerializableExtra("category");
        } catch (Exception e) {

        }
        rv_category = findViewById(R.id.rv_category);
        textViewToolBarTitle = findViewById(R.id.textViewToolBarTitle);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);

        textViewToolBarTitle.setText(categoryModel.getCategoryname());
        imgToolBarBack.setOnClickListener(this);

        // The "<category_id>" placeholder in the item path is replaced with this category's id,
        // and the result is appended to the base URL; an id of 7 puts 7 in its place.
        getCategoryItemUrl = Constants.BASE_URL + Constants.getCategoryItemUrl.replace("<category_id>", this.categoryModel.getCategory_id());
        // Without a network the task never starts and only a toast is shown, so the list stays
        // empty.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(ProductItemActivity.this, "No internet", Toast.LENGTH_SHORT).show();
        } else {
            new GetCategoryItemList().execute();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == imgToolBarBack) {
            finish();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so showing and hiding the dialog and all view work stay on the main thread.
     */
    public class GetCategoryItemList extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showLoadingDialog(ProductItemActivity.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            String jsonStr = null;

            try {
                URL url = new URL(getCategoryItemUrl);
                Log.e("TAG", "getCategoryItemUrl : " + getCategoryItemUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // HttpURLConnection throws an IOException from getInputStream for error status
                // codes, so a failed status ends in the catch and returns null.
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // readLine strips line endings, so each line is appended with "\n"; the JSON
                // parser ignores the extra whitespace.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }

                if (buffer.length() == 0) {
                    return null;
                }
                jsonStr = buffer.toString();

            } catch (IOException e) {
                Log.e("TAG", "getCategoryItemUrl :  " + e);
                return null;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e("TAG", "getCategoryItemUrl Error closing stream " + e);
                    }
                }
            }
            return jsonStr;
        }


        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Log.e("TAG", "GetCategoryItemList response : " + res);
            // The loading dialog is hidden before the result is checked, so it closes on success
            // and failure alike.
            Utils.hideLoadingDialog();
            if (res == null) {

                Toast.makeText(ProductItemActivity.this, "Server not respond,Please Try Again", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    categorytemList = new ArrayList<>();
                    categorytemList.clear();
                    // The response must be a JSON object with an "items" array, and each element
                    // needs all ten string keys or getString throws.
                    JSONArray jarray = new JSONObject(res).getJSONArray("items");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jo = jarray.getJSONObject(i);
                        categotyItemModel = new CategotyItemModel();
                        categotyItemModel.setItem_id(jo.getString("item_id"));
                        categotyItemModel.setItemname(jo.getString("itemname"));
                        categotyItemModel.setItemdescription(jo.getString("itemdescription"));
                        categotyItemModel.setItemimage(jo.getString("itemimage"));
                        categotyItemModel.setItemprice(jo.getString("itemprice"));
                        categotyItemModel.setItemtaxrate(jo.getString("itemtaxrate"));
                        categotyItemModel.setBaseunit(jo.getString("baseunit"));
                        categotyItemModel.setBaseqty(jo.getString("baseqty"));
                        categotyItemModel.setPurchase_rate(jo.getString("purchase_rate"));
                        categotyItemModel.setCategory_id(jo.getString("category_id"));

                        categorytemList.add(categotyItemModel);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // An empty list sets no adapter, so the list shows nothing and no message is
                    // given.
                    if (categorytemList.size() > 0) {
                        categoryItemAdapter = new CategoryItemAdapter(ProductItemActivity.this, categorytemList);
                        rv_category.setLayoutManager(new LinearLayoutManager(ProductItemActivity.this));
                        rv_category.setAdapter(categoryItemAdapter);
                        rv_category.scrollToPosition(categorytemList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
