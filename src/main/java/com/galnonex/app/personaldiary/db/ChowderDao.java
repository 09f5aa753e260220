/*
 * Stores and loads BeanChowder records in the SQLite table chowder_table through one shared
 * ChowderDao, which getInstance creates on first use and creates again whenever its database has
 * been closed. Each query method runs raw SQL, steps through the cursor, copies the needed columns
 * into a new BeanChowder for each row, closes the cursor and returns what it built. addAChowder,
 * updateChowder, updateChowderState and deleteChowder write through the same connection. Rows
 * carry two keys: the local primary key _id and the server-side notes_id. addAChowder asks
 * isContained about notes_id to choose between an update and an insert. Icon columns pass through
 * ChowderParser.encodeIcon when written and decodeIcon when read.
 */
package com.galnonex.app.personaldiary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.utils.ChowderParser;
import com.galnonex.app.personaldiary.utils.MLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The constructor is private, so callers reach the database only through the cached instance that
 * getInstance returns. Every method below uses the one SQLiteDatabase field that the constructor
 * fills.
 */
public class ChowderDao {


    public static long testId = 1;
    /**
     * The open helper that produced db. close releases it together with the connection, and
     * isClosed counts the instance as closed when either reference is null.
     */
    private ChowderDBHelper helper = null;
    /**
     * The writable connection shared by every query and write in this class. It is opened once in
     * the constructor and never reopened, so after it closes a working object has to come from
     * getInstance.
     */
    private SQLiteDatabase db = null;

    private ChowderDao(Context context) {
        // The helper is built from the Context of the getInstance call that creates this instance.
        // Later getInstance calls ignore their Context for as long as this instance stays open.
        helper = new ChowderDBHelper(context);
        // SQLiteOpenHelper.getWritableDatabase creates or upgrades the database as needed and
        // throws if it cannot open it, so such a failure comes out of getInstance.
        db = helper.getWritableDatabase();
    }

    boolean isClosed() {
        // getInstance relies on this test to decide whether to build a replacement. A missing
        // helper, a missing connection or a connection that reports it is no longer open all count
        // as closed.
        return helper == null || db == null || !db.isOpen();
    }

    void close() {
        // The connection is closed before its helper. Any exception is printed and swallowed, so
        // getInstance can go on to build a fresh instance even when closing the old one fails.
        try {
            if (db != null) db.close();
            if (helper != null) helper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single cached instance handed out by getInstance. It is replaced by a new object, not
     * repaired, once isClosed reports true.
     */
    private static ChowderDao tool = null;

    public static ChowderDao getInstance(Context context) {
        // The first test runs without a lock so an open instance is returned cheaply. The second
        // test, inside the synchronized block, stops two threads that both saw a missing or closed
        // instance from each creating one.
        if (tool == null || tool.isClosed()) {
            // A stale instance is closed before it is replaced, which also releases its helper.
            // Because close catches every exception, repeating it on an already closed connection
            // does not reach the caller.
            if (tool != null)
                tool.close();
            // Locking on the class object serialises only this creation step. The query and write
            // methods take no lock of their own.
            synchronized (ChowderDao.class) {
                if (tool == null || tool.isClosed()) {
                    tool = new ChowderDao(context);
                }
            }

        }

        // Returns whichever instance is current after the checks. A caller that keeps the
        // reference across a close may hold a dead object while a later getInstance returns a
        // different one.
        return tool;
    }

    private BeanChowder getChowder(Cursor cursor) {
        // Maps the cursor's current row into a new BeanChowder, so the caller must already have
        // moved the cursor onto a row. Each column name must exist in chowder_table:
        // Cursor.getColumnIndex returns -1 for an unknown name, and -1 points to no valid column.
        BeanChowder chowder = new BeanChowder();
        // _id is the local row key that getOneChowder, deleteChowder, updateChowder and
        // updateChowderState match on. id holds notes_id, the server-side key that isContained,
        // addAChowder and getOneChowderByServerId match on.
        chowder._id = cursor.getLong(cursor.getColumnIndex("_id"));
        chowder.id = cursor.getLong(cursor.getColumnIndex("notes_id"));
        // The name column fills the address field. The poster's display name comes separately from
        // user_name further down, into the name field.
        chowder.address = cursor.getString(cursor.getColumnIndex("name"));
        chowder.iconNet = ChowderParser.decodeIcon(cursor.getString(cursor
                .getColumnIndex("icon_net")));
        chowder.iconLocal = ChowderParser.decodeIcon(cursor
                .getString(cursor.getColumnIndex("local_icon")));
        chowder.audioLocal = cursor.getString(cursor
                .getColumnIndex("local_audio"));
        chowder.audioNet = cursor.getString(cursor
                .getColumnIndex("net_audio"));
        chowder.vedioLocal = cursor.getString(cursor
                .getColumnIndex("local_vedio"));
        chowder.latitude = cursor.getLong(cursor
                .getColumnIndex("latitude"));
        chowder.longitude = cursor.getLong(cursor
                .getColumnIndex("longitude"));

        chowder.notes = cursor.getString(cursor
                .getColumnIndex("content"));
        chowder.vedioNet = cursor.getString(cursor
                .getColumnIndex("net_vedio"));

        // user_id and friend_uid fill myUid and creatorUid. getMyChowder and getUnUploadId keep
        // only rows where both columns equal the same uid.
        chowder.myUid = cursor.getString(cursor
                .getColumnIndex("user_id"));
        chowder.creatorUid = cursor.getString(cursor
                .getColumnIndex("friend_uid"));
        // routeId is the value that getAllChowder(long) filters on, and sceneryId further down is
        // the value that getAllChowderBySid filters on.
        chowder.routeId = cursor.getLong(cursor
                .getColumnIndex("route_id"));
        // state is a small integer code. getUnUploadId selects state 1, getAllChowder(String)
        // binds "3" to its state placeholder, and updateChowderState rewrites this column alone.
        chowder.state = cursor.getInt(cursor
                .getColumnIndex("state"));
        // The praise flag is stored as an int. Only a value equal to DB.Chowder.HAS_PRAISED reads
        // as true, so DB.Chowder.NOT_PRAISE or any other number gives false.
        chowder.isPraiseByMe = cursor.getInt(cursor
                .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
        chowder.numComment = cursor.getInt(cursor
                .getColumnIndex("num_comment"));
        chowder.numPraise = cursor.getInt(cursor
                .getColumnIndex("num_praise"));
        // time is the sort key for most list queries, which return rows with the largest time
        // first.
        chowder.time = cursor.getLong(cursor.getColumnIndex("time"));

        chowder.portrait = cursor.getString(cursor
                .getColumnIndex("user_portrait"));
        chowder.name = cursor.getString(cursor
                .getColumnIndex("user_name"));
        // type is an integer code. getChowderHornorByUid keeps codes 1 to 4, getAllChowder(String)
        // writes 2 and 3 into its SQL, and both getChowders overloads take an arbitrary
        // comma-separated list of codes.
        chowder.type = cursor.getInt(cursor
                .getColumnIndex("type"));
        chowder.audioLength = cursor.getString(cursor
                .getColumnIndex("audio_length"));
        chowder.sceneryId = cursor
                .getInt(cursor.getColumnIndex("scenery_id"));
        return chowder;
    }

    /**
     * Splits a comma-separated list of types into bind arguments.
     */
    private static String[] splitTypes(String type) {
        // A null list yields no bind arguments. The getChowders overloads then build an IN clause
        // with zero placeholders.
        if (type == null) {
            return new String[0];
        }
        // Splitting " 1, 3" gives " 1" and " 3", and the trim loop turns them into "1" and "3". An
        // inner empty piece, as in "1,,3", survives as "" and is bound as an empty string, while
        // String.split drops trailing empty pieces, so "1,3," gives just two values.
        String[] types = type.split(",");
        for (int i = 0; i < types.length; i++) {
            types[i] = types[i].trim();
        }
        return types;
    }

    /**
     * Builds a comma-separated list of count "?" placeholders.
     */
    private static String placeholders(int count) {
        // For a count of 3 the loop writes "?" and then ",?" twice, giving "?,?,?". A count of 0
        // or less returns an empty string. The count must equal the number of bind arguments that
        // fill the list, which the callers ensure by passing the length of the same array they
        // bind.
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0)
                marks.append(",");
            marks.append("?");
        }
        return marks.toString();
    }

    /**
     * 获取指定行程的所有碎碎念
     */
    public List<BeanChowder> getAllChowder(long routeId) {
        // Each list query below follows the same order: log the key, run the query, copy the
        // columns of each row into a new bean, then close the cursor after the loop. This one
        // keeps rows with the given route_id and returns the newest time first.
        MLog.i("TAG", "请求行程id : " + routeId);
        Cursor result = db.rawQuery(
                "select * from chowder_table where route_id = ?  order by time  desc ",
                new String[]{routeId + ""});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        // This mapping reads neither friend_uid nor user_portrait nor user_name, so creatorUid,
        // portrait and name keep whatever values a new BeanChowder starts with.
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            // Icons pass through ChowderParser.decodeIcon on every read. Writes use encodeIcon,
            // and the two must stay a matched pair or stored icons will not round-trip.
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            list.add(chowder);
        }
        // The cursor is closed only after every row has been copied. The returned list holds plain
        // objects that stay usable once the cursor is gone.
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }
    /**
     * 获取指定景区的所有碎碎念
     */
    public List<BeanChowder> getAllChowderBySid(long sid) {
        // Keeps every row tagged with the given scenery_id, newest time first. Unlike the route
        // query, this mapping also fills creatorUid, portrait and name.
        MLog.i("TAG", "景区id : " + sid);
        Cursor result = db.rawQuery(
                "select * from chowder_table where scenery_id = ?    order by time  desc ",
                new String[]{sid + ""});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result
                    .getInt(result.getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }
    /**
     * 获取我的所有碎碎念
     */
    public List<BeanChowder> getMyChowder(String uid) {
        // Keeps rows where the same uid appears as both user_id and friend_uid. The rows are
        // ordered by notes_id descending rather than by time, so rows sharing a notes_id value
        // come back in no fixed order.
        MLog.i("TAG", "用户id : " + uid);
        Cursor result = db.rawQuery(
                "select * from chowder_table where user_id = ? and friend_uid = ?  order by notes_id  desc ",
                new String[]{uid + "", uid + ""});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));

            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }
    /**
     * 获取获取的成就碎碎念
     */
    public List<BeanChowder> getChowderHornorByUid(String uid) {
        // Keeps rows whose friend_uid is the given uid and whose type is one of the four codes,
        // newest time first. The codes are bound as text after the uid, in the order "3", "1",
        // "2", "4", which does not affect which rows match.
        MLog.i("TAG", "用户id : " + uid);
        Cursor result = db.rawQuery(
                "select * from chowder_table where friend_uid =? and (type = ? or type = ? or type = ? or type = ? ) order by time  desc ",
                new String[]{uid + "", "3", "1", "2", "4"});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            // myUid is set to null rather than read from user_id, so every bean this method
            // returns has no owner uid even when the column holds one. getChowderByUid does the
            // same.
            chowder.myUid = null;
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    public List<BeanChowder> getChowderByUid(String uid) {
        // Keeps every row whose friend_uid equals uid, of any type, newest time first. It differs
        // from getChowderHornorByUid only in having no type filter.
        MLog.i("TAG", "用户id : " + uid);
        Cursor result = db.rawQuery(
                "select * from chowder_table where friend_uid =?  order by time  desc ",
                new String[]{uid + ""});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = null;
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));

            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    /**
     * 获取所有碎碎念
     */
    public List<BeanChowder> getAllChowder() {
        // With no WHERE clause and no bind arguments, every row of the table is loaded into memory
        // at once, newest time first, so the list grows with the whole table.
        Cursor result = db.rawQuery(
                "select  * from chowder_table order by time  desc ",
                null);
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    /**
     * 获取所有已上传的碎碎念
     */
    public List<BeanChowder> getAllChowder(String uid) {
        // The uid is only logged. The single bind argument "3" fills the state placeholder, while
        // the type values 2 and 3 are written directly into the SQL text.
        MLog.i("TAG", "用户id : " + uid);
        Cursor result = db.rawQuery(
                "select distinct notes_id , * from chowder_table where state =? and type = 2 or type = 3 order by notes_id  desc ",
                new String[]{"3"});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    /**
     * 获取所有我的碎碎念
     */
    public List<BeanChowder> getAllMyChowder(String uid) {
        // Filters on user_id alone, so the user's rows come back whatever their friend_uid. As in
        // the route query, creatorUid, portrait and name are not filled.
        MLog.i("TAG", "请求行程id : " + uid);
        Cursor result = db.rawQuery(
                "select * from chowder_table where user_id = ?  order by time  desc ",
                new String[]{uid + ""});
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            // myUid is read from user_id, which equals the uid passed in for every row this query
            // returns.
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    /**
     * 获取一直碎碎念
     */
    public BeanChowder getOneChowder(long id) {
        // chowder stays null unless the query returns a row. Callers must handle null when the
        // given _id has no row, for example after deleteChowder removed it.
        BeanChowder chowder = null;
        Cursor result = db.rawQuery(
                "select * from chowder_table where _id = ? ",
                new String[]{id + ""});

        // Only the first row the cursor yields is copied, and any further matches are ignored.
        // This mapping fills name and portrait as well as every other field.
        if (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));

            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
        }

        if (result != null && !result.isClosed())
            result.close();
        return chowder;
    }

    /**
     * 根据服务器端的id获取一直碎碎念
     */
    public BeanChowder getOneChowderByServerId(long id) {
        // Looks up a row by notes_id. isContained ignores ids of 0 or below, so addAChowder can
        // store several rows with the same such id. When more than one row matches, only the first
        // the cursor yields is mapped, and no ORDER BY fixes which one that is.
        BeanChowder chowder = null;
        Cursor result = db.rawQuery(
                "select * from chowder_table where notes_id = ? ",
                new String[]{id + ""});

        // A notes_id with no local row leaves chowder null, which the method returns as is.
        if (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));

            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result.getLong(result
                    .getColumnIndex("scenery_id"));
        }

        if (result != null && !result.isClosed())
            result.close();
        return chowder;
    }

    /**
     * 判断本地是否存在这个碎碎念
     */
    public boolean isOneChowderExistByServerId(String id) {
        // Counts rows whose notes_id equals the given text. There is no notes_id > 0 test as in
        // isContained, so passing "0" reports true as soon as any stored row still has notes_id 0.
        Cursor result = db.rawQuery(
                "select * from chowder_table where notes_id = ? ",
                new String[]{id + ""});
        boolean isContained = false;
        // getCount makes the query run. Any count above zero means the id is present, whether one
        // row or several share it.
        if (result != null && result.getCount() > 0)
            isContained = true;
        if (result != null && !result.isClosed())
            result.close();
        return isContained;
    }

    public boolean deleteChowder(long id) {
        // Deletes by the local _id. It returns true when at least one row was removed and false
        // when no row had that id.
        int result = db.delete("chowder_table",
                "_id = ?", new String[]{id + ""});
        return result != 0;
    }

    /**
     * 判断是否已经插入这条数据
     */
    public boolean isContained(BeanChowder chowder) {
        // Only a positive notes_id can match. A chowder whose id is 0 or negative is reported as
        // absent, so addAChowder inserts it as a new row instead of updating.
        Cursor cursor = db.rawQuery("select notes_id from chowder_table  where notes_id = ? and notes_id > 0  ",
                new String[]{chowder.id + ""});
        boolean isContanined = false;
        // Only the row count matters here; no column is read, so selecting notes_id alone is
        // enough.
        if (cursor != null && cursor.getCount() > 0) {
            isContanined = true;
        }
        if (cursor != null)
            cursor.close();
        return isContanined;

    }

    /**
     * 插入碎碎念，无论当前插入的是上传的还是下载
     *
     * @return -1表示参数为空，否则为更新的行数或插入的行id
     */

    public long addAChowder(BeanChowder chowder) {

        // A null argument returns -1 before any database work is done.
        if (chowder == null)
            return -1;
        // The result is taken before the values are built and decides the branch at the end. For
        // example, id 57 already stored leads to an update, while id 0 always leads to an insert.
        boolean isContained = isContained(chowder);
        ContentValues values = new ContentValues();
        values.put("notes_id", chowder.id);
        // Icons are stored in encodeIcon form and read back through decodeIcon, as in the query
        // methods.
        values.put("icon_net",
                ChowderParser.encodeIcon(chowder.iconNet));
        values.put("latitude", chowder.latitude);
        values.put("longitude", chowder.longitude);
        values.put("time", chowder.time);
        values.put("name", chowder.address);
        values.put("content", chowder.notes);
        values.put("state", chowder.state);
        values.put("scenery_id", chowder.sceneryId);
        values.put("user_name", chowder.name);
        values.put("user_portrait", chowder.portrait);
        MLog.i("TAG", "插入行程id : " + chowder.routeId);
        // route_id, scenery_id, user_name and user_portrait are written on both branches. This is
        // the only write method here that stores the user name and portrait.
        values.put("route_id", chowder.routeId);

        // Local media columns are added only when the bean holds a value. On update this keeps the
        // stored local icon, audio and video paths instead of replacing them with null. On insert
        // those columns keep whatever default the table gives them.
        if (chowder.iconLocal != null) {
            values.put("local_icon",
                    ChowderParser.encodeIcon(chowder.iconLocal));
        }
        if (chowder.audioLocal != null)
            values.put("local_audio", chowder.audioLocal);
        if (chowder.vedioLocal != null)
            values.put("local_vedio", chowder.vedioLocal);

        // Network paths, counters, uids, type and audio length are put unconditionally, so a null
        // or zero value in the bean replaces the stored one on update.
        values.put("net_audio", chowder.audioNet);
        values.put("num_comment", chowder.numComment);
        values.put("num_praise", chowder.numPraise);
        // The boolean is stored as one of two int codes, matching the == HAS_PRAISED test the read
        // methods apply.
        values.put("is_praise", chowder.isPraiseByMe ? DB.Chowder.HAS_PRAISED
                : DB.Chowder.NOT_PRAISE);
        values.put("net_vedio", chowder.vedioNet);
        values.put("user_id", chowder.myUid);
        values.put("friend_uid", chowder.creatorUid);

        values.put("type", chowder.type);
        values.put("audio_length", chowder.audioLength);
        // The update matches on notes_id rather than _id, so every local row sharing that server
        // id is rewritten, and the number of changed rows is returned. Otherwise
        // SQLiteDatabase.insert returns the new row id, or -1 if SQLite rejects the row.
        if (isContained) {
            return db.update(
                    "chowder_table",
                    values,
                    "notes_id = ?",
                    new String[]{chowder.id + ""});
        } else {
            // 插入数据库
            return db.insert("chowder_table", null, values);
        }

    }

    /**
     * 获取所有未上传到服务器的碎碎念的id
     */
    public long[] getUnUploadId(String uid) {
        MLog.i("TAG", "用户id : " + uid);
        // Selects only the _id of rows the user authored, meaning user_id and friend_uid both
        // equal uid, that are still in state 1. The state code is bound as the text "1".
        Cursor cursor = db.rawQuery(
                "select _id from chowder_table where user_id = ? and friend_uid = ? and state =? ",
                new String[]{uid + "", uid + "", "1"});
        MLog.i("TAG", "cursor's size : " + cursor.getCount());
        // The array is sized from getCount before reading. With no matching rows the result is an
        // empty array, never null.
        long[] ids = new long[cursor.getCount()];
        // The index advances together with moveToNext, so each row fills the next slot and the
        // array ends exactly full.
        for (int i = 0; cursor.moveToNext(); i++) {
            ids[i] = cursor
                    .getLong(cursor.getColumnIndex("_id"));
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return ids;
    }

    /**
     * 更新碎碎念
     *
     * @return -1表示参数为空，否则为更新的行数
     */
    public long updateChowder(BeanChowder chowder) {
        // A null argument returns -1 without touching the database.
        if (chowder == null)
            return -1;
        ContentValues values = new ContentValues();
        // Unlike addAChowder, every listed column is rewritten from the bean, local paths included
        // even when null. user_name and user_portrait are not among the values, so those two
        // columns keep what is stored.
        values.put("notes_id", chowder.id);
        values.put("icon_net",
                ChowderParser.encodeIcon(chowder.iconNet));
        values.put("latitude", chowder.latitude);
        values.put("longitude", chowder.longitude);
        values.put("time", chowder.time);
        values.put("name", chowder.address);
        values.put("content", chowder.notes);
        values.put("state", chowder.state);
        values.put("scenery_id", chowder.sceneryId);
        values.put("route_id", chowder.routeId);

        // encodeIcon is called even when iconLocal is null, so whatever it returns for null is
        // what this column receives.
        values.put("local_icon",
                ChowderParser.encodeIcon(chowder.iconLocal));
        values.put("local_audio", chowder.audioLocal);
        values.put("local_vedio", chowder.vedioLocal);
        values.put("net_audio", chowder.audioNet);
        values.put("num_comment", chowder.numComment);
        values.put("num_praise", chowder.numPraise);
        values.put("is_praise", chowder.isPraiseByMe ? DB.Chowder.HAS_PRAISED
                : DB.Chowder.NOT_PRAISE);
        values.put("net_vedio", chowder.vedioNet);
        values.put("user_id", chowder.myUid);
        values.put("friend_uid", chowder.creatorUid);

        values.put("type", chowder.type);
        values.put("audio_length", chowder.audioLength);

        // Keyed on the local _id, it returns the number of rows changed. That is 0 when no row has
        // that _id, as with a bean whose _id was never read from the table.
        return db.update("chowder_table", values, "_id = ?",
                new String[]{chowder._id + ""});

    }

    public boolean updateChowderState(long _id, int state) {
        // Only the state column is written, so other fields, including those changed in a bean but
        // not saved, stay as stored. An example is moving a row out of state 1, which
        // getUnUploadId looks for.
        ContentValues values = new ContentValues();
        values.put("state", state);
        int effect = db.update("chowder_table", values,
                "_id = ? ", new String[]{_id + ""});

        // True when at least one row with that _id was updated, and false when the _id is unknown.
        return effect > 0;
    }

    public Collection<? extends BeanChowder> getChowders(String uid,
                                                         String type) {

        // The types are split and trimmed first, so their count sets both the argument array size
        // and the number of placeholders. An argument list and a placeholder list built from the
        // same array always agree.
        String[] types = splitTypes(type);
        String[] args = new String[types.length + 1];
        args[0] = uid;
        // uid takes slot 0 and the types follow. For example, uid "7" with type "1, 3" gives the
        // arguments "7", "1", "3" against the clause type in ( ?,? ).
        System.arraycopy(types, 0, args, 1, types.length);
        // Results are ordered by notes_id descending, with the largest server id first, rather
        // than by time.
        Cursor result = db.rawQuery(
                "select distinct notes_id , * from chowder_table where friend_uid =? and type in ( "
                        + placeholders(types.length) + " ) order by notes_id  desc ",
                args);
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));

            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result
                    .getInt(result.getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    public Collection<? extends BeanChowder> getChowders(String type) {
        // Here the trimmed types are the whole argument array. For example, "2,3" runs type in (
        // ?,? ) with "2" and "3", and a null type gives no arguments and an empty IN list.
        String[] types = splitTypes(type);
        // No owner filter is applied, so rows of every user with a matching type are returned,
        // ordered by notes_id descending.
        Cursor result = db.rawQuery(
                "select distinct notes_id , * from chowder_table where type in ( "
                        + placeholders(types.length) + " ) order by notes_id  desc ",
                types);
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));

            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result
                    .getInt(result.getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

    /**
     * 根据ids获取碎碎念
     */
    public List<BeanChowder> getChowderByIds(long[] ids) {
        // The IN list is built by writing the numbers straight into the SQL, with no bind
        // arguments. Because ids[0] is read first, an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException before any
        // query runs.
        StringBuilder where = new StringBuilder();
        where.append(ids[0]);
        // Each later id gets a leading comma. For example, ids 4 and 9 give "4,9" and the clause
        // _id in ( 4,9 ).
        for (int i = 1; i < ids.length; i++) {
            where.append("," + ids[i]);
        }
        // Rows come back newest time first, not in the order of ids. Ids with no row are simply
        // missing from the result, and an id listed twice still matches its row only once.
        Cursor result = db.rawQuery(
                "select  * from chowder_table where _id in ( "
                        + where.toString() + " ) order by time  desc ", null);
        MLog.i("TAG", "cursor's size : " + result.getCount());
        List<BeanChowder> list = new ArrayList<BeanChowder>();
        BeanChowder chowder;
        while (result.moveToNext()) {
            chowder = new BeanChowder();
            chowder._id = result
                    .getLong(result.getColumnIndex("_id"));
            chowder.id = result.getLong(result
                    .getColumnIndex("notes_id"));
            chowder.address = result.getString(result
                    .getColumnIndex("name"));
            chowder.iconNet = ChowderParser.decodeIcon(result.getString(result
                    .getColumnIndex("icon_net")));
            chowder.iconLocal = ChowderParser.decodeIcon(result
                    .getString(result.getColumnIndex("local_icon")));
            chowder.audioLocal = result.getString(result
                    .getColumnIndex("local_audio"));
            chowder.audioNet = result.getString(result
                    .getColumnIndex("net_audio"));
            chowder.vedioLocal = result.getString(result
                    .getColumnIndex("local_vedio"));
            chowder.latitude = result.getLong(result
                    .getColumnIndex("latitude"));
            chowder.longitude = result.getLong(result
                    .getColumnIndex("longitude"));
            chowder.notes = result.getString(result
                    .getColumnIndex("content"));
            chowder.vedioNet = result.getString(result
                    .getColumnIndex("net_vedio"));
            chowder.myUid = result.getString(result
                    .getColumnIndex("user_id"));
            chowder.creatorUid = result.getString(result
                    .getColumnIndex("friend_uid"));
            chowder.routeId = result.getLong(result
                    .getColumnIndex("route_id"));
            chowder.state = result.getInt(result
                    .getColumnIndex("state"));
            chowder.isPraiseByMe = result.getInt(result
                    .getColumnIndex("is_praise")) == DB.Chowder.HAS_PRAISED;
            chowder.numComment = result.getInt(result
                    .getColumnIndex("num_comment"));
            chowder.numPraise = result.getInt(result
                    .getColumnIndex("num_praise"));
            chowder.time = result.getLong(result
                    .getColumnIndex("time"));

            chowder.portrait = result.getString(result
                    .getColumnIndex("user_portrait"));
            chowder.name = result.getString(result
                    .getColumnIndex("user_name"));
            chowder.type = result.getInt(result
                    .getColumnIndex("type"));
            chowder.audioLength = result.getString(result
                    .getColumnIndex("audio_length"));
            chowder.sceneryId = result
                    .getInt(result.getColumnIndex("scenery_id"));
            list.add(chowder);
        }
        // As in the other queries, the cursor is closed after the loop, and only the copied beans
        // are returned to the caller.
        if (result != null && !result.isClosed())
            result.close();
        return list;
    }

}
