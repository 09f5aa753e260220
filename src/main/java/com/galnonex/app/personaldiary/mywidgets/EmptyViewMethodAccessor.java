package com.galnonex.app.personaldiary.mywidgets;

import android.view.View;

/**
 * Exposes both the public and the internal empty-view setter of a list wrapper.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the view to show if the adapter is empty.
	 * Similar to {@link android.widget.AdapterView#setEmptyView(View)}.
	 */
	public void setEmptyView(View emptyView);

	/**
	 * Sets the view to show if the adapter is empty, for internal use.
	 */
	public void setEmptyViewInternal(View emptyView);

}
