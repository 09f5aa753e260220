package com.galnonex.app.personaldiary;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnonex.app.personaldiary.utils.MD5Util;

import java.util.List;

/**
 * 手势密码的保存与校验, 只存图案的MD5
 */
public class LockPatternUtils {

	private static final String KEY = "lock_pattern";
	private final SharedPreferences pref;

	public LockPatternUtils(Context context) {
		pref = context.getSharedPreferences("lock_pattern_file", Context.MODE_PRIVATE);
	}

	private static String hash(List<LockPatternView.Cell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (LockPatternView.Cell c : pattern) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(c.row).append(c.column);
		}
		return MD5Util.MD5(sb.toString());
	}

	public void saveLockPattern(List<LockPatternView.Cell> pattern) {
		pref.edit().putString(KEY, hash(pattern)).commit();
	}

	/** 1 匹配, 0 不匹配, -1 未设置 */
	public int checkPattern(List<LockPatternView.Cell> pattern) {
		String saved = pref.getString(KEY, null);
		if (saved == null) {
			return -1;
		}
		return saved.equals(hash(pattern)) ? 1 : 0;
	}

	public void clearLock() {
		pref.edit().remove(KEY).commit();
	}
}
