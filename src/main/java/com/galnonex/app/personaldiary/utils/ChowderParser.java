/*
 * Copies a BeanChowder to and from Android Intent extras, and packs a list of icon paths into one
 * delimited string and back. get reads the same extra keys that put writes, and any extra that is
 * absent takes a fixed default. encodeIcon and decodeIcon both depend on CHOWDER_SEPARATOR, so
 * changing it makes strings stored with the old value split wrongly.
 */
package com.galnonex.app.personaldiary.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.DB;

import java.util.ArrayList;
import java.util.List;

public class ChowderParser {

	/**
	 * encodeIcon puts this between entries and decodeIcon splits on it, so an entry that itself
	 * contains this sequence comes back as several entries.
	 */
	public static final String CHOWDER_SEPARATOR = "-_-";

	/**
	 * Builds a fresh bean from the extras. An absent extra gives -1 for _id, id and routeId, 0 for
	 * counts, coordinates and sceneryId, false for isPraiseByMe, DB.SEND_SUCCESS for state and 1
	 * for type.
	 */
	public static final BeanChowder get(Intent intent) {
		BeanChowder bean = new BeanChowder();
		bean._id = intent.getLongExtra("_id", -1);
		// The extra key "name" carries the address field; the person's name travels under
		// "user_name".
		bean.address = intent.getStringExtra("name");
		bean.audioLength = intent.getStringExtra("audio_length");
		bean.audioLocal = intent.getStringExtra("local_audio");
		bean.audioNet = intent.getStringExtra("net_audio");
		bean.creatorUid = intent.getStringExtra("friend_uid");
		bean.iconLocal = intent
				.getStringArrayListExtra("local_icon");
		bean.iconNet = intent.getStringArrayListExtra("icon_net");
		bean.id = intent.getLongExtra("notes_id", -1);
		bean.isPraiseByMe = intent
				.getBooleanExtra("is_praise", false);
		bean.latitude = intent.getLongExtra("latitude", 0);
		bean.longitude = intent.getLongExtra("longitude", 0);
		bean.myUid = intent.getStringExtra("user_id");
		bean.name = intent.getStringExtra("user_name");
		bean.notes = intent.getStringExtra("content");
		bean.numComment = intent.getIntExtra("num_comment", 0);
		bean.numPraise = intent.getIntExtra("num_praise", 0);
		bean.portrait = intent.getStringExtra("user_portrait");
		bean.routeId = intent.getLongExtra("route_id", -1);
		bean.state = intent.getIntExtra("state", DB.SEND_SUCCESS);
		// The fallback is taken when get runs, so a missing time becomes the moment of reading
		// rather than of creation.
		bean.time = intent.getLongExtra("time",
				System.currentTimeMillis());
		bean.type = intent.getIntExtra("type", 1);
		bean.vedioLocal = intent.getStringExtra("local_vedio");
		bean.vedioNet = intent.getStringExtra("net_vedio");
		bean.sceneryId = intent.getLongExtra("scenery_id", 0);
		return bean;
	}

	/**
	 * Writes every bean field into the given intent and returns that same intent, so the call can
	 * be chained; the icon lists go in through Utils.transfer as CharSequence lists.
	 */
	public static final Intent put(BeanChowder bean, Intent intent) {
		intent.putExtra("_id", bean._id);
		intent.putExtra("name", bean.address);
		intent.putExtra("audio_length", bean.audioLength);
		intent.putExtra("local_audio", bean.audioLocal);
		intent.putExtra("net_audio", bean.audioNet);
		intent.putExtra("content", bean.notes);
		intent.putExtra("friend_uid", bean.creatorUid);
		intent.putCharSequenceArrayListExtra("local_icon",
				Utils.transfer(bean.iconLocal));
		intent.putCharSequenceArrayListExtra("icon_net",
				Utils.transfer(bean.iconNet));
		intent.putExtra("notes_id", bean.id);
		intent.putExtra("is_praise", bean.isPraiseByMe);
		intent.putExtra("latitude", bean.latitude);
		intent.putExtra("longitude", bean.longitude);
		intent.putExtra("user_id", bean.myUid);
		intent.putExtra("user_name", bean.name);
		intent.putExtra("num_comment", bean.numComment);
		intent.putExtra("num_praise", bean.numPraise);
		intent.putExtra("user_portrait", bean.portrait);
		intent.putExtra("route_id", bean.routeId);
		intent.putExtra("state", bean.state);
		intent.putExtra("time", bean.time);
		intent.putExtra("type", bean.type);
		intent.putExtra("local_vedio", bean.vedioLocal);
		intent.putExtra("net_vedio", bean.vedioNet);
		intent.putExtra("scenery_id", bean.sceneryId);
		return intent;
	}

	/**
	 * Returns null, not "", for a null or empty list. Example: ["a.png","b.png"] gives
	 * "a.png-_-b.png". A null entry is appended as the text "null", which decodeIcon later drops.
	 */
	public static final String encodeIcon(List<String> list) {
		if (list != null && list.size() != 0) {
			StringBuilder builder = new StringBuilder();
			// flag only records whether the first entry has been written, so the separator goes
			// between entries and never in front of the first one.
			byte flag = 0;
			for (String str : list) {
				if (flag == 0)
					flag++;
				else {
					builder.append(CHOWDER_SEPARATOR);
				}
				builder.append(str);
			}
			return builder.toString();
		} else {
			return null;
		}

	}

	/**
	 * Reverses encodeIcon. Always returns a list, never null, and it is empty for null, "", or any
	 * casing of "null".
	 */
	public static final List<String> decodeIcon(String icon) {
		List<String> list = new ArrayList<String>();
		boolean isEmpty = TextUtils.isEmpty(icon);
		boolean isNull = "null".equalsIgnoreCase(icon);
		if (!isEmpty && !isNull) {
			// split takes a regex, and the characters of this separator match literally. Two
			// separators in a row leave an empty piece, for example "a-_--_-b" gives a, "" and b.
			// The filter below removes that empty piece.
			String[] array = icon.split(CHOWDER_SEPARATOR);
			if (array != null && array.length != 0) {
				for (String str : array) {
					// This per-entry test against "null" is case-sensitive, unlike the
					// whole-string test above, so an entry "NULL" is kept.
					if (!TextUtils.isEmpty(str) && !"null".equals(str))
						list.add(str);
				}
			}
		}
		return list;
	}
}
