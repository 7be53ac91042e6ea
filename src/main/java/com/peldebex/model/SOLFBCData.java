/*
 * Carries one typed key/value entry from a numeric source, with the value kept as text in mValue.
 * The getters turn that text into a boolean, double, int or long. Each getter shares the isParse
 * flag and stores its result in its own transient field.
 */
package com.peldebex.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLFBCData extends SOLModelBase {

    @JSONField(name = "mDataType")
    public int mDataType;

    @JSONField(name = "mSource")
    public int mSource = 0;
    @JSONField(name = "mKey")
    public String mKey = "";
    @JSONField(name = "mValue")
    public String mValue = "";

    /**
     * The transient cache fields are not written to JSON; only the four annotated fields are.
     */
    private transient boolean mBool;
    private transient long mLong;
    private transient double mDouble;
    private transient int mInt = 0;

    private transient boolean isParse = false;


    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case, and false for anything
     * else, including null.
     */
    @JSONField(serialize = false)
    public boolean getBool() {
        if(!isParse){
            isParse = true;
            mBool = Boolean.parseBoolean(mValue);
        }
        return mBool;
    }

    /**
     * Double.parseDouble throws NumberFormatException if mValue is not a number, and
     * NullPointerException if it is null.
     */
    @JSONField(serialize = false)
    public double getDouble() {
        if(!isParse){
            isParse = true;
            mDouble = Double.parseDouble(mValue);
        }
        return mDouble;
    }

    /**
     * Integer.parseInt throws NumberFormatException for text such as "1.5", or for a value outside
     * the int range.
     */
    @JSONField(serialize = false)
    public int getInt() {
        if(!isParse){
            isParse = true;
            mInt = Integer.parseInt(mValue);
        }
        return mInt;
    }

    @JSONField(serialize = false)
    public long getLong() {
        if(!isParse){
            isParse = true;
            mLong = Long.parseLong(mValue);
        }
        return mLong;
    }
}
