// Stand-in for the ad SDK's resource finder: looks ids, layouts and strings up by name in the app's resources.
package com.brarofen.ads.sdk.utils;

import android.content.Context;

public class u {
	private static Context ctx;

	public static void a(Context context) {
		ctx = context.getApplicationContext();
	}

	private static int id(String name, String type) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int c(String name) {
		return id(name, "id");
	}

	public static int d(String name) {
		return id(name, "layout");
	}

	public static String a(String name) {
		return ctx.getString(id(name, "string"));
	}
}
