package com.peldebex.model;

import g8.c_2;

/**
 * mValue holds the value as text; the getters below parse it into the matching type.
 */
public class SOLFBCData extends SOLModelBase {

    @c_2(name = "mDataType")
    public int mDataType;

    @c_2(name = "mSource")
    public int mSource = 0;
    @c_2(name = "mKey")
    public String mKey = "";
    @c_2(name = "mValue")
    public String mValue = "";

    private transient boolean mBool;
    private transient long mLong;
    private transient double mDouble;
    private transient int mInt = 0;

    private transient boolean isParse = false;


    @c_2(serialize = false)
    public boolean getBool() {
        if(!isParse){
            isParse = true;
            // Gives true only for "true" in any case; anything else, null included, gives false.
            mBool = Boolean.parseBoolean(mValue);
        }
        return mBool;
    }

    @c_2(serialize = false)
    public double getDouble() {
        if(!isParse){
            isParse = true;
            // Non-numeric text throws NumberFormatException, and null throws NullPointerException.
            mDouble = Double.parseDouble(mValue);
        }
        return mDouble;
    }

    @c_2(serialize = false)
    public int getInt() {
        if(!isParse){
            isParse = true;
            mInt = Integer.parseInt(mValue);
        }
        return mInt;
    }

    @c_2(serialize = false)
    public long getLong() {
        if(!isParse){
            isParse = true;
            mLong = Long.parseLong(mValue);
        }
        return mLong;
    }
}
