/*
 * Robolectric tests that drive the diary write page as a user would: typing text, picking an album
 * photo, taking a camera photo, holding the voice button to record, then saving. A fake
 * media-store provider, Media, stands in for the system picture store. The test and the page share
 * its static path: call records the path it is given, and query hands it back. openWrite starts
 * ChowderWritePage with the intent MainPage fires. save clicks the save button, pumps the main
 * looper until the page finishes, and loads the stored row by the returned _id. resetDao runs
 * after each test so that each test opens the DAO afresh.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDaoTest;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WriteDiaryTest {

	/** Media store holding one picture: a scanned file becomes its Uri, whose DATA column gives path. */
	public static class Media extends ContentProvider {
		/**
		 * Set both by the test and by call; query answers with whatever was set last, whichever
		 * Uri is asked.
		 */
		static String path;
		public boolean onCreate() { return true; }
		/**
		 * The page passes its chosen photo path as arg. The reply always names media/1, which the
		 * test then expects as the camera intent's EXTRA_OUTPUT.
		 */
		public Bundle call(String m, String arg, Bundle extras) {
			path = arg;
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return b;
		}
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// A single-row cursor that ignores the Uri, so the album pick of media/2 resolves to
			// a.jpg as long as call has not run since the test set path.
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {path});
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@After
	public void resetDao() {
		// Reuses ChowderDaoTest's closing of the process-wide DAO, so the next test does not get a
		// handle to the previous test's database.
		new ChowderDaoTest().resetDao();
	}

	static ActivityController<ChowderWritePage> openWrite() {
		// setup() runs create, start and resume, so the write button exists and can be clicked.
		MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
		main.findViewById(R.id.diary_write).performClick();
		// The page is built from the very intent MainPage fired, so any extras MainPage adds reach
		// ChowderWritePage.
		Intent i = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ChowderWritePage.class, i).setup();
	}

	static void picture(String path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		// Writes a real, decodable 8x6 JPEG rather than an empty file.
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	static BeanChowder save(ChowderWritePage w) throws Exception {
		w.findViewById(R.id.notes_top_more).performClick();
		// Sleeping between idles lets work posted from other threads reach the main looper. Up to
		// 100 rounds of 50 ms give about 5 seconds before the assert below fails.
		for (int n = 0; n < 100 && !w.isFinishing(); n++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(w.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		// The default -1 never matches a saved row, since addAChowder returns positive ids.
		return ChowderDao.getInstance(w).getOneChowder(shadowOf(w).getResultIntent().getLongExtra("_id", -1));
	}

	// text, an album photo and a camera photo taken while the page is recreated are saved
	// and returned with the new _id
	@Test
	public void textWithAlbumAndCameraPhotosIsSaved() throws Exception {
		// Registered before the page opens, so every media-store query and call the page makes
		// lands on Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		ActivityController<ChowderWritePage> page = openWrite();
		ChowderWritePage w = page.get();
		((EditText) w.findViewById(R.id.notes_write_content)).setText("今天去爬山");
		File album = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.jpg");
		// Setting Media.path first makes the album pick below resolve to this file.
		picture(Media.path = album.getPath());
		w.findViewById(R.id.notes_take_albums).performClick();
		Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The returned Uri media/2 is arbitrary, because Media.query ignores it and answers with
		// a.jpg.
		shadowOf(w).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/2")));

		w.findViewById(R.id.notes_take_pictrue).performClick();
		ShadowActivity.IntentForResult cam = shadowOf(w).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
		assertEquals(Uri.parse("content://media/external/images/media/1"), cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Media.call captured the path the page chose: a numbered JPEG under pdiary/icon on
		// external storage.
		String photo = Media.path;
		assertTrue(photo.matches(Environment.getExternalStorageDirectory() + "/pdiary/icon/\\d+\\.jpg"));
		// Writes the photo as the camera would, before the result arrives.
		picture(photo);
		// Recreating before the camera result checks that the pending photo path and the album
		// photo survive the recreation; both thumbnails must show afterwards.
		w = page.recreate().get();
		shadowOf(w).receiveResult(cam.intent, Activity.RESULT_OK, new Intent());
		assertEquals(2, ((android.view.ViewGroup) w.findViewById(R.id.notes_show_img)).getChildCount());

		BeanChowder b = save(w);
		assertEquals("今天去爬山", b.notes);
		assertEquals(3, b.type);
		assertEquals(3, b.state);
		// Icons keep the order they were added: the album photo first, then the camera photo.
		assertEquals(Arrays.asList(album.getPath(), photo), b.iconLocal);
	}

	// an empty save shows the dialog and stores nothing
	@Test
	public void emptySaveShowsDialog() {
		ChowderWritePage w = openWrite().get();
		w.findViewById(R.id.notes_top_more).performClick();
		// The click shows only the dialog: the page stays open and the database stays empty.
		assertEquals("还没输入任何东西呢亲~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(w.isFinishing());
		assertEquals(0, ChowderDao.getInstance(w).getAllChowder().size());
	}

	/**
	 * Holds the voice button for 2100 ms of looper time by sending DOWN, advancing the paused main
	 * looper and then sending UP. It returns the page's voicePath and creates an empty file there
	 * if none exists, so later steps find a file.
	 */
	private static String record(ChowderWritePage w) throws Exception {
		TextView voice = (TextView) w.findViewById(R.id.notes_take_voice);
		long t = SystemClock.uptimeMillis();
		voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// 2100 ms is what the shown length "2''" and the saved audioLength "2" are expected to
		// round down to.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, 5, 5, 0));
		String path = ReflectionHelpers.getField(w, "voicePath");
		if (!new File(path).exists()) new FileOutputStream(path).close();
		return path;
	}

	// a held voice button records; a removed recording plays nothing; a new recording plays
	// from its start after a pause and an end; the note is saved with its file and seconds
	@Test
	public void heldVoiceIsSaved() throws Exception {
		// Every data source reports a 3000 ms duration, so any recording plays for 3 seconds of
		// looper time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ChowderWritePage w = openWrite().get();
		TextView show = (TextView) w.findViewById(R.id.notes_show_voice);
		// The first recording's file is removed and its data source made to throw IOException.
		// Clicking play must then leave player null.
		File gone = new File(record(w));
		gone.delete();
		ShadowMediaPlayer.addException(DataSource.toDataSource(Uri.fromFile(gone).toString()), new IOException());
		show.performClick();
		assertNull(ReflectionHelpers.getField(w, "player"));
		record(w);
		// Plays the second recording just before a third is made, so recording starts while that
		// player exists. Only the third recording is saved.
		show.performClick();
		String path = record(w);
		assertEquals("2''", show.getText().toString());
		assertTrue(path.startsWith(Utils.getCacheDir(w) + "/tsyy/audio/"));
		// Play, then pause after 1 s, then resume. The next 3 s of looper time run the 3000 ms
		// clip past its end. The last click starts it again, and with no time passed its position
		// is 0.
		show.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		show.performClick();
		show.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		show.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((MediaPlayer) ReflectionHelpers.getField(w, "player")).getCurrentPosition());

		BeanChowder b = save(w);
		assertEquals(path, b.audioLocal);
		// audioLength is stored as a string of whole seconds.
		assertEquals("2", b.audioLength);
	}
}
