/*
 * Shows the user's diary entries from the local database in a pull-to-refresh list, with a button
 * that switches between the list and a map of the same entries. Every load goes through the
 * handler: a refresh or the first display posts start_search_data_from_server, preLoadNotes
 * answers with search_data_from_server_succeeded, and that case calls reloadNotes and ends the
 * refresh animation. The list adapter, the map manager and DeleteTask all work on the one mnotes
 * list. needUpdateMapData marks the map's copy as stale while the map is hidden, and the static
 * needUpdate lets other code ask for a reload at the next onResume.
 */
package com.galnonex.app.personaldiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.galnonex.app.personaldiary.adapter.ChowderAdapter;
import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.db.DB;
import com.galnonex.app.personaldiary.mgr.MapViewMgr;
import com.galnonex.app.personaldiary.mywidgets.PullToRefreshBase;
import com.galnonex.app.personaldiary.mywidgets.PullToRefreshListView;
import com.galnonex.app.personaldiary.utils.MLog;
import com.galnonex.app.personaldiary.utils.ShareTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChowderFragment extends Fragment {
	private static final int CHILD_MENU_SCAN = 1;
	private static final int CHILD_MENU_DELETE = 2;
	private static final int CHILD_MENU_SHARE = 3;
	private static final int GROUP_MENU_DELETE = 4;
	private static final int GROUP_MENU_EDIT = 5;
	private static final int CHILD_MENU_UPLOAD = 6;

	private int state;
	private static final int STATE_ME = 0, STATE_FRIEND = 1, STATE_ALL = 2;
	private View writeNewNotes;
	private MapViewMgr mapMgr = null;

	/**
	 * Shared by every instance; onResume clears it before reloading, so one request causes one
	 * reload and marks the map stale.
	 */
	public static final AtomicBoolean needUpdate = new AtomicBoolean(false);
	private int length = 0;

	private static final int REQUEST_WRITE_NEW_NOTES = 2312;
	private TextView showModel;
	private boolean isShowList;
	private boolean needUpdateMapData;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Turns both a real null and the literal text "null", in any case, into the range "0~25"; any
	 * other value is returned unchanged.
	 */
	private String formatAge(String age) {
		if (age == null || "null".equalsIgnoreCase(age)) {
			return "0~25";
		}
		return age;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		needUpdateMapData = false;
		// getArguments() must not be null here; ChowderPage passes an empty Bundle, so sex and age
		// are both null in that case.
		String sex = getArguments().getString("sex");
		String age = getArguments().getString("age");
		View root = getView();
		writeNewNotes = root.findViewById(R.id.msg_top_more);/* 写新日记按钮 */

		TextView tview = (TextView) root.findViewById(R.id.msg_top_title);
		tview.setText("我的日记");

		ImageView tback = (ImageView) root.findViewById(R.id.msg_top_back);
		tback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		isRefresh = true;

		pullList = (PullToRefreshListView) root.findViewById(R.id.notes_look_list);
		pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isRefresh = pullList.hasPullFromTop();

				// The handler's start case ignores both arguments and just calls preLoadNotes.
				handler.sendMessage(handler.obtainMessage(R.id.start_search_data_from_server, 1, 1));

			}
		});
		notes = pullList.getRefreshableView();
		mnotes = new ArrayList<BeanChowder>();

		showModel = (TextView) root.findViewById(R.id.msg_top_model);
		isShowList = true;
		showModel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isShowList is true while the list is visible, so this branch switches to the
				// map. A newly built manager gets mnotes at once, and an existing one reloads it
				// only when needUpdateMapData says the list changed.
				if (isShowList) {
					if (mapMgr == null) {
						mapMgr = new MapViewMgr((MapView) getView().findViewById(R.id.bmapView),
						((PDApplication) getActivity().getApplication()).mBMapManager, getActivity());
						mapMgr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								// imageClickble is set false below, so map taps open the entry at
								// that index of mnotes.
								if (!adapter.imageClickble) {
									clickItem(position);
								}
							}
						});
						mapMgr.show(true);
						mapMgr.setData(mnotes);
					} else if (needUpdateMapData) {
						mapMgr.setData(mnotes);
						needUpdateMapData = false;
					}
					mapMgr.show(true);
					pullList.setVisibility(View.GONE);
					showModel.setText("列表");
				} else {
					// The manager is built here too, so one exists after any toggle even if the
					// map was never shown.
					if (mapMgr == null) {
						mapMgr = new MapViewMgr((MapView) getView().findViewById(R.id.bmapView),
						((PDApplication) getActivity().getApplication()).mBMapManager, getActivity());
						mapMgr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								if (!adapter.imageClickble) {
									clickItem(position);
								}
							}
						});
					}
					mapMgr.show(false);
					pullList.setVisibility(View.VISIBLE);
					showModel.setText("地图");
				}
				// Flipped after either branch, so the next tap takes the other branch.
				isShowList = !isShowList;
			}
		});

		// The adapter shares mnotes itself, so every change to the list must be followed by
		// notifyDataSetChanged.
		adapter = new ChowderAdapter(mnotes, getActivity());
		adapter.showPortrait = true;
		adapter.imageClickble = false;
		notes.setAdapter(adapter);
		notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (!adapter.imageClickble) {
					clickItem(position);
				}
			}
		});
		notes.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				final int cp = pos;
				final BeanChowder bean = mnotes.get(pos);
				// The menu opens only when state equals STATE_ME, which is 0, the default value of
				// the field.
				boolean canop = state == STATE_ME;
				if (canop && bean != null) {
					String[] items = {
							"删除",
							"分享"
					};
					AlertDialog ad = new AlertDialog.Builder(getActivity())
							.setItems(items, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										// Set before the confirmation dialog appears, so even a
										// cancelled delete makes the next switch to the map reload
										// its data.
										needUpdateMapData = true;
										deleteNotes(cp);
										break;
									case 1:
										ShareTool.share(getActivity(),
												"分享一篇给你一篇日记:" + bean.notes);
										break;
									}
								}
							}).create();
					ad.show();
				}
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
		writeNewNotes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), ChowderWritePage.class);
				// The result arrives in onActivityResult, which reloads only on RESULT_OK with
				// this request code.
				startActivityForResult(i, REQUEST_WRITE_NEW_NOTES);
			}
		});
		isLoading = false;
		// mnotes was just replaced by an empty list, so this always posts the first load.
		if (mnotes.size() == 0) {
			handler.sendMessage(handler.obtainMessage(R.id.start_search_data_from_server, 1, 1));
		}
	}

	/**
	 * Only entries that have an image can be opened. For example, if mnotes holds A with an image,
	 * B without one and C with one, ids is [A, C]; tapping C passes select 1, and tapping B
	 * returns without opening anything.
	 */
	public void clickItem(int position) {
		long[] ids = getIds();
		if (ids == null || ids.length == 0) {
			return;
		}
		int select = getIdsIndex(ids, mnotes.get(position)._id);
		if (select == -1) {
			return;
		}

		Intent i = new Intent(getActivity(),
				ShowNotesVerticalPage.class);
		i.putExtra("ids", ids);
		i.putExtra("select", select);
		i.putExtra("title", "我的日记");
		getActivity().startActivity(i);
	}

	/**
	 * An entry counts if its first local icon file exists or it has any network icon; a missing
	 * local file falls back to the network check. The method returns null, not an empty array,
	 * when no entry counts.
	 */
	public long[] getIds() {
		List<Long> ids = new ArrayList<Long>();
		for (BeanChowder bean : mnotes) {
			if (bean.iconLocal != null && bean.iconLocal.size() > 0) {
				File icon = new File(bean.iconLocal.get(0));
				if (icon.exists()) {
					ids.add(bean._id);
				} else if (bean.iconNet != null && bean.iconNet.size() > 0) {
					ids.add(bean._id);
				}
			} else if (bean.iconNet != null && bean.iconNet.size() > 0) {
				ids.add(bean._id);
			}
		}
		if (ids.size() <= 0) {
			return null;
		}
		long[] ret = new long[ids.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = ids.get(i);
		}
		return ret;
	}

	/**
	 * Linear search that returns the first matching index, or -1 when the id is absent.
	 */
	private int getIdsIndex(long[] ids, long id) {
		int i = -1;
		for (i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * position is not read; the result holds the first network image of each entry that has one,
	 * in list order.
	 */
	private ArrayList<CharSequence> getPicList(int position) {
		ArrayList<CharSequence> urls = new ArrayList<CharSequence>();
		for (int i = 0; i < mnotes.size(); i++) {
			BeanChowder bean = mnotes.get(i);
			if (bean.iconNet != null && bean.iconNet.size() > 0) {
				urls.add(bean.iconNet.get(0));
			}
		}
		return urls;
	}

	/**
	 * Counts how many entries with a network image come before the one at position, comparing by
	 * id.
	 */
	private int getPicIndex(int position) {
		int index = 0;
		for (int i = 0; i < mnotes.size(); i++) {
			BeanChowder bean = mnotes.get(i);
			if (bean.iconNet != null && bean.iconNet.size() > 0) {
				if (bean.id == mnotes.get(position).id) {
					return index;
				}
				index++;
			}
		}
		// Also reached when the entry at position has no network image, which gives the same 0 as
		// the first image.
		return 0;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Map state is saved only when a manager exists, that is, after the user has toggled at
		// least once.
		if (mapMgr != null) {
			mapMgr.onSave(outState);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	// support-v4 r7's Fragment has no onViewStateRestored to override.
	public void onViewStateRestored(Bundle savedInstanceState) {
		if (mapMgr != null) {
			mapMgr.onRestore(savedInstanceState);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The map is updated at once if it is visible; otherwise the flag makes the next switch to
		// the map reload it.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_WRITE_NEW_NOTES) {
			reloadNotes(true);
			if (mapMgr != null) {
				if (mapMgr.isShowing()) {
					mapMgr.setData(mnotes);
				} else {
					needUpdateMapData = true;
				}
			}
		}
	}

	private void deleteNotes(final int pos) {
		AlertDialog ad = new AlertDialog.Builder(getActivity())
				.setTitle("确定删除?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The database delete runs on a new thread; DeleteTask reads the local _id
						// of the entry at pos when it is built.
						new Thread(new DeleteTask(
								pos,
								mnotes.get(pos).id,
								mnotes.get(pos).state == DB.SEND_SUCCESS)).start();
					}
				}).setNegativeButton("取消", null).create();
		ad.show();
	}

	public void onResume() {
		super.onResume();
		if (needUpdate.get()) {
			needUpdate.set(false);
			reloadNotes(true);
			needUpdateMapData = true;
		}
		if (mapMgr != null) {
			mapMgr.onResume();
		}
	}

	public void onDestroyView() {
		super.onDestroyView();
		// The manager belongs to the view it wraps, so it is destroyed with that view and dropped;
		// the next toggle builds a new one.
		if (mapMgr != null) {
			mapMgr.onDestroy();
			mapMgr = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapMgr != null) {
			mapMgr.onPause();
		}
	}

	private void showMsg(String msg) {
		// Appending "" turns a null message into the text "null" instead of failing.
		Toast.makeText(getActivity(), msg + "", Toast.LENGTH_SHORT).show();
	}

	private void judgeState() {
	}

	/**
	 * Deletes one entry on a background thread, then passes the list change and the adapter
	 * refresh to the handler.
	 */
	class DeleteTask implements Runnable {
		/**
		 * Index into mnotes taken when the task was built; the removal later uses this same index.
		 */
		int cp;
		private final long id;
		private boolean needDeleteFromNet;

		DeleteTask(int cp, long serverId, boolean needDeleteFromNet) {
			this.needDeleteFromNet = needDeleteFromNet;
			this.needDeleteFromNet = false;
			this.cp = cp;
			// Read here, on the UI thread that builds the task.
			this.id = mnotes.get(cp)._id;
		}

		@Override
		public void run() {
			if (!needDeleteFromNet) {
				// The list entry is removed only if the database delete succeeded, and on the
				// handler's thread, like every list change. The message is sent either way, so the
				// adapter is refreshed there after the removal.
				boolean delete = ChowderDao.getInstance(getActivity()).deleteChowder(id);
				if (delete) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							mnotes.remove(cp);
						}
					});
				}

				// This case calls notifyDataSetChanged; it is queued after the removal posted
				// above, so the adapter sees the shorter list.
				handler.sendEmptyMessage(R.id.submit_data_to_server_succeeded);

			}
		}
	}

	private ChowderAdapter adapter;
	private PullToRefreshListView pullList;
	private ListView notes = null;
	private int lengthAll = 0;
	boolean isRefresh;
	private List<BeanChowder> mnotes;
	private volatile boolean isLoading;

	/**
	 * Created with the Looper of the thread that builds the fragment, so every case below runs on
	 * that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.search_data_from_server_succeeded:
				isLoading = false;
				reloadNotes(true);
				pullList.onRefreshComplete();
				break;
			case R.id.search_data_from_server_failed:
				isLoading = false;
				pullList.onRefreshComplete();
				break;
			case R.id.start_search_data_from_server:
				preLoadNotes();
				break;
			case R.id.submit_data_to_server_succeeded:
				adapter.notifyDataSetChanged();
				judgeState();
				break;
			case R.id.submit_data_to_server_failed:
				// A toast is shown only when arg1 is 1; obj is turned into text, so null shows as
				// "null".
				if (msg.arg1 == 1) {
					showMsg(msg.obj + "");
				}
				break;
			case R.id.submit_data_to_server_bean_succeeded:
				// A successful bean upload starts a full reload by going back through the start
				// case.
				handler.sendMessage(handler.obtainMessage(R.id.start_search_data_from_server, 1, 1));
				break;
			case R.id.submit_data_to_server_bean_failed:
				preLoadNotes();
				break;
			}
		};
	};

	private static final int LIMIT = 20;

	private boolean loadFirst_1 = false, loadFirst_2 = false,
			loadFirst_3 = false;

	private void preLoadNotes() {
		// With test set, the first branch runs: the handler's success case calls reloadNotes and
		// ends the refresh animation.
		boolean test = true;
		if (test) {
			handler.sendEmptyMessage(R.id.search_data_from_server_succeeded);
		} else {
			mnotes.clear();
			adapter.notifyDataSetChanged();
			List<BeanChowder> upload = ChowderDao.getInstance(getActivity()).getAllChowder();
			mnotes.addAll(upload);
			if (mnotes.size() > 0) {
				adapter.notifyDataSetChanged();
			}
			judgeState();
		}
	}

	private void reloadNotes(boolean needClearData) {
		Log.i("TAG", "enter into initNotes");
		// Notifying right after the clear keeps the adapter's count in step with the emptied list;
		// if the query returns nothing, the second notify is skipped and the list stays empty.
		mnotes.clear();
		adapter.notifyDataSetChanged();
		MLog.i("TAG", "mnotes : " + mnotes + "\ngetActivity().getApplicationContext():" + getActivity().getApplicationContext());
		// The application context is used to get the DAO, so the call does not depend on this
		// fragment's activity.
		List<BeanChowder> upload = ChowderDao.getInstance(getActivity().getApplicationContext()).getAllChowder();
		mnotes.addAll(upload);

		if (mnotes.size() > 0) {
			adapter.notifyDataSetChanged();
		}
		MLog.i("TAG", "mnotes's size : " + mnotes.size() + "  listview's size : " + adapter.getCount());
		judgeState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.chowder_home_layout, container, false);
		// Clicks that reach the root land on this empty listener instead of going on to views
		// behind the fragment.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		return v;
	}

	public void onCreate(Bundle s) {
		super.onCreate(s);
	}
}
