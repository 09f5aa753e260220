/*
 * Opens the chowder.db SQLite file through SQLiteOpenHelper and keeps its single chowder_table in
 * shape. A fresh file gets the table from onCreate with every column, scenery_id included. An
 * existing file at a lower version first gets scenery_id added by onUpgrade and then goes through
 * onCreate, whose IF NOT EXISTS leaves an existing table alone. Every column name comes from
 * DB.Chowder apart from the literal _id key.
 */
package com.galnonex.app.personaldiary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChowderDBHelper extends SQLiteOpenHelper {

	private static final String TAG = "DBHelper";

	public ChowderDBHelper(Context context) {
		// onUpgrade runs only for a file created at a lower version than the one passed.
		super(context, DB.DB_NAME_CHOWDER, null, DB.DB_VERSION);
	}

	/**
	 * Lets a caller pick the file name, cursor factory and version instead of the DB defaults; the
	 * same onCreate and onUpgrade then run against that file.
	 */
	public ChowderDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createChowderTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String execSql = "alter table  " + DB.Chowder.table_name + "  add  " + DB.Chowder.sid + "   integer";		
		// Any error is swallowed here, including the one raised when chowder_table does not exist
		// yet; the onCreate call that follows then builds the table with scenery_id already
		// present.
		addANewColum(execSql, db);
		
		onCreate(db);
	}

	// Fails silently when the column already exists
	private void addANewColum(String execSql, SQLiteDatabase db) {
		try {
			db.execSQL(execSql);
		} catch (Exception e) {
		}		
	}

	/**
	 * Each column name is copied into a local only to keep the statement readable; the order of
	 * the statement fixes the column order in the table.
	 */
	private void createChowderTable(SQLiteDatabase db) {
		String table_name = DB.Chowder.table_name;
		String id = DB.Chowder.id;
		String rid = DB.Chowder.rid;
		String latitude = DB.Chowder.latitude;
		String longitude = DB.Chowder.longitude;
		String state = DB.Chowder.state;
		String is_praise = DB.Chowder.is_praise;
		String num_commend = DB.Chowder.num_commend;
		String num_praise = DB.Chowder.num_praise;
		String content = DB.Chowder.content;
		String my_uid = DB.Chowder.my_uid;
		String user_portrait = DB.Chowder.portrait;
		String friend_uid = DB.Chowder.friend_uid;
		String user_name = DB.Chowder.name;
		String icon_net = DB.Chowder.icon_net;
		String icon_local = DB.Chowder.icon_local;
		String audio_length = DB.Chowder.audio_length;
		String _type = DB.Chowder.type;
		String audio_local = DB.Chowder.audio_local;
		String audio_net = DB.Chowder.audio_net;
		String vedio_local = DB.Chowder.vedio_local;
		String vedio_net = DB.Chowder.vedio_net;
		String _time = DB.Chowder.time;
		String address = DB.Chowder.address;
		// SQLite does not enforce varchar(20) lengths, so longer strings are still stored; the
		// declaration only gives those columns text affinity.
		db.execSQL("CREATE TABLE  "
				+ " IF NOT EXISTS "
				+ " "
				+ table_name
				+ " ("
				+ "_id"
				+ "  "
				+ "integer primary key autoincrement,"
				+ id
				+ "  "
				+ "integer,"
				+ rid
				+ "  " + "integer," + latitude + "  " + "integer," + longitude
				+ "  " + "integer," + state + "  " + "integer," + is_praise
				+ "  " + "integer," + num_commend + "  " + "integer,"
				+ num_praise + "  " + "integer," + content + "  " + "varchar(20),"
				+ my_uid + "  " + "varchar(20)," + user_portrait + "  "
				+ "varchar(20)," + friend_uid + "  " + "varchar(20)," + user_name
				+ "  " + "varchar(20)," + icon_net + "  " + "varchar(20),"
				+ DB.Chowder.sid
				+ "  " + "integer," + icon_local + "  " + "varchar(20),"
				+ audio_length + "  " + "integer," + _type + "  " + "integer,"
				+ audio_local + "  " + "varchar(20)," + audio_net + "  "
				+ "varchar(20)," + vedio_local + "  " + "varchar(20),"
				+ vedio_net + "  " + "varchar(20)," + _time + "  "
				+ "integer," + address + "  " + "varchar(20))");
	}
}
