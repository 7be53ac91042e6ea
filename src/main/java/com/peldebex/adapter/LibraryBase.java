/*
 * Records a library's name and version, but only in debug mode. logVersionName fills both fields
 * only when SOLDebug.IsDebug() is true, so both getters return null otherwise, or before it runs.
 */
package com.peldebex.adapter;

import com.peldebex.util.debug.SOLDebug;

import app.util.ReflectUtils;

public abstract class LibraryBase  {
	private String libVersionCode;
	private String mLibName;

	public String getLibName() {
		return mLibName;
	}

	public String getLibVersionCode() {
		return libVersionCode;
	}

	public void logVersionName(String libName, String classPath) {
		if (SOLDebug.IsDebug()) {
			mLibName = libName;
			libVersionCode = ReflectUtils.getVersionInfo(libName, classPath);
		}
	}
}
