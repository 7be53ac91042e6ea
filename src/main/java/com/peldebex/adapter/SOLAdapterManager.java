/*
 * Registry of adapters keyed by string tag in a ConcurrentHashMap, with lookups that cast whatever
 * is stored under a tag. The pay and Firebase adapters are found lazily and cached in fields, so
 * once one is found, later registrations do not replace it. startAds marks the manager ready and
 * creates optional modules by reflection. preloadAds starts the ad plugin stored under "sol_ad".
 */
package com.peldebex.adapter;

import android.app.Activity;

import com.peldebex.ad.base.SOLAdBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import googlepay.BasePayManager;

import firebase.FirebaseAdapter;

import app.util.ReflectUtils;

import core.AdManager;

import result.ResultDispatcher;

public class SOLAdapterManager {
	/**
	 * The map is raw, so values are cast when read; a stored object of the wrong type makes the
	 * casting getter throw ClassCastException.
	 */
	private final ConcurrentHashMap adapterMap = new ConcurrentHashMap() {
	};
	BasePayManager payAdapter = null;
	FirebaseAdapter firebaseAdapter = null;
	private boolean ready = false;

	public void addAdapters(String tag, AdapterBase adapter) {
		// ConcurrentHashMap rejects a null tag or adapter with NullPointerException, and a second
		// put with the same tag replaces the earlier adapter.
		adapterMap.put(tag, adapter);
	}

	public AdapterBase getAdapter(String tag) {
		if (adapterMap.containsKey(tag)) {
			return (AdapterBase) adapterMap.get(tag);
		}
		return null;
	}

	public Map getAdapters() {
		return this.adapterMap;
	}

	public SOLAdBase getAd(String tag) {
		if (adapterMap.containsKey(tag)) {
			return (SOLAdBase) adapterMap.get(tag);
		}
		return null;
	}

	public AdapterBase getAdapterBase(String tag) {
		if (adapterMap.containsKey(tag)) {
			return (AdapterBase) adapterMap.get(tag);
		}
		return null;
	}

	/**
	 * get the firebase adapter, looked up once
	 *
	 * @return FirebaseAdapter
	 */
	public FirebaseAdapter getFirebaseAdapter() {
		// A null result is not cached, so each call retries the lookup until "sol_firebase" is
		// registered.
		if (firebaseAdapter == null)
			firebaseAdapter = (FirebaseAdapter) getNamedAdapter("sol_firebase");
		return firebaseAdapter;
	}

	/**
	 * get adapter by tag
	 */
	public AdapterBase getNamedAdapter(String tag) {
		if (adapterMap.containsKey(tag)) {
			return (AdapterBase) adapterMap.get(tag);
		}
		return null;
	}

	public Object recycleAdapter(String tag) {
		if (adapterMap.containsKey(tag)) {
			// The stored adapter is handed to ResultDispatcher; null is returned whether or not
			// the tag exists.
			ResultDispatcher.dispatch(adapterMap.get(tag));
		}
		return null;
	}

	/**
	 * init payAdapter from the first registered pay adapter
	 */
	public BasePayManager getPayAdapter() {
		// The first tag present in this chain wins, and fromType records which one (2 to 6).
		// Example: with both the Google and Xsolla tags registered, the Google adapter is chosen
		// with fromType 2. If none is present, the field stays null and the check repeats on the
		// next call.
		if (payAdapter == null) {
			if (this.adapterMap.containsKey("sol_google_pay")) {
				payAdapter = ((BasePayManager) (this.adapterMap.get("sol_google_pay")));
				payAdapter.fromType = 2;
			} else if (this.adapterMap.containsKey("sol_amazon_appstrore")) {
				payAdapter = ((BasePayManager) (this.adapterMap.get("sol_amazon_appstrore")));
				payAdapter.fromType = 3;
			} else if (this.adapterMap.containsKey("sol_ru_store_pay")) {
				payAdapter = ((BasePayManager) (this.adapterMap.get("sol_ru_store_pay")));
				payAdapter.fromType = 4;
			} else if (this.adapterMap.containsKey("sol_xsolla_pay")) {
				payAdapter = ((BasePayManager) (this.adapterMap.get("sol_xsolla_pay")));
				payAdapter.fromType = 5;
			} else if (this.adapterMap.containsKey("sol_dukpay_pay")) {
				payAdapter = ((BasePayManager) (this.adapterMap.get("sol_dukpay_pay")));
				payAdapter.fromType = 6;
			}
		}
		return payAdapter;
	}

	String instanceMethodName = "getInstance";

	/**
	 * check location module exists
	 */
	public boolean isLocationAvailable() {
		// Creating the instance by reflection is a side effect of this check; any non-null
		// instance counts as available.
		AdapterBase adapter = (AdapterBase) ReflectUtils
				.getInstance("com.peldebex.location.LocationMgr", instanceMethodName);
		return adapter != null;
	}



	public void onActivityCreate(Activity activity) {
	}

	public void initGooglePlayCore() {
		ReflectUtils.getInstance("com.peldebex.google.SOLGooglePlayCoreMgr", instanceMethodName);
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Message 1000: starts the modules that register themselves by reflection.
	 */
	public void startAds() {
		// ready is set before the modules start, so isReady is true even if the reflective lookups
		// below return nothing.
		ready = true;
		initGooglePlayCore();
		initLocalNotification();
		ReflectUtils.getInstance("com.peldebex.firebase.core.perf.SOLFBPerformance", instanceMethodName);
		ReflectUtils.getInstance("com.peldebex.firebase.core.crashlytics.SOLFBCrashlytics", instanceMethodName);
	}

	/**
	 * Message 6100: starts the registered ad plugin unless the app turned auto-loading off.
	 */
	public void preloadAds() {
		AdapterBase ad = getAd("sol_ad");
		// Both an "sol_ad" entry and auto-loading are needed; otherwise nothing starts and no
		// error is reported.
		if (ad != null && AdManager.getInstance().isAutoLoad()) {
			ad.initInternalLibraryHasExecution();
		}
	}

	/**
	 * No social login module is part of this app.
	 */
	public AdapterBase getSocialAdapter() {
		return null;
	}

	public void initLocalNotification() {
		AdapterBase adapter = (AdapterBase) ReflectUtils
				.getInstance("com.push.service.SOLLocalNotification", instanceMethodName);
		// The notification module is registered only when the reflective lookup returned an
		// instance, and it replaces any earlier entry under the same tag.
		if (adapter != null) {
			adapterMap.put("sol_localNotification", adapter);
		}
	}

}
