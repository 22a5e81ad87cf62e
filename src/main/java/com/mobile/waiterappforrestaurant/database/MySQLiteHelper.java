/*
 * Creates the app's SQLite file on first open with five tables: cart rows, cooking instructions,
 * categories, items and placed orders. SQLiteOpenHelper calls onCreate only when the file does not
 * exist yet. It calls onUpgrade only when DATABASE_VERSION is higher than the version stored in
 * the file.
 */
package com.mobile.waiterappforrestaurant.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local database and creates its tables with the columns GcmMessageDataSource
 * reads and writes.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "waiterapp.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, not onCreate, on installs that
	 * already have the file. While onUpgrade is empty, table changes made here reach only new
	 * installs.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Every cart column except autoid is text, so prices, tax rates and quantities come back as
	 * strings and must be parsed before any arithmetic. autoincrement keeps an id from being
	 * handed out again after its row is deleted.
	 */
	private static final String CREATE_CART = "create table tbl_cart("
			+ "autoid integer primary key autoincrement, dbitem_id text, dbitemname text,"
			+ " dbitemdescription text, dbitemimage text, dbitemprice text, dbitemtaxrate text,"
			+ " dbbaseunit text, dbbaseqty text, dbcategory_id text, dbcartqty text,"
			+ " dbextra1 text, dbextra2 text, dbextra3 text, dbextra4 text);";

	private static final String CREATE_INSTRUCATION = "create table tbl_instrucation("
			+ "autoid integer primary key autoincrement, db_i_id text, db_i_name text, db_i_extra text);";

	private static final String CREATE_CATEGORY = "create table tbl_category("
			+ "autoid integer primary key autoincrement, db_cat_id text, db_cat_name text, db_cat_image text);";

	/**
	 * db_cat_id is declared integer here, while the column of the same name in tbl_category is
	 * text.
	 */
	private static final String CREATE_ITEMS = "create table tbl_items("
			+ "autoid integer primary key autoincrement, db_cat_id integer, db_cat_name text,"
			+ " db_item_name text, db_item_price text, db_item_image text);";

	private static final String CREATE_ORDER = "create table tbl_order("
			+ "autoid integer primary key autoincrement, dbitem_id text, dborderid text,"
			+ " dbtablename text, dbitemname text, dbitemdescription text, dbitemprice text,"
			+ " dbdatetime text, dbcartqty text, dbextra1 text, dbextra2 text, dbextra3 text, dbextra4 text);";

	/**
	 * The constructor only records the name and version. The file is opened or created on the
	 * first getWritableDatabase or getReadableDatabase call.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// SQLiteOpenHelper runs onCreate inside a transaction, so if one of these statements
		// fails, none of the five tables is kept.
		database.execSQL(CREATE_CART);
		database.execSQL(CREATE_INSTRUCATION);
		database.execSQL(CREATE_CATEGORY);
		database.execSQL(CREATE_ITEMS);
		database.execSQL(CREATE_ORDER);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is only the first version.
	}
}
