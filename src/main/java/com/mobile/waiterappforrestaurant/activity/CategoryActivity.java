/*
 * Fetches the category list from a server and shows it as a two-column grid. initComponent builds
 * the request URL and starts GetCategoryList only when Utils reports a network. That task shows a
 * loading dialog and downloads the body on a worker thread. Back on the main thread it hides the
 * dialog, parses a JSON array into CategoryModel objects and hands them to a CategoryAdapter. A
 * null body ends in a retry toast instead of a list, and the toolbar back arrow finishes the
 * activity.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.adapter.CategoryAdapter;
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

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_categoryList;
    private CategoryAdapter categoryAdapter;
    private ArrayList<CategoryModel> categoryCallerList;
    /**
     * Full endpoint, BASE_URL followed by the category path; it is set in initComponent before the
     * task starts and read later by doInBackground.
     */
    private String getCategoryUrl;
    private CategotyItemModel categotyItemModel;
    private ImageView imgToolBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initComponent();
    }

    private void initComponent() {
        rv_categoryList = findViewById(R.id.rv_category);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);
        imgToolBarBack.setOnClickListener(this);
        getCategoryUrl = Constants.BASE_URL + Constants.getCategoryUrl;
        // With no network no request is made and the loading dialog never appears, so the grid
        // stays empty for the life of this activity.
        if (!Utils.isNetworkAvailable(this)){
            Toast.makeText(CategoryActivity.this,"No internet",Toast.LENGTH_SHORT).show();

        }else {
            new GetCategoryList().execute();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == imgToolBarBack){
            finish();
        }
    }
    /**
     * Runs one GET of getCategoryUrl. onPreExecute and onPostExecute run on the main thread around
     * doInBackground, which runs on a worker thread and returns the raw body or null.
     */
    public class GetCategoryList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showLoadingDialog(CategoryActivity.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            try {

                URL url = new URL(getCategoryUrl);
                Log.e("TAG","getCategoryUrl : " + getCategoryUrl);

                // A failed connect, or an error status of 400 or above that makes getInputStream
                // throw, lands in the IOException catch, so the method returns null.
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(
                        inputStream));

                String line;
                // readLine drops line endings, so each line gets a newline back; JSON parsing
                // treats these as whitespace.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }
                // An empty body is reported as null, like a failed request, so onPostExecute shows
                // the same retry toast for both.
                if (buffer.length() == 0) {
                    return null;
                }
                return buffer.toString();

            } catch (IOException e) {
                Log.e("TAG", "GetCategoryList :  " + e);
            } finally {
                // Runs on every path, early returns included, so the connection and reader are
                // released whether or not the body was read.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e("TAG", "Error closing stream " + e);
                    }
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            Log.e("TAG", "GetCategoryList response : " + res);
            // Hidden before the null check so the dialog closes on success and failure alike.
            Utils.hideLoadingDialog();

            if (res == null) {
                Toast.makeText(CategoryActivity.this, "Server not respond,Please Try Again", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The list is created before parsing, so it is never null below. If an entry
                    // lacks a key, getString throws, a toast says so and the entries read before
                    // it are still shown.
                    categoryCallerList = new ArrayList<CategoryModel>();
                    categoryCallerList.clear();
                    // Expects a top-level JSON array; an object or malformed text throws here and
                    // jumps to the catch, leaving the list empty.
                    JSONArray jarray = new JSONArray(res);


                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jo = jarray.getJSONObject(i);
                        CategoryModel categoryModel = new CategoryModel();
                        categoryModel.setCategory_id(jo.getString("category_id"));
                        categoryModel.setCategoryname(jo.getString("categoryname"));
                        categoryModel.setCategoryimage(jo.getString("categoryimage"));
                        categoryModel.setDateandtime(jo.getString("dateandtime"));
                        categoryModel.setCompany_id(jo.getString("company_id"));
                        categoryCallerList.add(categoryModel);


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CategoryActivity.this, "Server not respond,Please Try Again", Toast.LENGTH_SHORT).show();
                }

                try {
                    // For an empty array "[]" no adapter is set and no toast is shown, so the grid
                    // simply stays blank.
                    if (categoryCallerList.size() > 0) {

                        categoryAdapter = new CategoryAdapter(CategoryActivity.this,categoryCallerList);
                        // Two columns per row: 5 categories fill 3 rows, the last row holding one
                        // card.
                        rv_categoryList.setLayoutManager(new GridLayoutManager(CategoryActivity.this,2));
                        rv_categoryList.setAdapter(categoryAdapter);
                        // Jumps to the last category, index size minus one; with 5 entries that is
                        // position 4.
                        rv_categoryList.scrollToPosition(categoryCallerList.size() - 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
