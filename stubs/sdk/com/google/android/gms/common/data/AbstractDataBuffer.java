package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play services (not served by a registry): a closable list of results. */
public class AbstractDataBuffer<T> {

	private List<T> mItems;

	public AbstractDataBuffer(List<T> items) {
		mItems = new ArrayList<T>(items);
	}

	public int getCount() {
		return mItems.size();
	}

	public T get(int position) {
		return mItems.get(position);
	}

	public void close() {
		mItems = new ArrayList<T>();
	}
}
