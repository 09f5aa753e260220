/*
 * Holds shared app constants: a divider string for positions, a fixed aspect ratio, and
 * identifiers for ad placements and the ads account.
 */
package com.galnonex.app.personaldiary.constants;

public class Constants {
	public static final String Position_Divider = ".";
	/**
	 * 0.5625 equals 9 divided by 16, the ratio of a 16:9 frame's short side to its long side.
	 */
	public static final float ASPECT_RATIO = 0.5625f;
	
	public static final String AD_List = "YOUR_AD_LIST_ID";
	public static final String AD_Bottom = "YOUR_AD_BOTTOM_ID";
	public static final String AD_Bottom_Settings = "YOUR_AD_BOTTOM_SETTINGS_ID";
	public static final String app_wall = "YOUR_APP_WALL_ID";
	public static final String banner_settings = "YOUR_BANNER_SETTINGS_ID";
	public static final String banner_main = "YOUR_BANNER_MAIN_ID";
	public static final String banner_game = "YOUR_BANNER_GAME_ID";
	
	public static final String ADS_APP_ID = "YOUR_ADS_APP_ID";
	public static final String ADS_SECRET_KEY = "YOUR_ADS_SECRET_KEY";
}
