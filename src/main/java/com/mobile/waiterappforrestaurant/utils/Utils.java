/*
 * Static helpers for screens and the device: two timestamp formats, one shared blocking progress
 * dialog, a snackbar, a connectivity check, and a lookup for a single downloaded image file. The
 * two dialog methods share myProgressDialog, so showLoadingDialog must run before
 * hideLoadingDialog.
 */
package com.mobile.waiterappforrestaurant.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Utils {

    public static ProgressDialog myProgressDialog;

    public static String getAppVersion() {
        String verName = "1.1";
        return verName;
    }

    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        // MMM follows the device's default locale, so the month abbreviation changes with the
        // language.
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        String datetime = dateformat.format(c.getTime());
        return datetime;
    }

    public static String getOrderId() {

        Calendar c = Calendar.getInstance();
        // Yields 17 digits: day, month, year, hour, minute, second and millisecond; two calls
        // within the same millisecond return the same id.
        SimpleDateFormat dateformat = new SimpleDateFormat("ddMMyyyyHHmmssSSS");
        String orderid = dateformat.format(c.getTime());
        return orderid;
    }

    public static void showLoadingDialog(Activity context){
        myProgressDialog = new ProgressDialog(context);
        // Back presses cannot close it, so only hideLoadingDialog does, and a second show leaves
        // the field pointing only to the newest dialog.
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Please Wait...");
        myProgressDialog.show();
    }
    public static void hideLoadingDialog(){
        // Throws NullPointerException if showLoadingDialog was never called.
        myProgressDialog.dismiss();
    }
    public static void showSnackBar(View view, String msg){
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
    public static boolean isNetworkAvailable(Activity mContext ){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    // Creates the download folders if needed and returns the name if the file exists there
    public static List< String> listValidFiles(final String filename ) {
        List<String> filelis = new ArrayList<>();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
            File  newFolderMain  = new File(extStorageDirectoryMain+"/FoodZone");
            // mkdir creates one level only, so FoodZone must exist before DownloadImages; both
            // results are ignored, which also covers folders that already exist.
            newFolderMain.mkdir();
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/FoodZone";
            File  myNewFolder  = new File(extStorageDirectory+"/DownloadImages");
            myNewFolder.mkdir();
            File     dir = new File( Environment.getExternalStorageDirectory().toString()+"/FoodZone/DownloadImages" );
            // The filter collects a match as a side effect and rejects every name, so the returned
            // array is discarded and at most one name is added.
            dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if( name.equals( filename ) )  filelis.add( name );
                    return false;
                }
            } );
        }
        return filelis;
    }



}
