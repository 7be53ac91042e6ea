/*
 * Base class for plugin adapters. It gets the Activity and Application from AdManager's singleton
 * and offers empty init and lifecycle hooks for subclasses to override.
 * initInternalLibraryHasExecution only runs initActivity; it is the call
 * SOLAdapterManager.preloadAds uses to start the ad plugin. getParameterChannel builds its suffix
 * lazily and caches it.
 */
package com.peldebex.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson2.JSONObject;

import app.util.StringUtils;

import core.AdManager;

public abstract class AdapterBase extends LibraryBase {
	protected boolean isInit = false;
	protected boolean _isDebug;

	/**
	 * 获取当前ui环境
	 */
	public Activity getActivity() {
		return AdManager.getInstance().getActivity();
	}
	
	/**
	 * 获取app环境
	 */
	public Application getApplication() {
		return AdManager.getInstance().getApplication();
	}

	protected void init() {
	}

	protected void initSdk() {
	}

	protected void initApplication() {

	}

	protected void initActivity() {
	}

	public void initInternalLibraryHasExecution() {
		initActivity();
	}

	public void myHandleMessage(Message msg) {
	}

	public void onResume() {
	}

	public void onResume(Bundle data) {
	}

	public void onPause() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void handlePushData(boolean isNotificationClick) {
	}

	/**
	 * Nothing here assigns this, so paraObject returns null until a subclass sets it.
	 */
	protected JSONObject mParaObject;

	public JSONObject paraObject() {
		return mParaObject;
	}

	protected String mParameterChannel = "";
	private String mParameter = "";

	protected String getParameterChannel() {
		// The value is built once. With mParameterChannel "us", the first call gives "_us", and
		// later calls keep returning it even if the channel changes. An empty channel gives "_",
		// which is non-empty and so is cached as well.
		if (StringUtils.isNullOrEmpty(mParameter)) {
			mParameter = "_" + mParameterChannel;
		}
		return mParameter;
	}
}
