/*
 * Shows the restaurant's tables as a two-column grid, built from a table count kept in
 * preferences. Its options menu covers the captain name, the table count, imports, instructions,
 * bulk deletes, and item and category management. onCreate runs initComponent, which opens the
 * database source, sets the toolbar, asks for storage permissions below Android 13 and builds the
 * grid through createTables. The table dialog saves a new count and calls createTables again, so
 * the grid changes without a restart. The permission library reports back through result and the
 * askagain callback, and onDestroy closes the database source opened at start.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.adapter.TableAdapter;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.permissionutils.AskagainCallback;
import com.mobile.waiterappforrestaurant.permissionutils.FullCallback;
import com.mobile.waiterappforrestaurant.permissionutils.PermissionEnum;
import com.mobile.waiterappforrestaurant.permissionutils.PermissionManager;
import com.mobile.waiterappforrestaurant.permissionutils.PermissionUtils;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import java.util.ArrayList;

/**
 * Implements FullCallback so the permission manager can hand its granted, denied and asked lists
 * to result once a request finishes.
 */
public class MainActivity extends AppCompatActivity implements FullCallback {
    private String TAG = "MainActivity";
    private Toolbar toolbar;
    /**
     * Opened once in initComponent and used by the delete menu actions; onDestroy closes it, so it
     * must not be used after the activity is destroyed.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    private RecyclerView rv_table;
    /**
     * Holds the labels shown in the grid; createTables clears and refills it on each call, so it
     * matches the latest stored count.
     */
    private ArrayList<String> tablelist = new ArrayList<>();
    private TextView tv_tbl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initComponent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gcmMessageDataSource.close();
    }

    /**
     * The null check stops a second call from opening another data source over the one already
     * open.
     */
    private void initComponent() {
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        toolbar = findViewById(R.id.toolbar);
        rv_table = findViewById(R.id.rv_table);


        tv_tbl = findViewById(R.id.tv_tbl);
        setSupportActionBar(toolbar);
        // Runtime storage prompts are only requested below Android 13 (TIRAMISU); on newer
        // versions this step is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            askRequiredPermissions();
        }

        createTables();
    }

    /**
     * Reads the stored table count and either fills the grid or shows the empty-state text, so
     * exactly one of the two views is visible afterwards.
     */
    private void createTables() {
        try {


            int tablenum = PrefManager.getINtPref(this, PrefManager.PREF_TABLENO);

            // A count of zero or less hides the list and shows the text view instead, and no
            // adapter is set.
            if (tablenum > 0) {
                tv_tbl.setVisibility(View.GONE);
                rv_table.setVisibility(View.VISIBLE);
                tablelist.clear();
                // Labels are one-based: a count of 3 gives "Table 1", "Table 2" and "Table 3".
                for (int i = 0; i < tablenum; i++) {
                    tablelist.add("Table " + (i + 1));
                }
                // A fresh adapter and layout manager are set on every call, which replaces
                // whatever grid was shown before.
                TableAdapter tableAdapter = new TableAdapter(this, tablelist);
                // Two columns per row, so 5 tables fill three rows, with one cell in the last row.
                rv_table.setLayoutManager(new GridLayoutManager(this, 2));
                rv_table.setAdapter(tableAdapter);
                rv_table.scrollToPosition(tablelist.size());
            } else {
                tv_tbl.setVisibility(View.VISIBLE);
                rv_table.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Each handled item returns true to mark the event consumed; unknown ids go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addcaption:
                dialogCaptionDetails();
                return true;
            case R.id.importmenu:
                startActivity(new Intent(this, ImportActivity.class));
                return true;
            case R.id.instruction:
                startActivity(new Intent(this, InstrucationsActivity.class));
                return true;
            case R.id.deleteitems:
                // The table is deleted straight away with no confirmation step, and the toast
                // appears after the call returns.
                gcmMessageDataSource.deleteItemsTable();
                Toast.makeText(MainActivity.this, "All items deleted", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.deletecategory:
                gcmMessageDataSource.deleteCategoryTable();
                Toast.makeText(MainActivity.this, "All category deleted", Toast.LENGTH_SHORT).show();

                return true;

            case R.id.tablemanagement:

                dialogTableManagement();
                return true;

            case R.id.itemmanagement:
                startActivity(new Intent(this, ItemManagementActivity.class));
                return true;

            case R.id.categorymanagement:
                startActivity(new Intent(this, CategoryManagementActivity.class));
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Builds a dimmed, untitled, full-width dialog for the captain name; setCancelable(false)
     * means only its two buttons can close it.
     */
    private void dialogCaptionDetails() {
        final Dialog dialogCaptionDetails = new Dialog(this);
        dialogCaptionDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // requestWindowFeature has to run before setContentView, because the platform throws if
        // the title feature is changed after content is added.
        dialogCaptionDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCaptionDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_captaindetails, null);
        dialogCaptionDetails.setContentView(dialogView);
        dialogCaptionDetails.setCancelable(false);
        dialogCaptionDetails.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogCaptionDetails.show();
        final Button btnSubmit = dialogCaptionDetails.findViewById(R.id.btnSubmit);
        final Button btnCancel = dialogCaptionDetails.findViewById(R.id.btnCancel);
        final EditText et_name = dialogCaptionDetails.findViewById(R.id.et_name);

        // Pre-fills the field with the saved name, so submitting without edits keeps the same
        // value.
        if (!TextUtils.isEmpty(PrefManager.getPref(MainActivity.this, PrefManager.PREF_CAPTAINNAME))) {
            et_name.setText(PrefManager.getPref(MainActivity.this, PrefManager.PREF_CAPTAINNAME));
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCaptionDetails.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for zero length, so a name made only of spaces is
                // accepted and saved.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(MainActivity.this, "Enter captain name", Toast.LENGTH_SHORT).show();
                } else {

                    // The dialog closes only after a successful save; an empty name leaves it open
                    // and shows a toast.
                    PrefManager.savePref(MainActivity.this, PrefManager.PREF_CAPTAINNAME, et_name.getText().toString());
                    dialogCaptionDetails.dismiss();
                }
            }
        });


    }

    /**
     * Uses the same dialog setup as the captain dialog, but for the number of tables; a valid
     * count rebuilds the grid.
     */
    private void dialogTableManagement() {
        final Dialog dialogTableDetails = new Dialog(this);
        dialogTableDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogTableDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTableDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_tabledetails, null);
        dialogTableDetails.setContentView(dialogView);
        dialogTableDetails.setCancelable(false);
        dialogTableDetails.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogTableDetails.show();
        final Button btnSubmit = dialogTableDetails.findViewById(R.id.btnSubmit);
        final Button btnCancel = dialogTableDetails.findViewById(R.id.btnCancel);
        final EditText et_table = dialogTableDetails.findViewById(R.id.et_table);

        // The field is only pre-filled when a positive count is stored; otherwise it starts empty.
        if (PrefManager.getINtPref(MainActivity.this, PrefManager.PREF_TABLENO) > 0) {
            et_table.setText(PrefManager.getINtPref(MainActivity.this, PrefManager.PREF_TABLENO) + "");
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTableDetails.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive integer of at most nine digits is accepted. Empty input, zero,
                // negative and longer values keep the dialog open and show a toast.
                if (TextUtils.isEmpty(et_table.getText().toString())) {
                    Toast.makeText(MainActivity.this, "Enter number of table", Toast.LENGTH_SHORT).show();
                } else if (et_table.getText().length() > 9 || Integer.parseInt(et_table.getText().toString()) <= 0) {
                    Toast.makeText(MainActivity.this, "Enter valid number of table", Toast.LENGTH_SHORT).show();
                } else {

                    // The count is saved before createTables runs because createTables reads it
                    // back from preferences, not from the field. Entering 12 saves 12 and then
                    // builds Table 1 to Table 12.
                    PrefManager.saveIntPref(MainActivity.this, PrefManager.PREF_TABLENO, Integer.parseInt(et_table.getText().toString()));
                    createTables();
                    dialogTableDetails.dismiss();
                }
            }
        });
    }

    /**
     * Asks for both read and write external storage when either one is missing; if both are
     * already granted, nothing happens.
     */
    private void askRequiredPermissions() {
        if (!PermissionUtils.isGranted(MainActivity.this, PermissionEnum.WRITE_EXTERNAL_STORAGE) || !PermissionUtils.isGranted(MainActivity.this, PermissionEnum.READ_EXTERNAL_STORAGE)) {
            // Runtime permission prompts exist only from Android 6.0 (M); on older versions
            // permissions are granted at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<PermissionEnum> permissions_write_external = new ArrayList<>();
                permissions_write_external.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                permissions_write_external.add(PermissionEnum.READ_EXTERNAL_STORAGE);
                // askagain(true) with an askagainCallback lets the manager send a repeat request
                // through showDialog, and callback(this) makes it report the outcome to result.
                PermissionManager.with(MainActivity.this).
                        permissions(permissions_write_external).askagain(true)
                        .askagainCallback(new AskagainCallback() {
                            @Override
                            public void showRequestPermission(UserResponse userResponse) {
                                showDialog(userResponse);
                            }
                        })
                        .callback(MainActivity.this)
                        .ask();
            }
        }
    }

    /**
     * This method is used to check the required permission.
     *
     * @param requestCode  integer request code originated
     * @param permissions  permissions list contains the permissions
     * @param grantResults grantResults related to permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the raw result to PermissionManager.handleResult lets the manager build its
        // lists and call result; without it the request would never be reported back.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isGranted(MainActivity.this, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.isGranted(MainActivity.this, PermissionEnum.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Passes the user's choice back to the permission manager: OK answers true and CANCEL answers
     * false.
     */
    private void showDialog(final AskagainCallback.UserResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Request").setMessage(
                "Application really needs this permission to run all function properly, Allow this permission?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        response.result(true);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        response.result(false);
                    }
                })
                .show();
    }

    @Override
    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
        // The dialog appears only when this request asked for something and at least one
        // permission was denied; permanently denied permissions alone do not trigger it.
        boolean isAsked = !permissionsAsked.isEmpty();
        boolean isDenied = !permissionsDenied.isEmpty();
        if (isAsked && isDenied) {
            String message = "You haven't allowed all permission requested by " + getString(R.string.app_name);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission Request").setMessage(message)
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Allow starts the whole request again through askRequiredPermissions,
                            // behind the same Android 13 check used at startup.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                askRequiredPermissions();
                            }
                        }
                    })
                    .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button only dismisses this dialog; nothing else is
                            // changed.
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
