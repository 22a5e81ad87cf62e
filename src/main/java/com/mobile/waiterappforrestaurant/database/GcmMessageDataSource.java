/*
 * Stores a waiter app's cart, placed orders, instruction texts, menu categories and menu items in
 * SQLite, reached through MySQLiteHelper. A caller builds the object and must call open() before
 * any other method, because every query uses the database handle that open() assigns; close()
 * releases it. Writes build ContentValues and insert, update or delete rows keyed by autoid or by
 * a filter column. Reads query with a fixed column array and turn each row into a model through a
 * cursorTo* helper that reads columns by position. Cart rows are grouped by the table name kept in
 * dbextra1, and order rows by dbtablename.
 */
package com.mobile.waiterappforrestaurant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.BeanInstrucation;
import com.mobile.waiterappforrestaurant.model.BeanOrder;
import com.mobile.waiterappforrestaurant.model.newmodel.CatModel;
import com.mobile.waiterappforrestaurant.model.newmodel.ItemModel;

import java.util.ArrayList;

public class GcmMessageDataSource {
	/**
	 * Public names for the four spare cart columns; the methods in this class write the literal
	 * strings instead of these constants.
	 */
	public static final String COLUMN_dbextra1 = "dbextra1";
	public static final String COLUMN_dbextra2 = "dbextra2";
	public static final String COLUMN_dbextra3 = "dbextra3";
	public static final String COLUMN_dbextra4 = "dbextra4";
	private static final String tag = "GcmMessageDataSource";
	/**
	 * Stays null until open() runs, so any query, insert, update or delete made before open()
	 * throws a NullPointerException.
	 */
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * Each reader below pulls values by position, so this order must match the indexes in
	 * cursorToCart: autoid is index 0 and dbextra4 is index 14.
	 */
	private String[] allColumnsCart = {
			"autoid",
			"dbitem_id",
			"dbitemname",
			"dbitemdescription",
			"dbitemimage",
			"dbitemprice",
			"dbitemtaxrate",
			"dbbaseunit",
			"dbbaseqty",
			"dbcategory_id",
			"dbcartqty",
			"dbextra1",
			"dbextra2",
			"dbextra3",
			"dbextra4"
			};
	
	/**
	 * Only autoid and db_i_name are read back; db_i_id and db_i_extra, which addInstrucation
	 * writes, are never fetched.
	 */
	private String[] allColumnsInstrucation  = {
			"autoid",
			"db_i_name"
			};
	
	
	/**
	 * Positions 0 to 3 are the indexes cursorToCategory reads; db_cat_id is fetched at index 1
	 * even though nothing reads it.
	 */
	private String[] allColumnsCategory  = {
			"autoid",
			"db_cat_id",
			"db_cat_name",
			"db_cat_image"
			};
	
	/**
	 * Positions 0 to 5 match the getInt and getString indexes in cursorToItems, so reordering this
	 * array changes which field gets which value.
	 */
	private String[] allColumnsItems  = {
			"autoid",
			"db_cat_id",
			"db_cat_name",
			"db_item_name",
			"db_item_price",
			"db_item_image"
			};
	

	
	/**
	 * Positions 0 to 12 match cursorToOrder; for example index 3 is dbtablename and index 8 is
	 * dbcartqty.
	 */
	private String[] allColumnsOrder = { "autoid",
			"dbitem_id",
			"dborderid",
			"dbtablename",
			"dbitemname",
			"dbitemdescription",
			"dbitemprice",
			"dbdatetime",
			"dbcartqty",
			"dbextra1",
			"dbextra2",
			"dbextra3",
			"dbextra4"
			};
	

	/**
	 * Only builds the helper; no database connection exists until open() is called.
	 */
	public GcmMessageDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		dbHelper.onOpen(database);
		// This assignment gives every other method its handle, and the same handle is used for
		// both reads and writes.
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * The database field still points at the closed handle afterwards, so open() must run again
	 * before further use.
	 */
	public void close() {
		dbHelper.close();
	}


	/**
	 * Inserts only when Exists finds no category with exactly this name; an existing row is left
	 * as it is, image included, so this never updates anything.
	 */
	public void insertUpdateCategory(String catname,String catimage) {
	
		Boolean isExiste=Exists(catname);
		
		Log.e("TAG", "isExiste   "+isExiste);
		if(!isExiste)
		{
			addCategory(catname,catimage);
		}
	}
	
	/**
	 * The category must already be in tbl_category, because getCatId throws on a missing name. The
	 * item is added only if no row has the same name under that category id, so one item name can
	 * appear in several categories.
	 */
	public void insertUpdateItems(String catname,String itemname,String itemprice,String itemimage ) {
		
		int cat_id = getCatId(catname);
		
		
		Boolean isExiste=ExistsItems(itemname,cat_id);
		
		Log.e("TAG", "isExiste   "+isExiste);
		if(!isExiste)
		{
			addItems(itemname,itemprice,itemimage,cat_id,catname);
		}
	}
	
	
	/**
	 * Returns the autoid of the first category row with this name; items store that autoid as
	 * db_cat_id, which is also what cursorToCategory hands out as the category id.
	 */
	public int getCatId(String catname)
	{		
		String[] columns = {"autoid"};		
		String selection = "db_cat_name =?";		
		String[] selectionArgs = {catname};
		String limit = "1";		
		Cursor cursor = database.query("tbl_category", columns, selection, selectionArgs, null, null, null, limit);
		try {
			// The result of moveToFirst is ignored, so an unknown name leaves the cursor before
			// the first row and getInt throws; the finally block still closes the cursor.
			cursor.moveToFirst();
			Log.e("TAG", "index  "+cursor.getInt(0));
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}
	

	/**
	 * Add Category to db
	 * 
	 * @param catname
	 * @param img
	 */
	public void addCategory(String catname,String img) {
		
		Log.e("TAG", "====addCategory====");
		Log.e("TAG", "catname "+catname);
		final ContentValues values = new ContentValues();

		values.put("db_cat_name",catname);
		values.put("db_cat_image",img);
		// No duplicate check happens here, and db_cat_id is left unset; callers that need
		// uniqueness go through insertUpdateCategory.
		database.insert("tbl_category", null,values);
		Log.e("TAG", "cat added");

	}
	
	
	/**
	 * Add items to db
	 * 
	 * @param itemname
	 * @param price
	 * @param img
	 * @param catid
	 * @param catname
	 */
	public void addItems(String itemname,String price,String img,int catid,String catname) {
		final ContentValues values = new ContentValues();
		// The category name is copied into the item row, so a later updateCategory rename does not
		// change db_cat_name on existing items, while their db_cat_id still links them.
		values.put("db_cat_id", catid);
		values.put("db_cat_name", catname);
		values.put("db_item_name", itemname);
		values.put("db_item_price", price);
		values.put("db_item_image", img);		
		database.insert("tbl_items", null,values);
		Log.e("TAG", "item added");
	}
	
	
	
	/**
	 * The match is exact and case sensitive, and with the limit of 1 the count is 0 or 1, so the
	 * result is true only when one matching row was found.
	 */
	public boolean Exists(String searchItem) {  
		String[] columns = { "db_cat_name" };  
		String selection = "db_cat_name =?";  
		String[] selectionArgs = { searchItem };  
		String limit = "1";  
		Cursor cursor = database.query("tbl_category", columns, selection, selectionArgs, null, null, null, limit);  
		Log.e("TAG", "index 1 "+cursor.getCount());
		boolean exists = (cursor.getCount() > 0);  
		cursor.close();  
		return exists;  
	}
	
	/**
	 * Both the item name and the category id must match; the int id is turned into a string so it
	 * can be passed as a bind argument.
	 */
	public boolean ExistsItems(String searchItem,int catid) {  
		String[] columns = { "db_item_name" };  
		String selection = "db_item_name = ? AND db_cat_id = ?";  
		String[] selectionArgs = { searchItem,String.valueOf(catid) };  
		String limit = "1";  
		Cursor cursor = database.query("tbl_items", columns, selection, selectionArgs, null, null, null, limit);  
		boolean exists = (cursor.getCount() > 0);  
		cursor.close();  
		return exists;  
	}
	
	/**
	 * Each call inserts a new row even when the same item is already in the cart; quantity changes
	 * go through the update methods. dbextra1 holds the table name that getCart(String) and
	 * deleteCartTable(String) filter on, and dbextra2 holds the text that updateCartInstrucation
	 * sets.
	 */
	public void saveCart(String dbitem_id, String dbitemname,
			String dbitemdescription, String dbitemimage, String dbitemprice,
			String dbitemtaxrate, String dbbaseunit, String dbbaseqty,
			String dbcategory_id, String dbcartqty, String dbextra1,
			String dbextra2, String dbextra3, String dbextra4) {

		final ContentValues values = new ContentValues();

		values.put("dbitem_id",dbitem_id);
		values.put("dbitemname",dbitemname);
		values.put("dbitemdescription",dbitemdescription);
		values.put("dbitemimage",dbitemimage);
		values.put("dbitemprice",dbitemprice);
		values.put("dbitemtaxrate",dbitemtaxrate);
		values.put("dbbaseunit",dbbaseunit);
		values.put("dbbaseqty",dbbaseqty);
		values.put("dbcategory_id",dbcategory_id);
		values.put("dbcartqty",dbcartqty);
		values.put("dbextra1", dbextra1);
		values.put("dbextra2",dbextra2);
		values.put("dbextra3",dbextra3);
		values.put("dbextra4",dbextra4);

		database.insert("tbl_cart", null,values);

	}

	

	
	/**
	 * Writes one order row; dbitem_id is never set here, so cursorToOrder reads null at index 1.
	 * The total goes into dbitemprice and totalQty into dbcartqty, and the four extra columns get
	 * empty strings.
	 */
	public void addorder(String orderid,String tablename,String itemname,String desription,String total,String datetime,String totalQty) {
	final ContentValues values = new ContentValues();
	values.put("dborderid",orderid);
	values.put("dbtablename",tablename);
	values.put("dbitemname",itemname);
	values.put("dbitemdescription",desription);
	values.put("dbitemprice",total);
	values.put("dbdatetime",datetime);
	values.put("dbcartqty",totalQty);
	values.put("dbextra1","");
	values.put("dbextra2","");
	values.put("dbextra3","");
	values.put("dbextra4","");


	database.insert("tbl_order", null,values);

}
	

	
	
	/**
	 * Rows are later found only by autoid; db_i_id and db_i_extra are filled with empty strings.
	 */
	public void addInstrucation(String ins) {

		final ContentValues values = new ContentValues();

		values.put("db_i_id","");
		values.put("db_i_name",ins);
		values.put("db_i_extra","");

		database.insert("tbl_instrucation", null,values);
		Log.e("TAG", "ins added");
	}
	


	/**
	 * Overwrites all fourteen data columns of the row whose autoid equals tid, without checking
	 * the table name the way the four-argument updateFilterCart does.
	 */
	public void updateCartItem(int tid, String dbitem_id, String dbitemname,
			String dbitemdescription, String dbitemimage, String dbitemprice,
			String dbitemtaxrate, String dbbaseunit, String dbbaseqty,
			String dbcategory_id, String dbcartqty, String dbextra1,
			String dbextra2, String dbextra3, String dbextra4) {
		final ContentValues values = new ContentValues();

		values.put("dbitem_id",dbitem_id);
		values.put("dbitemname",dbitemname);
		values.put("dbitemdescription",dbitemdescription);
		values.put("dbitemimage",dbitemimage);
		values.put("dbitemprice",dbitemprice);
		values.put("dbitemtaxrate",dbitemtaxrate);
		values.put("dbbaseunit",dbbaseunit);
		values.put("dbbaseqty",dbbaseqty);
		values.put("dbcategory_id",dbcategory_id);
		values.put("dbcartqty",dbcartqty);
		values.put("dbextra1", dbextra1);
		values.put("dbextra2",dbextra2);
		values.put("dbextra3",dbextra3);
		values.put("dbextra4",dbextra4);
		
		database.update("tbl_cart", values,
				"autoid=" + tid, null);
	}
	
	/**
	 * Changes only dbcartqty on the row with this autoid, whatever table it belongs to.
	 */
	public void updateFilterCart(int tid,String dbcartqty) {
		final ContentValues values = new ContentValues();		
		values.put("dbcartqty",dbcartqty);		
		database.update("tbl_cart", values,
				"autoid=" + tid, null);
	}
	
	/**
	 * The row must match both autoid and dbextra1, otherwise nothing changes. The dbcartqty
	 * argument is written into the dbbaseqty column, not dbcartqty, and price goes into
	 * dbitemprice.
	 */
	public void updateFilterCart(int tid,String dbcartqty,String price,String tablename) {
		String whereClause = "autoid = ? AND dbextra1 = ?";
		String[] whereArgs = { String.valueOf(tid),tablename };
		final ContentValues values = new ContentValues();	
		values.put("dbbaseqty",dbcartqty);
		values.put("dbitemprice",price);		
		database.update("tbl_cart", values,
				whereClause, whereArgs);
	}
	
	/**
	 * Stores the instruction text for one cart row in dbextra2, only when the row's dbextra1
	 * equals tablename.
	 */
	public void updateCartInstrucation(int tid,String val,String tablename) {
		
		String whereClause = "autoid = ? AND dbextra1 = ?";
		String[] whereArgs = { String.valueOf(tid),tablename };
		final ContentValues values = new ContentValues();		
		values.put("dbextra2",val);		
		database.update("tbl_cart", values,
				whereClause, whereArgs);
	}

	/**
	 * Renames one instruction, found by its autoid.
	 */
	public void updateInstrucation(int tid,String val) {
		String whereClause = "autoid=?";
		String[] whereArgs = { String.valueOf(tid) };
		final ContentValues values = new ContentValues();		
		values.put("db_i_name",val);		
		database.update("tbl_instrucation", values,
				whereClause, whereArgs);
	}
	
	/**
	 * Renames only the category row; items keep their copied db_cat_name but still share its
	 * db_cat_id, so getItemsFromCategory keeps finding them.
	 */
	public void updateCategory(int tid,String val) {
		String whereClause = "autoid=?";
		String[] whereArgs = { String.valueOf(tid) };
		final ContentValues values = new ContentValues();		
		values.put("db_cat_name",val);		
		database.update("tbl_category", values,
				whereClause, whereArgs);
	}
	
	/**
	 * Moves the item to catid and rewrites its names and price; db_item_image is left unchanged.
	 */
	public void updateItem(int tid,int catid,String catname,String itemname,String itemprice) {
		String whereClause = "autoid=?";
		String[] whereArgs = { String.valueOf(tid) };
		final ContentValues values = new ContentValues();		
		values.put("db_cat_id",catid);
		values.put("db_cat_name",catname);
		values.put("db_item_name",itemname);		
		values.put("db_item_price",itemprice);
		database.update("tbl_items", values,
				whereClause, whereArgs);
	}
	

	/**
	 * Deletes by autoid alone, whatever table the cart row belongs to.
	 */
	public void deletemsgCart(int idd) {
		Log.i(tag, "delete:message:" + idd);
		database.delete("tbl_cart",
				"autoid"

				+ "=" + idd, null);
	}

	
	
	/**
	 * Empties the whole cart for every table; the table itself stays.
	 */
	public void deleteCartTable() {
		database.delete("tbl_cart", null, null);
	}
	
	public void deleteCategoryTable() {
		database.delete("tbl_category", null, null);
	}
	
	public void deleteItemsTable() {
		database.delete("tbl_items", null, null);
	}
	
	/**
	 * Deletes only the cart rows for one table name. A null argument becomes the text "null"
	 * through String.valueOf, so it matches only rows whose dbextra1 holds that text.
	 */
	public void deleteCartTable(String columnname) {
		String whereClause = "dbextra1=?";
		String[] whereArgs = { String.valueOf(columnname) };
		database.delete("tbl_cart", whereClause, whereArgs);
	}
	
	
	public void deleteInstrucation(int id) {
		String whereClause = "autoid=?";
		String[] whereArgs = { String.valueOf(id) };
		database.delete("tbl_instrucation", whereClause, whereArgs);
	}
	
	/**
	 * Items that point at this category are not deleted and still come back from getItems and
	 * getItemsFromCategory.
	 */
	public void deleteCategory(int id) {
		String whereClause = "autoid=?";
		String[] whereArgs = { String.valueOf(id) };
		database.delete("tbl_category", whereClause, whereArgs);
	}
	
	public void deleteItem(int id) {
		String whereClause = "autoid=?";
		String[] whereArgs = { String.valueOf(id) };
		database.delete("tbl_items", whereClause, whereArgs);
	}
	
	/**
	 * Removes every order row for every table.
	 */
	public void deleteOrderTable() {
		database.delete("tbl_order", null, null);
	}
	
	/**
	 * Removes only the orders whose dbtablename equals this name.
	 */
	public void deleteOrderTable(String tablename) {
		String selection = "dbtablename =?";		
		String[] selectionArgs = {tablename};
		database.delete("tbl_order", selection, selectionArgs);
	}



	/**
	 * Returns one table's cart rows in insertion order. On no match, moveToFirst fails,
	 * isAfterLast is already true and the loop is skipped, giving an empty list.
	 */
	public ArrayList<BeanCartDB> getCart(String tablename) {
		String selection = "dbextra1 =?";
		String[] selectionArgs = {tablename};
		ArrayList<BeanCartDB> list = new ArrayList<BeanCartDB>();
		Cursor cursor = database.query("tbl_cart",
				allColumnsCart, selection, selectionArgs, null, null,
				"autoid ASC", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			BeanCartDB model = cursorToCart(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Returns every instruction, oldest first; it is empty when the table has no rows.
	 */
	public ArrayList<BeanInstrucation> getInstrucation() {
		ArrayList<BeanInstrucation> list = new ArrayList<BeanInstrucation>();
		Cursor cursor = database.query("tbl_instrucation",
				allColumnsInstrucation, null, null, null, null,
				"autoid ASC", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			BeanInstrucation model = cursorToInstrucation(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Returns every category in insertion order; each model's id is the row's autoid.
	 */
	public ArrayList<CatModel> getCategory() {
		ArrayList<CatModel> list = new ArrayList<CatModel>();
		Cursor cursor = database.query("tbl_category",
				allColumnsCategory, null, null, null, null,
				"autoid ASC", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CatModel model = cursorToCategory(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Returns every item across all categories, ordered by autoid.
	 */
	public ArrayList<ItemModel> getItems() {
		ArrayList<ItemModel> list = new ArrayList<ItemModel>();
		Cursor cursor = database.query("tbl_items",
				allColumnsItems, null, null, null, null,
				"autoid ASC", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ItemModel model = cursorToItems(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Filters on db_cat_id, which holds the category's autoid as returned by getCatId and
	 * getCategory.
	 */
	public ArrayList<ItemModel> getItemsFromCategory(int id) {
		String selection = "db_cat_id =?";
		String[] selectionArgs = {String.valueOf(id)};
		ArrayList<ItemModel> list = new ArrayList<ItemModel>();
		Cursor cursor = database.query("tbl_items",
				allColumnsItems, selection, selectionArgs, null, null,
				"autoid ASC", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ItemModel model = cursorToItems(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	
	/**
	 * Like getCart(String) but with no filter, so rows from every table come back together.
	 */
	public ArrayList<BeanCartDB> getCart() {
		ArrayList<BeanCartDB> list = new ArrayList<BeanCartDB>();
		Cursor cursor = database.query("tbl_cart",
				allColumnsCart, null, null, null, null,
				"autoid ASC", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			BeanCartDB model = cursorToCart(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	

	
	
	/**
	 * Sorted by autoid descending, so the most recently inserted order comes first.
	 */
	public ArrayList<BeanOrder> getOrder() {
		ArrayList<BeanOrder> list = new ArrayList<BeanOrder>();
		Cursor cursor = database.query("tbl_order",
				allColumnsOrder, null, null, null, null,
				"autoid DESC", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			BeanOrder model = cursorToOrder(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	
	/**
	 * Newest first, like getOrder(), but only for the given table name.
	 */
	public ArrayList<BeanOrder> getOrder(String tablename) {
		String selection = "dbtablename =?";
		String[] selectionArgs = {tablename};
		ArrayList<BeanOrder> list = new ArrayList<BeanOrder>();
		Cursor cursor = database.query("tbl_order",
				allColumnsOrder, selection, selectionArgs, null, null,
				"autoid DESC", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			BeanOrder model = cursorToOrder(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Same filter as getOrder(String), but ordered oldest first.
	 */
	public ArrayList<BeanOrder> getOrderASC(String tablename) {
		String selection = "dbtablename =?";
		String[] selectionArgs = {tablename};
		ArrayList<BeanOrder> list = new ArrayList<BeanOrder>();
		Cursor cursor = database.query("tbl_order",
				allColumnsOrder, selection, selectionArgs, null, null,
				"autoid ASC", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			BeanOrder model = cursorToOrder(cursor);
			list.add(model);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	

	/**
	 * Only autoid is read as an int; price, quantity and tax come back as strings, and callers
	 * must parse them.
	 */
	private BeanCartDB cursorToCart(Cursor cursor) {

		BeanCartDB model = new BeanCartDB();
		model.setDbautoid(cursor.getInt(0));
		model.setDbitem_id(cursor.getString(1));
		model.setDbitemname(cursor.getString(2));
		model.setDbitemdescription(cursor.getString(3));
		model.setDbitemimage(cursor.getString(4));
		model.setDbitemprice(cursor.getString(5));
		model.setDbitemtaxrate(cursor.getString(6));
		model.setDbbaseunit(cursor.getString(7));
		model.setDbbaseqty(cursor.getString(8));
		model.setDbcategory_id(cursor.getString(9));
		model.setDbcartqty(cursor.getString(10));
		model.setDbextra1(cursor.getString(11));
		model.setDbextra2(cursor.getString(12));
		model.setDbextra3(cursor.getString(13));
		model.setDbextra4(cursor.getString(14));

	

		return model;
	}
	
	/**
	 * Reads each index from the matching position of allColumnsOrder, so the autoid at index 0 is
	 * the only value read as an int.
	 */
	private BeanOrder cursorToOrder(Cursor cursor) {

		BeanOrder model = new BeanOrder();
		model.setAutoid(cursor.getInt(0));
		model.setDbitem_id(cursor.getString(1));
		model.setDborderid(cursor.getString(2));
		model.setDbtablename(cursor.getString(3));
		model.setDbitemname(cursor.getString(4));
		model.setDbitemdescription(cursor.getString(5));
		model.setDbitemprice(cursor.getString(6));
		model.setDbdatetime(cursor.getString(7));
		model.setDbcartqty(cursor.getString(8));
		model.setDbextra1(cursor.getString(9));
		model.setDbextra2(cursor.getString(10));
		model.setDbextra3(cursor.getString(11));
		model.setDbextra4(cursor.getString(12));

		return model;
	}


	/**
	 * Reads only the autoid and the instruction text; the other stored columns are not fetched.
	 */
	private BeanInstrucation cursorToInstrucation(Cursor cursor) {

		BeanInstrucation model = new BeanInstrucation();
		model.setDbautoid(cursor.getInt(0));
		model.setDb_i_name(cursor.getString(1));


		return model;
	}
	
/**
 * The catid read at index 1 is the category's autoid stored at insert time, so it equals the catid
 * that cursorToCategory gives the matching CatModel.
 */
private ItemModel cursorToItems(Cursor cursor) {

	ItemModel model = new ItemModel();
	model.setItemid(cursor.getInt(0));
	model.setCatid(cursor.getInt(1));
	model.setCatname(cursor.getString(2));
	model.setItemname(cursor.getString(3));
	model.setItemprice(cursor.getString(4));
	model.setItemimage(cursor.getString(5));
		
	return model;
	}

	// The category id is taken from autoid; column 1 (db_cat_id) is skipped
	private CatModel cursorToCategory(Cursor cursor) {

		// Using autoid keeps this id equal to the db_cat_id that insertUpdateItems wrote into each
		// item of the category.
		CatModel model = new CatModel();
		model.setCatid(cursor.getInt(0));
		model.setCatname(cursor.getString(2));
		model.setCatimage(cursor.getString(3));
		
		return model;
	}


}
