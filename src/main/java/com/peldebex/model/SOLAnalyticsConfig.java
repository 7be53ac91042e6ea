/*
 * Describes one analytics event rule read from JSON, and turns it into the string keys under which
 * the event is tracked. GetEventKey builds the base key from EventName, the time window and, for
 * ECPM conditions, the numbers in Evaluator; it caches the result in EventKey. SetKeyValue derives
 * the three sibling keys from that base key. GetFirebaseList and GetSingularList parse their JSON
 * number arrays into Double lists on first use and keep the result.
 */
package com.peldebex.model;

import com.alibaba.fastjson2.JSON;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.List;

import app.util.StringUtils;

import constants.AdEventNames;

public class SOLAnalyticsConfig {

    /**
     * The JSONField names match the Java field names, so the JSON keys are the capitalised names
     * seen here.
     */
    @JSONField(name = "EventName")
    public String EventName;
    @JSONField(name = "TimeType")
    public int TimeType = 0;
    @JSONField(name = "TimeValue")
    public int TimeValue = 0;
    @JSONField(name = "ConditionType")
    public int ConditionType = 0;
    @JSONField(name = "Evaluator")
    public String Evaluator = "";
    @JSONField(name = "FirebaseValue")
    public String FirebaseValue = "";
    @JSONField(name = "SingularValue")
    public String SingularValue = "";
    /**
     * Defaults to 1 when the JSON omits Status.
     */
    @JSONField(name = "Status")
    public int Status = 1;

    /**
     * The transient fields are left out of JSON and start as null; SetKeyValue fills all four of
     * them.
     */
    public transient String EventKey;
    public transient String EventKeyIdx;
    public transient String EventSingularKey;
    public transient String EventSingularKeyIdx;

    private transient List<Double> mFirebaseList;
    private transient List<Double> mSingularList;


    /**
     * Builds the key as EventName, then a time part, then an ECPM part. For example, EventName
     * "AdShow" with TimeType 102 and TimeValue 24 gives "AdShowNew24h", and TimeType 101 gives
     * "AdShowDay".
     */
    public String GetEventKey(){
        // Once a key is cached, this returns early, so the Evaluator rewrite further down happens
        // at most once per object.
        if(!StringUtils.isNullOrEmpty(EventKey))return EventKey;

        StringBuilder builder = StringUtils.getBuilder();
        builder.append(EventName);
        // A TimeType other than 101 or 102 adds nothing, so the key starts with the bare
        // EventName.
        switch (TimeType){
            case 101:
                builder.append("Day");
                break;
            case 102:
                builder.append("New"+TimeValue+"h");
                break;
        }
        if(ConditionType == 50401){
            // Evaluator is split before the placeholder is replaced, so the key is built from the
            // raw text.
            String[] keys = StringUtils.splitOperators(Evaluator);

            builder.append("Ecpm");
            // If the split gives two parts and the second is "0.5", this appends "Ecpm0_5e". If it
            // gives four parts with "0.5" and "1.2" at indexes 1 and 3, it appends
            // "Ecpm0_5to1_2e". Any other count appends just "Ecpme".
            if(keys.length == 2){
                builder.append(keys[1].replace('.','_'));
            }else if(keys.length == 4){
                builder.append(keys[1].replace('.','_'));
                builder.append("to");
                builder.append(keys[3].replace('.','_'));
            }
            builder.append("e");
            // Rewrites Evaluator in place, so later readers of the field see "#{ecpm}" where the
            // placeholder was.
            Evaluator = Evaluator.replace(AdEventNames.ECPM_PLACEHOLDER, "#{ecpm}");
        }

        EventKey = builder.toString();
        return EventKey;
    }

    /**
     * Returns null while FirebaseValue is empty or an empty array. A null result is not cached, so
     * each call checks again.
     */
    public List<Double> GetFirebaseList(){
        if(mFirebaseList == null){
            if(!StringUtils.isEmptyOrEmptyArray(FirebaseValue)){
                mFirebaseList = JSON.parseArray(FirebaseValue,Double.class);
            }
        }
        return mFirebaseList;
    }

    /**
     * Works the same way as GetFirebaseList, but for SingularValue.
     */
    public List<Double> GetSingularList(){
        if(mSingularList == null){
            if(!StringUtils.isEmptyOrEmptyArray(SingularValue)){
                mSingularList = JSON.parseArray(SingularValue,Double.class);
            }
        }
        return mSingularList;
    }

    /**
     * Call this before reading EventKeyIdx or the Singular keys, which stay null until then. For
     * example, a base key of "AdShowDay" gives "AdShowDayIdx", "AdShowDayS" and "AdShowDaySIdx".
     */
    public void SetKeyValue(){
        EventKey = GetEventKey();
        EventKeyIdx = EventKey+"Idx";
        EventSingularKey = EventKey+"S";
        EventSingularKeyIdx = EventKey+"SIdx";
    }
}
