/*
 * Holds one chowder entry as public mutable fields with no behavior: ids, coordinates kept as
 * longs, creator details, praise and comment counts, text, and paired network and local media
 * references.
 */
package com.galnonex.app.personaldiary.bean;

import java.util.List;

public class BeanChowder {
	public long _id;
	public long id;
	public String myUid;
	public long routeId;
	public long latitude;
	public long longitude;
	public String name;
	public String portrait;
	public String creatorUid;
	public int state;
	public boolean isPraiseByMe;
	public int numComment;
	public int numPraise;
	public String notes;
	public String address;
	public String audioNet;
	public String audioLocal;
	public List<String> iconNet;
	public List<String> iconLocal;
	public String vedioNet;
	public String vedioLocal;
	public String audioLength;
	public int type;
	public long sceneryId;
	public long time;
}
