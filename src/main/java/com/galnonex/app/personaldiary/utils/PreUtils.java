/*
 * Keeps app settings in one private SharedPreferences file through the single lazily created
 * instance from getInstance. Each setter opens the file, writes through an Editor and calls
 * commit, and each getter falls back to a default (null, 0 or false) when the key is absent. Fixed
 * keys, caller-supplied keys from setValue and setManualLanguage, and note keys passed through
 * MD5Util.MD5 all share this one file, so a caller key equal to a fixed key such as "_language_"
 * overwrites that setting. Several setters return this so calls can be chained.
 */
package com.galnonex.app.personaldiary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * SharedPreferences
 */
public class PreUtils {
	
	private static final String Language = "_language_";

	/**
	 * OnlyOne, Latitude and Longitude hold a boolean or ints, so once set, reading them through
	 * getValue, which calls getString, throws ClassCastException.
	 */
	public static final String OnlyOne = "_only_one";
	
	private static final String Download_ID="Download_ID";
	
	private static final String MapKey="_MapKey";
	
	public static final String Latitude="_Latitude";
	
	public static final String Longitude="_Longitude";
	
	private static final String Position="_Position_Info";
	
	private static final String filename = "my_info_file";
	
	private static final String L_Operate="_";// 用于连接语言
	
	private static final String ShakePre="_is_shaking";
	
	public static final String UID="_my_uid";
	
	private static final String USER_NAME="_my_name";

	/**
	 * 设置手动切换的语言
	 * 
	 * @param language
	 * @param context
	 * @return
	 */
	public PreUtils setLanguage(String language, Context context) {
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(Language, language);
		// commit writes to disk before returning, and its success result is not checked.
		edit.commit();
		return this;
	}

	/**
	 * 获取手动切换的语言类型，null为自动匹配的语言
	 * 
	 * @param context
	 */
	public String getLanguage(Context context) {
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// null means no language was chosen by hand.
		String language = pref.getString(Language, null);
		return language;
	}

	public String getValue(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		String value = pref.getString(key, null);
		return value;
	}

	public void setValue(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public String getNotesInput(Context c,String key)
	{
		SharedPreferences pref = c.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// The key is hashed with MD5Util.MD5 before lookup, so a read finds a value only because
		// setNotesInput hashes the same way.
		String hashedKey = MD5Util.MD5(key);
		String input = pref.getString(hashedKey, null);
		return input;
	}
	
	public void setNotesInput(Context c,String key,String value)
	{
		SharedPreferences pref = c.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		String hashedKey = MD5Util.MD5(key);
		edit.putString(hashedKey, value);
		edit.commit();
	}

	/**
	 * 把翻译语言与id存入SharedPreferences
	 * 
	 * @param context
	 * @param id
	 * @param language
	 * 
	 */
	public void setManualLanguage(Context context, String id, String language) {
		// A null or empty id is ignored; otherwise id is the raw key and shares the file with the
		// fixed keys.
		if (id == null || "".equals(id)) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(id, language);
		edit.commit();
		return;
	}

	/**
	 * 获取上一次上次记录的翻译语言，若没有，则为null
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public String getManualLanguage(Context context, String id) {
		if (id == null || "".equals(id)) {
			return null;
		}
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		return pref.getString(id, null);
	}

	/**
	 * 创建语言类型key
	 * 
	 * @param from
	 * @param to
	 */
	public static String createLanguage(int from, int to) {
		// For from 3 and to 7 this returns "3_7", which decodelanguage turns back into [3, 7].
		String key = from + L_Operate + to;
		return key;
	}

	/**
	 * Always returns a two-element array with 0 for anything missing: null gives [0, 0], "3_x"
	 * gives [3, 0], and "3_7_1" splits into three parts and gives [0, 0].
	 */
	public static int[] decodelanguage(String languageKey) {
		int[] lan = null;
		if (languageKey == null) {
			lan = new int[2];
		} else {
			lan = new int[2];
			// split takes a regex, and "_" has no special meaning there, so it splits literally.
			String[] ls = languageKey.split(L_Operate);
			if (ls != null && ls.length == 2) {
				try {
					lan[0] = Integer.parseInt(ls[0]);
				} catch (NumberFormatException e) {
				}
				try {
					lan[1] = Integer.parseInt(ls[1]);
				} catch (NumberFormatException e) {
				}
			}
		}
		return lan;
	}

	private static String myDecode(int code, String[] la, int[] lai) {
		for (int j = 0; j < la.length; j++) {// 翻译语种
			if (code == lai[j]) {
				return la[j];
			}
		}
		return null;
	}

	public PreUtils setDownId(long id,Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong(Download_ID, id);
		edit.commit();
		return this;
	}
	
	public long getDownId(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// 0 is returned when no download id has been saved.
		long id = pref.getLong(Download_ID, 0);
		return id;
	}
	
	public void setShake(boolean isshake,Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(ShakePre, isshake);
		edit.commit();
	}

	
	public boolean getShake(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		boolean isshake = pref.getBoolean(ShakePre, false);
		return isshake;
	}
	public PreUtils saveOnly(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(OnlyOne, true);
		edit.commit();
		return this;
	}
	public boolean getOnly(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		boolean is = pref.getBoolean(OnlyOne, false);
		return is;
	}
	public PreUtils saveMapKey(String key,Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(MapKey, key);
		edit.commit();
		return this;
	}
	public String getMapKey(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		String key = pref.getString(MapKey, null);
		return key;
	}
	/**
	 * The JVM initialises Holder on the first getInstance call, so the single instance is created
	 * lazily without explicit locking.
	 */
	private static class Holder{
		public static  PreUtils utils=new PreUtils();
	}
	private PreUtils(){}
	public static PreUtils getInstance()
	{
		return Holder.utils;
	}
	public void savePosition(GeoPoint geoPoint,Context context)
	{
		// A null point is ignored and the stored position kept.
		if(geoPoint!=null)
		{
			SharedPreferences pref = context.getSharedPreferences(filename,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			// Coordinates are stored as ints in millionths of a degree, so 39.9 degrees becomes
			// 39900000.
			edit.putInt(Latitude, geoPoint.getLatitudeE6());
			edit.putInt(Longitude, geoPoint.getLongitudeE6());
			edit.commit();
		}
	}
	public GeoPoint getPosition(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// With nothing saved both default to 0, so a GeoPoint at 0, 0 is returned rather than
		// null.
		int lat = pref.getInt(Latitude, 0);
		int lon = pref.getInt(Longitude, 0);
		return new GeoPoint(lat, lon);
	}
	public void savePositionInfo(String position,Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(Position, position);
		edit.commit();
	}
	public String getPositionInfo(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// null when no position text was saved.
		return pref.getString(Position, null);
	}

}
