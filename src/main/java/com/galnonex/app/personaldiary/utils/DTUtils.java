/*
 * Turns epoch-millisecond timestamps into date-time, date, minute-precision and hour-minute
 * strings through Android's DateFormat patterns.
 */
package com.galnonex.app.personaldiary.utils;

import android.text.format.DateFormat;

public class DTUtils {

	public final static String getFormatedTime(long longTime) {
		return DateFormat.format("yyyy-MM-dd kk:mm:ss", longTime).toString();
	}

	public final static String getFormatedDate(long longTime) {
		String formatedDate = DateFormat.format("yyyy-MM-dd",
				longTime).toString();
		return formatedDate;
	}
	
	public final static String getFormatedSecond(long longTime) {
		
		// Zero or negative times return a single space instead of a formatted epoch date.
		if(longTime<=0){
			return " ";
		}
		return DateFormat.format("yyyy-MM-dd kk:mm", longTime).toString();
	}
	
	public final static String getFormatedHour(long longTime) {
		String formatedDate = DateFormat.format("kk:mm",
				longTime).toString();
		return formatedDate;
	
	}
	
}
