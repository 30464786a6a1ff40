package com.nextapps.naswall;

import android.app.Activity;

/**
 * Stand-in for the NAS offer wall (a reward service, not rebuilt): the user's points are the
 * service's data, credited by addPoint and kept in memory; an item costs one point a unit.
 */
public class NASWall {

	public static final String UNIT = "point";

	public interface OnCloseListener {
		void OnClose();
	}

	public interface OnUserPointListener {
		void OnSuccess(String userId, int point, String unit);

		void OnError(String userId, int errCode);
	}

	public interface OnPurchaseItemListener {
		void OnSuccess(String userId, String itemId, int qty, int remainPoint, String unit);

		void OnNotEnoughPoint(String userId, String itemId, int qty);

		void OnError(String userId, String itemId, int qty, int errCode);
	}

	public static final int ERROR_NOT_INITIALIZED = -1;

	private static String sUserId;
	private static int sPoint;
	private static OnCloseListener sOnCloseListener;
	public static String sOpenedFor;

	public static void init(Activity activity, boolean testMode, String userId) {
		sUserId = userId;
	}

	public static void setOnCloseListener(OnCloseListener listener) {
		sOnCloseListener = listener;
	}

	/** The user earns points on the service's side. */
	public static void addPoint(int point) {
		sPoint += point;
	}

	// The user closes the wall at once
	public static void open(Activity activity, String userId) {
		sOpenedFor = userId;
		if (sOnCloseListener != null) {
			sOnCloseListener.OnClose();
		}
	}

	public static void getUserPoint(Activity activity, OnUserPointListener listener) {
		if (sUserId == null) {
			listener.OnError(null, ERROR_NOT_INITIALIZED);
			return;
		}
		listener.OnSuccess(sUserId, sPoint, UNIT);
	}

	public static void purchaseItem(Activity activity, String itemId, int qty, OnPurchaseItemListener listener) {
		if (sUserId == null) {
			listener.OnError(null, itemId, qty, ERROR_NOT_INITIALIZED);
		} else if (qty > sPoint) {
			listener.OnNotEnoughPoint(sUserId, itemId, qty);
		} else {
			sPoint -= qty;
			listener.OnSuccess(sUserId, itemId, qty, sPoint, UNIT);
		}
	}
}
