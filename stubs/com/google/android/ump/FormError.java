// Stand-in for the Google User Messaging Platform (com.google.android.ump.FormError). The stand-in's updates and
// forms never fail, so none is ever made.
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
