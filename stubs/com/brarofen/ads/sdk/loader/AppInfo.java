// Stand-in for the ad SDK's ad data: the fields the interstitial shows, carried in a Parcel.
package com.brarofen.ads.sdk.loader;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class AppInfo implements Parcelable {
	/** c title, e ad url, f icon url, g short description, h description, i big picture url. */
	public String c, e, f, g, h, i;

	public AppInfo() {
	}

	/** The big picture's address. */
	public String c() {
		return i;
	}

	/** Would track the click on the given view; no ad server here. */
	public void a(View view) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeStringArray(new String[] { c, e, f, g, h, i });
	}

	public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
		public AppInfo createFromParcel(Parcel in) {
			String[] s = in.createStringArray();
			AppInfo a = new AppInfo();
			a.c = s[0]; a.e = s[1]; a.f = s[2]; a.g = s[3]; a.h = s[4]; a.i = s[5];
			return a;
		}

		public AppInfo[] newArray(int size) {
			return new AppInfo[size];
		}
	};
}
