/*
 * Empty marker type for web view callbacks, made Serializable.
 */
package com.peldebex.webview;

import java.io.Serializable;

public interface WebCallback extends Serializable {
}
