/*
 * Pooled wrapper around an Android Bundle with a name and a flag, used to build typed key-value
 * payloads. Instances come from obtainPooled, which reuses a pooled object when allowed and always
 * hands back an empty Bundle; recycle resets flagged, name and json before releasing. String
 * values can carry their type in the key suffix, which putTypedValue turns into int, long, double
 * or boolean entries.
 */
package com.peldebex.util;

import android.os.Bundle;

import java.util.HashMap;

import data.BaseEvent;

import pool.ObjectPool;

import org.json.JSONObject;

import app.util.StringUtils;

public class SOLBundle extends BaseEvent {

    public boolean flagged = false;
    public String name = "";
    /**
     * mode, builder and map keep their values across recycle, since only flagged, name and json
     * are reset.
     */
    public int mode;
    private Bundle bundle;

    private StringBuilder builder = null;
    HashMap map = null;
    JSONObject json = null;

    public static SOLBundle obtain() {
        return SOLBundle.obtainPooled(false);
    }

    public static SOLBundle obtainWith(String key, String value) {
        return SOLBundle.obtainWithFlag(key, value, false);
    }

    /**
     * Stores value with putString on the Bundle directly, so a typed suffix in key is kept as a
     * plain string entry here.
     */
    public static SOLBundle obtainWithFlag(String key, String value, boolean flagged) {
        SOLBundle bundle = SOLBundle.obtain();
        bundle.flagged = flagged;
        bundle.bundle.putString(key, value);
        return bundle;
    }

    /**
     * needNew true skips the pool; a pooled object's Bundle is cleared here, since recycle leaves
     * it untouched.
     */
    public static SOLBundle obtainPooled(boolean needNew) {
        SOLBundle tmpBundle = null;
        if (!needNew) {
            tmpBundle = ObjectPool.obtain(SOLBundle.class);
        }
        if (tmpBundle == null) {
            tmpBundle = new SOLBundle();
        }
        if (tmpBundle.bundle != null) {
            tmpBundle.bundle.clear();
        } else {
            tmpBundle.bundle = new Bundle();
        }
        return tmpBundle;
    }

    // The key's suffix selects the value type; the suffix is stripped from the stored key.
    public static void putTypedValue(String key, String value, Bundle content) {
        // A null content is ignored. Each typed case strips a suffix of 4, 5, 7 or 5 characters;
        // for example a type-1 key of length 10 is stored as an int under its first 6 characters.
        // Text that does not parse throws NumberFormatException to the caller.
        if (content != null) {
            int len = key.length();
            int dataType = StringUtils.suffixType(key);
            switch (dataType) {
                case 1:
                    content.putInt(key.substring(0, len - 4), Integer.parseInt(value));
                    break;
                case 2:
                    content.putLong(key.substring(0, len - 5), Long.parseLong(value));
                    break;
                case 3:
                    content.putDouble(key.substring(0, len - 7), Double.parseDouble(value));
                    break;
                case 4:
                    content.putBoolean(key.substring(0, len - 5), Boolean.parseBoolean(value));
                    break;
                default:
                    content.putString(key,  value);
            }
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Bundle copyBundle() {
        // Bundle.clone is shallow, so the copy shares any mutable values stored in it.
        return (Bundle) this.bundle.clone();
    }

    public void putDouble(String name, double value)
    {
        this.bundle.putDouble(name, value);
    }
    public void putInt(String name, int value)
    {
        this.bundle.putInt(name, value);
    }

    public void putLong(String name, long value)
    {
        this.bundle.putLong(name, value);
    }


    /**
     * Goes through putTypedValue, so suffix-typed keys are converted rather than stored as
     * strings.
     */
    public void putString(String name, String value)
    {
        SOLBundle.putTypedValue(name, value, this.bundle);
    }
    public void putBoolean(String name, boolean value)
    {
        this.bundle.putBoolean(name, value);
    }

    /**
     * null becomes an empty string; values of other types, such as Float, are dropped without
     * error.
     */
    public void putValue(String key, Object value) {
        if (value == null) {
            this.bundle.putString(key, "");
            return;
        } else if (value instanceof Boolean) {
            this.putBoolean(key, (Boolean) value);
            return;
        } else if (value instanceof Integer) {
            this.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            this.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            this.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            this.putString(key,  (String) value);
        }
    }

    @Override
    public void recycle() {
        this.flagged = false;
        this.name = "";
        this.json = null;
        ObjectPool.release(this);
    }

    @Override
    public String toString() {
        StringBuilder tmp = new StringBuilder(
                this.name
        );
        tmp.append(";").append("bundle").append("=").append(this.bundle.toString());
        return tmp.toString();
    }
}
