/*
 * Lets the user import a menu from a spreadsheet or CSV file chosen in the system document picker,
 * and saves bundled sample files to shared storage so another app can open them. A picked file
 * goes from selectfile through onActivityResult, which routes by extension to readfile for
 * .xls/.xlsx or readCsvfile for .csv. Both readers parse on a background thread, write each
 * three-column row through gcmMessageDataSource, and report back on the UI thread. The sample
 * buttons go through copyReadAssets, copyFile and openXLS. The data source is opened once in
 * initComponent, and both readers share the progress dialog field.
 */
package com.mobile.waiterappforrestaurant.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ImportActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = ImportActivity.class.getSimpleName();
    private ImageView imgToolBarBack;
    private Button btn_importmenu;
    private Button btn_downloadxlxs;
    private Button btn_downloadxls;
    private Button btn_downloadcsv;
    /**
     * Opened in initComponent and then used from the background import threads for every row
     * write.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    /**
     * Number of columns, A to C, that every spreadsheet row must have; a row that differs stops
     * the spreadsheet import.
     */
    public static final int cellCount=3;
    /**
     * Progress dialog of the current import; readfile and readCsvfile each create a new one, and
     * their background code dismisses whichever one is held here.
     */
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        initComponent();
    }

    /**
     * Opens the data source only if it is not set yet, then binds the toolbar back image and the
     * four buttons to this activity's onClick.
     */
    private void initComponent() {
        if (gcmMessageDataSource == null) {
            gcmMessageDataSource = new GcmMessageDataSource(this);
            gcmMessageDataSource.open();
        }
        imgToolBarBack = findViewById(R.id.imgToolBarBack);
        btn_importmenu = findViewById(R.id.btn_importmenu);
        btn_downloadxlxs = findViewById(R.id.btn_downloadxlxs);
        btn_downloadxls = findViewById(R.id.btn_downloadxls);
        btn_downloadcsv = findViewById(R.id.btn_downloadcsv);

        imgToolBarBack.setOnClickListener(this);
        btn_importmenu.setOnClickListener(this);
        btn_downloadxlxs.setOnClickListener(this);
        btn_downloadxls.setOnClickListener(this);
        btn_downloadcsv.setOnClickListener(this);
        imgToolBarBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imgToolBarBack) {
            finish();
        }
        if (view == btn_importmenu) {
            selectfile();
        }
        if (view == btn_downloadcsv) {
            copyReadAssets("sample_csv.csv");
        }

        if (view == btn_downloadxls) {
            copyReadAssets("sample.xlsx");
        }

        if (view == btn_downloadxlxs) {
            copyReadAssets("sample.xlsx");
        }
    }

    /**
     * Copies the asset to a "Sample" folder under the app-name folder, overwriting any earlier
     * copy, then tries to open it. A failed copy is shown and nothing is opened.
     */
    private void copyReadAssets(String filename) {
        AssetManager assetManager = getAssets();
        File file;
        // mainFolder starts with a slash and another slash is added below; File collapses the
        // doubled separator, so the path still ends in the app name.
        String mainFolder = "/"+getString(R.string.app_name);
        File bonrixNewFolder ;
        // From API 30 (R) the folder goes under the public Documents directory; older versions use
        // the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bonrixNewFolder  = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+ "/"+mainFolder);
        } else {
            bonrixNewFolder = new File(Environment.getExternalStorageDirectory()+ "/"+mainFolder);
        }
        // mkdir creates only one level and its result is ignored; if a folder cannot be made,
        // FileOutputStream fails below and the catch shows its message.
        bonrixNewFolder.mkdir();
        File myNewFolder = new File(bonrixNewFolder+"/Sample");
        myNewFolder.mkdir();
        file = new File(bonrixNewFolder+"/Sample", filename);
        Log.e(TAG, "file  " + file.getPath());
        Log.e(TAG, "file  " + file);
        // Try-with-resources closes both streams even when the copy throws; flush pushes the
        // buffered tail into the file before that.
        try (InputStream in = assetManager.open(filename);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            copyFile(in, out);
            out.flush();
        } catch (Exception e) {
            Log.e("tag", "" + e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        openXLS(file.getPath());
    }

    /**
     * Builds a view intent for the file and hands it to whichever app accepts it; the same Excel
     * MIME type is sent whatever the file's extension.
     */
    private void openXLS(String path) {
        File file = new File(path);
        Uri fileUri;
        // From API 23 (M) a content URI from FileProvider is used; its authority is the package
        // name plus .provider, and getUriForFile throws IllegalArgumentException if no provider
        // declares that authority for the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fileUri= FileProvider.getUriForFile(this,getPackageName() + ".provider",file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it must come before addFlags; in the other order the
        // read grant the viewer needs for a content URI would be dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(fileUri, "application/vnd.ms-excel");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Application not found",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the bytes
     * actually read; closing both streams is left to the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Opens the system document picker for any openable file type; request code 102 is what
     * onActivityResult checks to recognise the reply.
     */
    private void selectfile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            FileUtils fs = new FileUtils(this);
            // The path serves only to choose a reader by extension; both readers open the original
            // Uri through the content resolver.
            String filePath = fs.getPath(fileUri);
            Log.e(TAG, "filePath==" + filePath);
            // The extension test is case-sensitive: a file named MENU.XLSX falls to the last
            // branch and is refused.
            if (filePath.endsWith(".xlsx") || filePath.endsWith(".xls")) {
                readfile(data.getData());
            } else if (filePath.endsWith(".csv")) {
                readCsvfile(data.getData());
            } else {
                Toast.makeText(this, "Please Select an Excel file to upload", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a progress dialog, then parses the workbook on AsyncTask's background executor and
     * writes rows from the first sheet; results and errors return to the UI thread as toasts.
     */
    private void readfile(final Uri   file) {
        dialog= new ProgressDialog(this);
        dialog.setMessage("Uploading");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Workbook workbook;
                    try (InputStream inputStream = getContentResolver().openInputStream(file)) {

                        // The stream is closed as soon as the workbook is built. The workbook
                        // holds the parsed sheets from then on. The factory reads both .xlsx and
                        // the older binary .xls.
                        workbook = WorkbookFactory.create(inputStream);
                    }
                    Sheet sheet = workbook.getSheetAt(0);
                    FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
                    // Counts only rows that exist in the file; zero means the first sheet has no
                    // rows at all.
                    int rowscount = sheet.getPhysicalNumberOfRows();
                    if (rowscount <= 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(ImportActivity.this, "File is empty", Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }
                    // getLastRowNum is the zero-based index of the last row, so +1 gives the loop
                    // bound; row 0 is read like the rest, so a header row with three cells is
                    // imported too.
                    for (int r = 0, n = sheet.getLastRowNum() + 1; r < n; r++) {
                        Row row = sheet.getRow(r);
                        final int finalR = r;
                        // An empty row between filled ones has no Row object and is skipped.
                        if (row == null) {
                            continue;
                        }
                        // The import stops at the first row with the wrong cell count, or with
                        // cells outside columns A to C. Rows before it are already written and
                        // stay in the database.
                        if (row.getPhysicalNumberOfCells() != cellCount || row.getLastCellNum() != cellCount) {
                            dialog.dismiss();
                            ImportActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // The zero-based index is shown one-based, so index 4 is
                                    // reported as row no. 5, matching the sheet's own row numbers.
                                    Toast.makeText(ImportActivity.this, "row no. " + (finalR + 1) + " has incorrect data", Toast.LENGTH_LONG).show();
                                }
                            });

                            return;
                        } else {
                            // Each row makes two writes in this order: insertUpdateCategory with
                            // A, then insertUpdateItems with A, B and C.
                            String A = getCellData(row, 0, formulaEvaluator);
                            String B = getCellData(row, 1, formulaEvaluator);
                            String C = getCellData(row, 2, formulaEvaluator);
                            gcmMessageDataSource.insertUpdateCategory(A,"NA");
                            gcmMessageDataSource.insertUpdateItems(A,B,C,"NA");
                        }
                    }
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ImportActivity.this, "Menu import successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (final FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e);
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ImportActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final IOException | InvalidFormatException e) {
                    Log.e(TAG, "IOException " + e);
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ImportActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as readfile for a comma-separated file read line by line as UTF-8; each accepted
     * line makes the same two data source writes as a spreadsheet row.
     */
    private void readCsvfile(final Uri   file) {
        dialog= new ProgressDialog(this);
        dialog.setMessage("Uploading");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = getContentResolver().openInputStream(file)) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                    String record;
                    // r counts every line, blank ones too, so the reported row number is the line
                    // number in the file: a short third line is reported as row no. 3.
                    int r = 0;
                    while ((record = reader.readLine()) != null) {
                        r++;
                        // A plain comma split does not handle quoted fields. Fields after the
                        // third are ignored. Each line needs three non-empty leading fields,
                        // because split drops trailing empty strings: "Soup,Starter," gives only
                        // two tokens. A blank line is skipped; a shorter line stops the import
                        // like a spreadsheet row with the wrong cell count.
                        if (record.trim().isEmpty()) {
                            continue;
                        }
                        String[] tokens = record.split(",");
                        if (tokens.length < 3) {
                            final int finalR = r;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(ImportActivity.this, "row no. " + finalR + " has incorrect data", Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        // Tokens are stored untrimmed: "Soup, Starter, 120" stores " Starter" and
                        // " 120" with their leading spaces.
                        String A = tokens[0];
                        String B = tokens[1];
                        String C = tokens[2];
                        Log.e(TAG,"A "+A);
                        Log.e(TAG,"B "+B);
                        Log.e(TAG,"C "+C);
                        gcmMessageDataSource.insertUpdateCategory(A,"NA");
                        gcmMessageDataSource.insertUpdateItems(A,B,C,"NA");
                    }
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ImportActivity.this, "Menu import successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (final FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e);
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ImportActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final IOException e) {
                    Log.e(TAG, "IOException " + e);
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ImportActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Turns one cell into text by its type: booleans give "true" or "false", numbers come from a
     * double so 120 gives "120.0", strings are returned as they are, and any other type, such as
     * blank or formula, gives the empty string.
     */
    private String getCellData(Row row, int cellposition, FormulaEvaluator formulaEvaluator) {
        String value = "";
        Cell cell = row.getCell(cellposition);
        switch (cell.getCellType()) {
            case Cell.CELL_TYPE_BOOLEAN:
                return value + cell.getBooleanCellValue();
            case Cell.CELL_TYPE_NUMERIC:
                return value + cell.getNumericCellValue();
            case Cell.CELL_TYPE_STRING:
                return value + cell.getStringCellValue();
        }
        return value;
    }

}
