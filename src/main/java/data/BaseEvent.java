package data;

import pool.ObjectPool;

/**
 * Base of the pooled data objects: clear() empties the fields, recycle() hands the object back to
 * its pool.
 */
public class BaseEvent {

    public String eventType;

    public BaseEvent() {

    }

    public void clear() {

    }

    public void recycle() {
        ObjectPool.recycle(this);
    }
}
