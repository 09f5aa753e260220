/*
 * Robolectric tests for the diary list screen ChowderPage. Each test seeds diaries through add,
 * reaches the list the way a user does with open, then drives rows with clicks, synthetic touches
 * and dialogs. It checks the rows, the database and the intents the page starts. The DAO is
 * fetched anew through getInstance on every call, and resetDao clears it after each test so rows
 * don't carry into the next one. Work the page posts stays queued on the main looper until idle
 * runs it, so assertions come after the matching idle.
 */
package com.galnonex.app.personaldiary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDaoTest;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.mywidgets.GalleryViewPager;
import com.galnonex.app.personaldiary.mywidgets.PullToRefreshListView;
import com.galnonex.app.personaldiary.utils.DTUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DiaryListTest {
	/**
	 * Fixed base time in milliseconds for diary timestamps; tests add small offsets (1, 2 or
	 * 3600000 ms, one hour) so the newest-first order of the rows is known in advance.
	 */
	static final long T = 1400000000000L;

	@After
	public void resetDao() {
		new ChowderDaoTest().resetDao();
	}

	static ChowderDao dao() {
		return ChowderDao.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Creates a file of the given name in the app's files directory through WriteDiaryTest.picture
	 * and returns its path; it serves both for picture files and for the audio path.
	 */
	static String file(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		WriteDiaryTest.picture(f.getPath());
		return f.getPath();
	}

	/**
	 * Stores one diary with a fixed address and type and state 3, and returns the row id from
	 * addAChowder. A null pic leaves iconLocal unset and a null audio gives a null audioLength;
	 * otherwise the length is the string 3, which the list shows as 3 followed by two quote marks.
	 */
	static long add(String notes, long time, String pic, String audio) {
		BeanChowder b = new BeanChowder();
		b.notes = notes;
		b.time = time;
		b.address = "北京";
		b.type = b.state = 3;
		if (pic != null) b.iconLocal = Arrays.asList(pic);
		b.audioLocal = audio;
		b.audioLength = audio == null ? null : "3";
		return dao().addAChowder(b);
	}

	/**
	 * Runs every task queued on the main looper; needed after any step whose UI result is posted
	 * rather than applied at once.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * MainPage's history entry starts ChowderPage, and the intent it started is used to build that
	 * activity, so the page gets the same extras as in the app; the final idle lets its first load
	 * fill the list before rows are read.
	 */
	static ChowderPage open() {
		MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
		main.findViewById(R.id.diary_history).performClick();
		ChowderPage page = Robolectric.buildActivity(ChowderPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle();
		return page;
	}

	static ListView list(Activity a) {
		// The pull-to-refresh widget wraps the real ListView, so rows and the adapter are read
		// from getRefreshableView.
		return ((PullToRefreshListView) a.findViewById(R.id.notes_look_list)).getRefreshableView();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// One event at x 40 and the given y, with the current uptime as both down time and event
		// time; coordinates are in v's own space.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 40, y, 0));
	}

	/**
	 * getChildAt counts visible rows, so pos matches the adapter position only while the list is
	 * at its top.
	 */
	static void longPress(ListView lv, int pos) {
		View row = lv.getChildAt(pos);
		touch(lv, MotionEvent.ACTION_DOWN, row.getTop() + row.getHeight() / 2);
		// Advancing the looper 200 ms past the long-press timeout lets the long click fire while
		// the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		// Cancel rather than up ends the gesture without an item click following the long press.
		touch(lv, MotionEvent.ACTION_CANCEL, row.getTop() + row.getHeight() / 2);
	}

	static void waitFor(int size) throws Exception {
		// The delete runs off the main thread, so this polls up to 100 times 30 ms apart (about 3
		// s) for the row count; the extra 100 ms gives the worker time to post its list update. On
		// timeout it simply returns and later assertions fail.
		for (int n = 0; n < 100 && dao().getAllChowder().size() != size; n++) Thread.sleep(30);
		Thread.sleep(100);
	}

	// one row a diary, newest first; title; back closes
	@Test
	public void listShowsDiariesNewestFirst() throws Exception {
		// Only the newer diary has audio, so one row shows the voice label and the other hides it.
		add("旧的", T, null, null);
		add("新的", T + 3600000, null, file("v.amr"));
		ChowderPage page = open();
		assertEquals("我的日记", ((TextView) page.findViewById(R.id.msg_top_title)).getText().toString());
		ListView lv = list(page);
		assertEquals(2, lv.getChildCount());
		View first = lv.getChildAt(0), second = lv.getChildAt(1);
		assertEquals("新的", text(first, R.id.n_notes_content));
		// The expected time text comes from the same DTUtils formatter the row uses, not from a
		// fixed string.
		assertEquals(DTUtils.getFormatedSecond(T + 3600000), text(first, R.id.n_notes_time_hour));
		assertEquals("北京", text(first, R.id.n_notes_address));
		assertEquals("3''", text(first, R.id.n_notes_voice));
		assertEquals("旧的", text(second, R.id.n_notes_content));
		assertEquals(View.GONE, second.findViewById(R.id.n_notes_voice).getVisibility());
		page.findViewById(R.id.msg_top_back).performClick();
		assertTrue(page.isFinishing());
	}

	// a pull down at the top reloads the list
	@Test
	public void pullDownReloads() {
		add("旧的", T, null, null);
		ChowderPage page = open();
		// Added after the page loaded, so the list still shows one row until a reload.
		add("新的", T + 1, null, null);
		PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.notes_look_list);
		TextView label = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
		// Moves to y 60 and 70 stay under the widget's release distance and show the pull label;
		// the move to 400 passes it and shows the release label.
		touch(pull, MotionEvent.ACTION_DOWN, 20);
		touch(pull, MotionEvent.ACTION_MOVE, 60);
		touch(pull, MotionEvent.ACTION_MOVE, 70);
		assertEquals(page.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
		touch(pull, MotionEvent.ACTION_MOVE, 400);
		assertEquals(page.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
		// Lifting past the release distance starts a refresh, but the reload is posted, so the
		// count stays 1 until idle runs it.
		touch(pull, MotionEvent.ACTION_UP, 400);
		assertEquals(page.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
		assertEquals(1, list(page).getCount());
		idle();
		assertEquals(2, list(page).getCount());
		assertEquals("新的", ((BeanChowder) list(page).getItemAtPosition(0)).notes);
		// Once the refresh completes, the pull widget's first child is hidden again.
		assertEquals(View.GONE, pull.getChildAt(0).getVisibility());
	}

	// the write button opens ChowderWritePage; a saved result reloads the list
	@Test
	public void writeButtonReloadsOnSavedResult() {
		ChowderPage page = open();
		assertEquals(0, list(page).getCount());
		page.findViewById(R.id.msg_top_more).performClick();
		// The write page is started for a result. The test adds the row itself, then hands
		// ChowderPage a RESULT_OK with an _id extra, which is what triggers the reload.
		ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(ChowderWritePage.class.getName(), write.intent.getComponent().getClassName());
		add("新的", T, null, null);
		shadowOf(page).receiveResult(write.intent, Activity.RESULT_OK, new Intent().putExtra("_id", 1L));
		idle();
		assertEquals(1, list(page).getCount());
	}

	// long press, 删除, 确定 removes the diary from the database and then, on the UI thread,
	// from the list
	@Test
	public void longPressDeletes() throws Exception {
		add("旧的", T, null, null);
		long keep = add("新的", T + 1, null, null);
		ChowderPage page = open();
		// Position 1 is the older diary, since the list is newest first.
		longPress(list(page), 1);
		// Item 0 of the long-press dialog is delete, which opens a confirm dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除?", shadowOf(sure).getTitle());
		// Adapter count before confirming, used to show the list is unchanged while the database
		// work runs.
		int rows = list(page).getAdapter().getCount();
		// Idling before the click drains the dialogs' own pending tasks, so only the delete's work
		// is queued afterwards.
		idle();
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// runOneTask runs just the click's queued task. The list update posted after the delete
		// stays pending through waitFor, so the count still equals rows until the next idle.
		shadowOf(Looper.getMainLooper()).runOneTask();
		waitFor(1);
		assertEquals(rows, list(page).getAdapter().getCount());
		idle();
		// The surviving id is the newer diary's, proving the long-pressed row is the one removed.
		assertEquals(keep, dao().getAllChowder().get(0)._id);
		assertEquals(1, list(page).getCount());
		assertEquals("新的", text(list(page).getChildAt(0), R.id.n_notes_content));
	}

	// long press, 分享 shares the diary's text
	@Test
	public void longPressShares() {
		add("旧的", T, null, null);
		ChowderPage page = open();
		longPress(list(page), 0);
		// Item 1 of the long-press dialog is share.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is a fixed prefix followed by the diary's notes.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("分享一篇给你一篇日记:旧的"));
	}

	// a row with a picture opens ShowNotesVerticalPage on it; one without opens nothing
	@Test
	public void tapPictureRowOpensPictures() throws Exception {
		long a = add("第一", T, file("a.jpg"), null);
		add("无图", T + 1, null, null);
		// Newest first, the rows read b, the diary without a picture, then a.
		long b = add("第三", T + 2, file("b.jpg"), null);
		ChowderPage page = open();
		ListView lv = list(page);
		// Row 1 is the diary without a picture; clicking it starts nothing.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		assertNull(shadowOf(page).getNextStartedActivity());
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		Intent i = shadowOf(page).getNextStartedActivity();
		// The ids extra holds only diaries that have pictures, newest first. select is the tapped
		// diary's index in that array: list row 2 is a, which is index 1 in {b, a}.
		assertArrayEquals(new long[] {b, a}, i.getLongArrayExtra("ids"));
		assertEquals(1, i.getIntExtra("select", -1));
		assertEquals("我的日记", i.getStringExtra("title"));
		ShowNotesVerticalPage show = Robolectric.buildActivity(ShowNotesVerticalPage.class, i).setup().get();
		idle();
		assertEquals("第一", ((TextView) show.findViewById(R.id.notes_content)).getText().toString());
		// Current is select plus one and total is the number of ids, so both read 2.
		assertEquals("2", ((TextView) show.findViewById(R.id.pic_current_number_show)).getText().toString());
		assertEquals("2", ((TextView) show.findViewById(R.id.pic_total_number_show)).getText().toString());
		// A non-null mCurrentView shows the gallery built a page for the selected picture.
		assertNotNull(((GalleryViewPager) show.findViewById(R.id.show_pic_container)).mCurrentView);
	}

	// tapping a row's voice label opens the file in the audio player
	@Test
	public void tapVoiceOpensPlayer() throws Exception {
		String audio = file("v.amr");
		add("有声", T, null, audio);
		ChowderPage page = open();
		list(page).getChildAt(0).findViewById(R.id.n_notes_voice).performClick();
		Intent play = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("audio/*", play.getType());
		// The player gets a file URI for the stored audio path and the generic audio MIME type.
		assertEquals(Uri.fromFile(new File(audio)), play.getData());
	}
}
