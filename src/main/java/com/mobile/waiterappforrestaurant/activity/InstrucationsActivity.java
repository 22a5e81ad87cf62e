/*
 * Shows the stored instruction entries in a list and lets the user add, rename and delete them,
 * with each change going straight to gcmMessageDataSource. The add dialog opens from the options
 * menu, while the inner adapter wires each row's edit and delete icons to the activity's
 * dialogUpdateDetails and dialogDelete. After every successful change, getInstrucation reloads the
 * whole list from the data source and installs a fresh adapter. The data source is opened in
 * initComponent and closed in onDestroy, so it stays open for the activity's whole life.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanInstrucation;
import com.mobile.waiterappforrestaurant.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class InstrucationsActivity extends AppCompatActivity implements View.OnClickListener {
    private GcmMessageDataSource gcmMessageDataSource;
    private ImageView imgToolBarBack;
    private RecyclerView rv_instrucation;
    private InstrucationAdapter instrucationAdapter;
    /**
     * Starts empty so the first clear in getInstrucation has a list to act on; after that it holds
     * whatever list the data source last returned.
     */
    private ArrayList<BeanInstrucation> instrucationsList = new ArrayList<>();
    private ArrayList<CategoryModel> categoryCallerList;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrucations);
        initComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in initComponent; nothing may use the data source after
        // this.
        gcmMessageDataSource.close();
    }

    private void initComponent() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        rv_instrucation = findViewById(R.id.rv_instrucation);
        imgToolBarBack = findViewById(R.id.imgToolBarBack);

        imgToolBarBack.setOnClickListener(this);
        getInstrucation();
    }

    /**
     * Reloads from the data source and builds a new adapter and layout manager on each call
     * instead of notifying the old adapter; clear empties the list the old adapter still holds
     * before it is replaced.
     */
    private void getInstrucation() {
        instrucationsList.clear();
        instrucationsList = gcmMessageDataSource.getInstrucation();
        Log.e("TAG", "instrucationsList  " + instrucationsList.size());
        instrucationAdapter = new InstrucationAdapter(InstrucationsActivity.this, instrucationsList);
        rv_instrucation.setLayoutManager(new LinearLayoutManager(rv_instrucation.getContext()));
        rv_instrucation.setAdapter(instrucationAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instrucation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id) {
            // Only the add item is handled here; any other item goes to the superclass.
            case R.id.instruction:
                dialogAddDetails();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a modal dialog for a new instruction that back or an outside tap cannot dismiss; only
     * Cancel or a successful Submit closes it.
     */
    private void dialogAddDetails() {
        final Dialog dialogInstrucationDetails = new Dialog(this);
        dialogInstrucationDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // requestWindowFeature has to run before setContentView, since a window feature cannot be
        // requested once content is added.
        dialogInstrucationDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInstrucationDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_instrucation, null);
        dialogInstrucationDetails.setContentView(dialogView);
        dialogInstrucationDetails.setCancelable(false);
        // Setting the layout after the content makes the dialog fill the screen width and wrap its
        // height.
        dialogInstrucationDetails.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialogInstrucationDetails.show();
        // The views come from the dialog's own content, so they exist once setContentView has run.
        Button btnSubmit = dialogInstrucationDetails.findViewById(R.id.btnSubmit);
        Button btnCancel = dialogInstrucationDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogInstrucationDetails.findViewById(R.id.et_name);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstrucationDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length text is refused; text made only of spaces passes and is stored
                // as typed.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(InstrucationsActivity.this, "Enter captain name", Toast.LENGTH_SHORT).show();
                } else {
                    gcmMessageDataSource.addInstrucation(et_name.getText().toString());
                    Toast.makeText(InstrucationsActivity.this, "Instrucation added.", Toast.LENGTH_SHORT).show();
                    dialogInstrucationDetails.dismiss();
                    // Reloads after the insert so the new entry appears in the list.
                    getInstrucation();

                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view == imgToolBarBack) {
            finish();
        }
    }


    /**
     * Binds each BeanInstrucation to a row showing its name with edit and delete icons; the icons
     * call the enclosing activity's dialogDelete and dialogUpdateDetails, which an inner class can
     * reach directly.
     */
    public class InstrucationAdapter extends RecyclerView.Adapter<InstrucationAdapter.CustomViewHolder> {
        private String TAG = "InstrucationAdapter";
        private List<BeanInstrucation> categoryList;
        private Context mContext;

        public InstrucationAdapter(FragmentActivity mContext, List<BeanInstrucation> categoryList) {
            this.mContext = mContext;
            this.categoryList = categoryList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_instrucation, null);
            CustomViewHolder viewHolder = new CustomViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
            // Listeners are set again on every bind because holders are recycled across positions;
            // each one captures the model for this position only.
            final BeanInstrucation model = categoryList.get(i);

            customViewHolder.tv_instrucation.setText(model.getDb_i_name());

            customViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    dialogDelete(model.getDbautoid());
                }
            });
            customViewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    dialogUpdateDetails(model.getDbautoid(),model.getDb_i_name());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return (null != categoryList ? categoryList.size() : 0);
        }


        public class CustomViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivEdit;
            private ImageView ivDelete;
            private TextView tv_instrucation;

            public CustomViewHolder(View view) {
                super(view);
                ivEdit = view.findViewById(R.id.ivEdit);
                ivDelete = view.findViewById(R.id.ivDelete);
                tv_instrucation = view.findViewById(R.id.tv_instrucation);

            }
        }
    }

    /**
     * Deletes the entry with this id at once, with no confirmation step, then reloads the list.
     */
    private void dialogDelete(final int dbautoid) {
        gcmMessageDataSource.deleteInstrucation(dbautoid);
        Toast.makeText(this, "Instrucation delete successfully.", Toast.LENGTH_SHORT).show();
        getInstrucation();
    }

    /**
     * Reuses the add dialog's layout, filled with the current text and with Submit relabelled
     * Update; the write goes to the entry with this id.
     */
    private void dialogUpdateDetails(final int dbautoid, String val) {
        final Dialog dialogInstrucationDetails = new Dialog(this);
        dialogInstrucationDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogInstrucationDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInstrucationDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_instrucation, null);
        dialogInstrucationDetails.setContentView(dialogView);
        dialogInstrucationDetails.setCancelable(false);
        dialogInstrucationDetails.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialogInstrucationDetails.show();
        Button btnSubmit = dialogInstrucationDetails.findViewById(R.id.btnSubmit);
        Button btnCancel = dialogInstrucationDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogInstrucationDetails.findViewById(R.id.et_name);
        et_name.setText(val);
        btnSubmit.setText("Update");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstrucationDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as adding: only empty text is refused.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(InstrucationsActivity.this, "Enter captain name", Toast.LENGTH_SHORT).show();
                } else {
                    gcmMessageDataSource.updateInstrucation(dbautoid, et_name.getText().toString());
                    Toast.makeText(InstrucationsActivity.this, "Instrucation update successfully.", Toast.LENGTH_SHORT).show();
                    dialogInstrucationDetails.dismiss();
                    // Reloads so the edited text replaces the old one in the list.
                    getInstrucation();

                }
            }
        });

    }

}
