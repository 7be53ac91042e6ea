/*
 * Keeps one static map from exact runtime class to a stack of reusable instances, and every map
 * access locks on that map. obtain pops a pooled instance or, when the stack is missing or empty,
 * builds a fresh one through the no-argument constructor. recycle clears BaseEvent instances and
 * then hands them, like any other object, to release, which pushes the object onto its class's
 * stack.
 */
package pool;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import data.BaseEvent;

/**
 * One free list per class. obtain never returns null: a pooled object, else a new one.
 */
public abstract class ObjectPool {
    private static final Map<Class<?>, Stack<Object>> pools = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> clazz) {
        synchronized (pools) {
            Stack<Object> pool = pools.get(clazz);
            if (pool != null && !pool.isEmpty()) {
                // Stacks are last in, first out, so the most recently released instance is reused
                // first.
                return (T) pool.pop();
            }
        }
        // Construction runs outside the lock; any reflection failure, such as a missing or
        // inaccessible no-argument constructor, surfaces as IllegalStateException.
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    public static void recycle(Object o) {
        if (o instanceof BaseEvent) {
            ((BaseEvent) o).clear();
        }
        release(o);
    }

    public static void release(Object o) {
        if (o == null)
            return;
        synchronized (pools) {
            // The key is the object's own class, so a subclass instance goes to its own stack and
            // never to its parent's.
            Stack<Object> pool = pools.get(o.getClass());
            if (pool == null) {
                pool = new Stack<>();
                pools.put(o.getClass(), pool);
            }
            // contains compares with equals in a linear scan, so releasing the same object twice
            // leaves it on the stack only once.
            if (!pool.contains(o)) {
                pool.push(o);
            }
        }
    }
}
