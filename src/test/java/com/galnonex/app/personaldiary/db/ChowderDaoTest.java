/*
 * Robolectric tests of ChowderDao, the singleton over the chowder_table SQLite database, and of
 * ChowderDBHelper's upgrade. Each test gets the DAO through getInstance and adds rows built by
 * bean(). It reads them back by the row _ids that addAChowder returns, checking insert or update
 * by notes_id, filters and newest-first order. resetDao closes the static instance after each test
 * so that the next getInstance opens the fresh database; WriteDiaryTest calls it for the same
 * reason.
 */
package com.galnonex.app.personaldiary.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.app.personaldiary.bean.BeanChowder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChowderDaoTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Closes the process-wide ChowderDao, whose database Robolectric removes between tests; getInstance replaces it. */
	@After
	public void resetDao() {
		// Read by reflection; the null check skips closing when no instance has been made.
		ChowderDao d = ReflectionHelpers.getStaticField(ChowderDao.class, "tool");
		if (d != null)
			d.close();
	}

	/**
	 * id is the notes_id that addAChowder matches on, and _id is the local row key. notes is "n"
	 * plus time, so each row can be told apart by its time.
	 */
	private static BeanChowder bean(long id, long time, int type, String uid, int state) {
		BeanChowder b = new BeanChowder();
		b.id = id;
		b.time = time;
		b.type = type;
		b.myUid = b.creatorUid = uid;
		b.state = state;
		b.notes = "n" + time;
		return b;
	}

	/**
	 * Row _ids in list order, for comparing orderings.
	 */
	private static List<Long> ids(Collection<? extends BeanChowder> list) {
		List<Long> ids = new ArrayList<Long>();
		for (BeanChowder b : list)
			ids.add(b._id);
		return ids;
	}

	// addAChowder inserts ids <= 0, updates every row of a positive notes_id and keeps unset local paths
	@Test
	public void addAChowderInsertsOrUpdatesByNotesId() {
		ChowderDao dao = ChowderDao.getInstance(ctx);
		// A null bean gives -1 rather than throwing.
		assertEquals(-1, dao.addAChowder(null));
		BeanChowder zero = bean(0, 1, 1, "u", 3);
		// An id of 0 always inserts, so adding the same bean twice gives two rows with rising
		// _ids.
		long r1 = dao.addAChowder(zero), r2 = dao.addAChowder(zero);
		assertTrue(r1 > 0 && r2 > r1);
		BeanChowder five = bean(5, 2, 1, "u", 3);
		five.iconLocal = Arrays.asList("a.jpg", "b.jpg");
		five.audioLocal = "v.amr";
		five.vedioLocal = "m.mp4";
		// No row has notes_id 5 yet, so this inserts a third row, r3.
		long r3 = dao.addAChowder(five);
		// Updating r2 by _id gives it notes_id 5 too, so two rows now share it.
		five._id = r2;
		assertEquals(1, dao.updateChowder(five));
		BeanChowder again = bean(5, 9, 2, "u", 3);
		// A second bean with id 5 updates both rows and returns the count 2. Its notes and type
		// overwrite theirs, but its unset local paths leave the earlier ones in place.
		assertEquals(2, dao.addAChowder(again));
		for (long r : new long[]{r2, r3}) {
			BeanChowder got = dao.getOneChowder(r);
			assertEquals("n9", got.notes);
			assertEquals(2, got.type);
			assertEquals(Arrays.asList("a.jpg", "b.jpg"), got.iconLocal);
			assertEquals("v.amr", got.audioLocal);
			assertEquals("m.mp4", got.vedioLocal);
		}
		// r1 kept notes_id 0 and is untouched.
		assertEquals("n1", dao.getOneChowder(r1).notes);
		assertEquals(3, dao.getAllChowder().size());
	}

	// updateChowder writes by _id and clears local paths; deleteChowder by _id; a closed instance is
	// replaced by an open one
	@Test
	public void updateByIdClearsLocalPathsAndDeleteById() {
		ChowderDao dao = ChowderDao.getInstance(ctx);
		BeanChowder b = bean(0, 1, 1, "u", 3);
		b.iconLocal = Arrays.asList("a.jpg");
		b.audioLocal = "v.amr";
		// Two identical rows; keep shows that the update below touches only the row with the given
		// _id.
		long keep = dao.addAChowder(b);
		long r = dao.addAChowder(b);
		BeanChowder upd = bean(7, 4, 1, "u", 2);
		upd._id = r;
		// Unlike addAChowder, updating by _id writes the unset local paths too. iconLocal then
		// comes back as an empty list and audioLocal as null.
		assertEquals(1, dao.updateChowder(upd));
		BeanChowder got = dao.getOneChowder(r);
		assertEquals(7, got.id);
		assertEquals("n4", got.notes);
		assertTrue(got.iconLocal.isEmpty());
		assertNull(got.audioLocal);
		assertEquals("v.amr", dao.getOneChowder(keep).audioLocal);
		// An _id with no row gives false.
		assertFalse(dao.deleteChowder(r + 100));
		assertTrue(dao.deleteChowder(r));
		assertNull(dao.getOneChowder(r));
		assertEquals(1, dao.getAllChowder().size());
		// After the instance is closed directly, getInstance must hand back a working DAO over the
		// same data, the one remaining row.
		dao.close();
		assertEquals(1, ChowderDao.getInstance(ctx).getAllChowder().size());
	}

	// getAllChowder and getChowderByIds come newest first
	@Test
	public void listsComeNewestFirst() {
		ChowderDao dao = ChowderDao.getInstance(ctx);
		// Times 200, 300, 100 are added out of time order, so newest first cannot come from insert
		// order.
		long a = dao.addAChowder(bean(0, 200, 1, "u", 3));
		long b = dao.addAChowder(bean(0, 300, 1, "u", 3));
		long c = dao.addAChowder(bean(0, 100, 1, "u", 3));
		assertEquals(Arrays.asList(b, a, c), ids(dao.getAllChowder()));
		// getChowderByIds orders by time too, not by the order of the ids passed.
		assertEquals(Arrays.asList(b, c), ids(dao.getChowderByIds(new long[]{c, b})));
	}

	// getChowders binds a comma-separated type list, with and without the creator uid
	@Test
	public void getChowdersFiltersByTypeList() {
		ChowderDao dao = ChowderDao.getInstance(ctx);
		long t1 = dao.addAChowder(bean(1, 1, 1, "u", 3));
		dao.addAChowder(bean(2, 2, 2, "u", 3));
		long t3 = dao.addAChowder(bean(3, 3, 3, "u", 3));
		long t3v = dao.addAChowder(bean(4, 4, 3, "v", 3));
		// Spaces after commas are accepted. The type 1 and type 3 rows come back newest first, and
		// the type 2 row is left out.
		assertEquals(Arrays.asList(t3v, t3, t1), ids(dao.getChowders("1, 3")));
		// With uid u the row belonging to v drops out.
		assertEquals(Arrays.asList(t3, t1), ids(dao.getChowders("u", "1,3")));
		assertTrue(dao.getChowders("w", "1,3").isEmpty());
	}

	// getUnUploadId finds the state 1 rows of that uid only
	@Test
	public void unUploadedIdsOfOneUser() {
		ChowderDao dao = ChowderDao.getInstance(ctx);
		long a = dao.addAChowder(bean(0, 1, 1, "u", 1));
		dao.addAChowder(bean(0, 2, 1, "u", 3));
		dao.addAChowder(bean(0, 3, 1, "v", 1));
		BeanChowder other = bean(0, 4, 1, "u", 1);
		other.creatorUid = "v";
		dao.addAChowder(other);
		// Only a has state 1 with both uids u. The third row differs in both, and the fourth only
		// in creatorUid, which is enough to exclude it.
		assertArrayEquals(new long[]{a}, dao.getUnUploadId("u"));
		assertEquals(0, dao.getUnUploadId("w").length);
	}

	// onUpgrade adds scenery_id to an older table and keeps its rows
	@Test
	public void upgradeAddsSceneryIdAndKeepsRows() {
		// Builds a version-1 database by hand with the older four-column table, then opens it
		// through the helper at version 2 so that onUpgrade runs.
		File path = ctx.getDatabasePath(DB.DB_NAME_CHOWDER);
		path.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("create table chowder_table (_id integer primary key autoincrement, notes_id integer, content varchar(20), time integer)");
		old.execSQL("insert into chowder_table (notes_id, content, time) values (8, 'old', 5)");
		old.setVersion(1);
		old.close();
		ChowderDBHelper helper = new ChowderDBHelper(ctx, DB.DB_NAME_CHOWDER, null, 2);
		Cursor c = helper.getWritableDatabase().rawQuery("select content, scenery_id from chowder_table", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("old", c.getString(0));
		// The added column is null for the old row.
		assertTrue(c.isNull(1));
		c.close();
		helper.close();
	}
}
