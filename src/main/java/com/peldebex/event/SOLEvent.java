/*
 * Event object carrying either a name or an EventTrack, an action string and an ordered list of
 * untyped arguments. Producers fill it through a constructor or a resetData overload; each
 * overload clears and refills the same instance so it can be reused. Consumers read arguments by
 * position with typed getters, which return a default when the index is past the end.
 */
package com.peldebex.event;

import com.peldebex.util.SOLBundle;

import cb.EventTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.BaseEvent;

import org.json.JSONObject;

public class SOLEvent extends BaseEvent {

    public String mEventName;
    public EventTrack mEventTrack;
    public String mEventAction;
    /**
     * Positional arguments; a getter's index counts the stored elements, after any nulls were
     * skipped by resetData.
     */
    private final List<Object> mList = new ArrayList<Object>();

    public SOLEvent() {

    }

    public SOLEvent(String eventName, String eventAction) {
        this.mEventName = eventName;
        this.mEventAction = eventAction;
    }

    public SOLEvent(EventTrack eventTrack, String eventAction) {
        this.mEventTrack = eventTrack;
        this.mEventAction = eventAction;
    }

    public SOLEvent(String eventName, String eventAction, Object... objects) {
        this.mEventName = eventName;
        this.mEventAction = eventAction;
        // Arrays.asList keeps null elements, so here nulls hold their positions, unlike in the
        // four-object resetData overloads.
        if (objects != null) {
            mList.addAll(Arrays.asList(objects));
        }
    }

    public void clean() {
        mEventName = null;
        mEventTrack = null;
        mEventAction = null;
        mList.clear();
    }

    public boolean getBool(int i) {
        if (mList.size() > i)
            return (boolean) mList.get(i);
        else
            return false;
    }

    public int getCount() {
        return mList.size();
    }

    public double getDouble(int i) {
        if (mList.size() > i && mList.get(i) != null)
            return (double) mList.get(i);
        else
            return 0;
    }

    public int getInt() {
        return getInt(0);
    }

    /**
     * The cast unboxes the entry, so it must be an Integer; a Long or Double at this index throws
     * ClassCastException. Producers and consumers must therefore agree on the boxed type. A null
     * entry or an index past the end gives 0.
     */
    public int getInt(int i) {
        if (mList.size() > i && mList.get(i) != null)
            return (int) mList.get(i);
        else
            return 0;
    }

    public long getLong(int i) {
        if (mList.size() > i && mList.get(i) != null)
            return (long) mList.get(i);
        else
            return 0;
    }

    public Object getObject() {
        return getObject(0);
    }

    public Object getObject(int i) {
        if (mList.size() > i)
            return mList.get(i);
        else
            return null;
    }

    public String getString() {
        return getString(0);
    }

    public String getString(int i) {
        if (mList.size() > i)
            return mList.get(i).toString();
        else
            return "";
    }

    /**
     * Sets the track but leaves mEventName unchanged, so a name from earlier use survives; call
     * clean first to get a blank event. Null arguments are skipped and later ones move down:
     * (track, action, null, 5, null, 7) stores [5, 7], and getInt(1) returns 7.
     */
    public void resetData(EventTrack eventTrack, String eventAction, Object obj, Object obj2, Object obj3, Object obj4) {
        this.mEventTrack = eventTrack;
        this.mEventAction = eventAction;
        mList.clear();
        if (obj != null) {
            mList.add(obj);
        }
        if (obj2 != null) {
            mList.add(obj2);
        }
        if (obj3 != null) {
            mList.add(obj3);
        }
        if (obj4 != null) {
            mList.add(obj4);
        }
    }

    /**
     * Unlike the other overloads, obj is added even when null, so the list always holds exactly
     * one entry afterwards.
     */
    public void resetData(String eventName, String eventAction, Object obj) {
        this.mEventName = eventName;
        this.mEventAction = eventAction;
        mList.clear();
        mList.add(obj);
    }

    public void resetData(String eventName, String eventAction, Object obj, Object obj2, Object obj3, Object obj4) {
        this.mEventName = eventName;
        this.mEventAction = eventAction;
        mList.clear();
        if (obj != null) {
            mList.add(obj);
        }
        if (obj2 != null) {
            mList.add(obj2);
        }
        if (obj3 != null) {
            mList.add(obj3);
        }
        if (obj4 != null) {
            mList.add(obj4);
        }
    }

    /**
     * The parameter name sits at index 0 and the bundle at index 1, read back with getString(0)
     * and getObject(1).
     */
    public void resetData(String eventName, String eventAction, String eventParamName, SOLBundle bundle) {
        this.mEventName = eventName;
        this.mEventAction = eventAction;
        mList.clear();
        mList.add(eventParamName);
        mList.add(bundle);
    }

    public void resetData(String eventName, String eventAction, String eventParamName, JSONObject jo) {
        this.mEventName = eventName;
        this.mEventAction = eventAction;
        mList.clear();
        mList.add(eventParamName);
        mList.add(jo);
    }

}
