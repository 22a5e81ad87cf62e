/*
 * Central static values for the app: server address, user-facing error messages, customer and
 * preference key names, and request paths. Strings built with COMPANY_ID take its value once, when
 * the class initialises, so assigning COMPANY_ID later does not change them.
 */
package com.mobile.waiterappforrestaurant.utils;

public class Constants {
    public static  String FOLDER_NAME = "foodzone";
    public static String BASE_URL="http://127.0.0.1:8082";
    public static String Error = "Internet Connection Not Available";
    public static String Error_SERVER = "Server Not Respond,Please try again";
    public final static String IMGDOWNLOAD_URL="http://media.example:8083/Demo%20Outlet/";
    public static String IMG_PATH = "http://api.restaurant.example:8083/MainBranch/";
    public static String COMPANY_ID="1";
    public static  String PREF_NAME="foodzone_pref";

    /**
     * These hold key names for customer fields, not the customer data itself.
     */
    public static String CUSTOMER_ID ="cust_id";
    public static  String CUSTOMER_NAME="customer_name";
    public static String CUSTOMER_NUMBER="mobileno";
    public static String CUSTOMER_PASSWORD="password";
    public static  String CUSTOMER_COMPANY_ID="company_id";
    public static  String CUSTOMER_EMAIL="email";
    public static String CUSTOMER_LOGINSTATUS="loginstatus";
    public static String CUSTOMER_APIKEY="apikey";
    /**
     * LOGINSTATUS and POSITION are mutable static state shared across the process and start again
     * at false and 0 whenever the process restarts.
     */
    public static boolean LOGINSTATUS=false;
    public static int POSITION=0;

   //  Preferences...
    public static final String CATEGORYID_PREFERENCE="categoryid";
    public static final String CATEGORYNAME_PREFERENCE="categoryname";
    public static final String ITEMID_PREFERENCE="itemid";
    public static final String EMAIL_PREFERENCE="emailid";
    public static final String ORDEREMAILID_PREFERENCE="emailidorder";
    public static final String ORDEREMAILPASSWORD_PREFERENCE="emailpwdorder";
    public static final String NAME_PREFERENCE="fullname";
    public static final String MOBILE_PREFERENCE="mobileno";
    public static final String ADDRESS_PREFERENCE="addressfull";
    public static final String PINCODE_PREFERENCE="pincode";
    public static final String CITY_PREFERENCE="city";
     // url's
    public static String getLoginUrl="/customerlogin?mobileno=<mobileno>&password=<password>&company_id="+COMPANY_ID;
    /**
     * Unlike the login path, company_id here stays a placeholder token.
     */
    public static String getRegisterUrl="/registercustomer?customer_name=<customer_name>&mobileno=<mobileno>&email=<email>&password=<password>&shipping_address=<shipping_address>&city=<city>&zipcode=<zipcode>&company_id=<company_id>";
    public static String getCategoryUrl="/viewallcategory?company_id="+COMPANY_ID;
    public static String getCategoryItemUrl="/categoryitems?status=open&category_id=<category_id>";
    public static String getAllItemItemUrl="/viewcompanyitems?company_id="+COMPANY_ID;
    public static String getOrderUrl="/orderhistory?cust_id=<cust_id>";
    public static String getLedgerUrl="/customerledgergui?cust_id=<cust_id>";
    public static String sendReviewUrl="/feedback?customer_name=<customer_name>&email_id=<email_id>&feedback=<feedback>&ratings=<ratings>&company_id=<company_id>";
    public static String getReviewUrl="/getfeedback?company_id=<company_id>";
    /**
     * These two are full addresses rather than relative paths.
     */
    public static String placeOrderUrl="http://api.restaurant.example:8082/retrivejson?company_id="+COMPANY_ID;
    public static final String GETALLJSON_URL = "http://api.restaurant.example:8082/viewcompanyitems?company_id="+COMPANY_ID;

}
