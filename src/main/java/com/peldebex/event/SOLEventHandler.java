/*
 * Binds a target object to a one-argument method and invokes it by reflection, with a hash fixed
 * at construction so handlers can serve as set or map keys. Two handlers are equal when their
 * methods are equal and their targets are the same instance. Once invalidate is called, both
 * invoke paths throw IllegalStateException. Exceptions thrown by the method are unwrapped: errors
 * and runtime exceptions reach the caller, while checked ones are dropped.
 */
package com.peldebex.event;

import com.peldebex.util.debug.SOLDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SOLEventHandler {

    private Object mTarget;
    private int mHashCode;
    private Method mMethod;
    /**
     * Starts true and can only become false through invalidate; nothing sets it back.
     */
    private boolean mValid = true;

    public SOLEventHandler(Object target, Method method) {
        try {
            if (target == null) {
                throw new NullPointerException("EventHandler target cannot be null.");
            }
            if (method == null) {
                throw new NullPointerException("EventHandler method cannot be null.");
            }

            mTarget = target;
            mMethod = method;
            mMethod.setAccessible(true);
            // Compute hashcode
            final int prime = 31;
            int result = 1;
            result = prime * result + mMethod.hashCode();
            result = prime * result + mTarget.hashCode();
            // Example of the formula: with a method hash of 2 and a target hash of 5, result is
            // 31*(31*1+2)+5 = 31*33+5 = 1028.
            mHashCode = result;

        } catch (Exception ex) {
            SOLDebug.LogE("SOLEventHandler=" + ex.getMessage());
        }
    }

    public SOLEventHandler(Object target, String methodName) {
        try {
            if (target == null) {
                throw new NullPointerException("EventHandler target cannot be null.");
            }
            if (methodName == null || methodName.isEmpty()) {
                throw new NullPointerException("EventHandler method cannot be null.");
            }

            // getDeclaredMethod finds only methods declared on the target's own class that take
            // exactly one SOLEvent, not inherited ones. A missing name is logged and thrown like
            // any other error.
            Method method = target.getClass().getDeclaredMethod(methodName, SOLEvent.class);
            mTarget = target;
            mMethod = method;
            mMethod.setAccessible(true);
            // Compute hashcode
            final int prime = 31;
            int result = 1;
            result = prime * result + mMethod.hashCode();
            result = prime * result + mTarget.hashCode();
            mHashCode = result;

        } catch (Exception ex) {
            SOLDebug.LogE("SOLEventHandler=" + ex.getMessage());
            // Any failure, including a missing method, reaches the caller as an
            // IllegalArgumentException wrapping the cause.
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SOLEventHandler other = (SOLEventHandler) obj;
        if (!mMethod.equals(other.mMethod)) {
            return false;
        }
        // Targets are compared by identity rather than equals, so two equal but distinct targets
        // give handlers that are not equal.
        if (mTarget != other.mTarget) {
            return false;
        }
        return true;
    }

    /**
     * Returns the method's return value, or null for a void method.
     */
    public Object getHandleEvent(final Object evt) {
        if (!mValid) {
            throw new IllegalStateException(this + " has been invalidated and can no longer handle events.");
        }

        try {
            return mMethod.invoke(mTarget, evt);
        } catch (IllegalAccessException e) {
            // Access was opened by setAccessible in the constructor, so this case is turned into
            // an AssertionError rather than handled.
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // An Error or runtime exception from the method reaches the caller; a checked one is
            // swallowed, so the caller gets null, the same as a void method returns.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
        }
        return null;
    }

    public void handleEvent(final Object evt) {
        try {

            // The check sits inside the try, but none of the catches below handle
            // IllegalStateException, so it reaches the caller as in getHandleEvent.
            if (!mValid) {
                throw new IllegalStateException(this + " has been invalidated and can no longer handle events.");
            }

            mMethod.invoke(mTarget, evt);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // Same unwrapping as getHandleEvent; a checked exception from the method ends the call
            // without any signal.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
        }
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    public void invalidate() {
        mValid = false;
    }

    public boolean isValid() {
        return mValid;
    }

    @Override
    public String toString() {
        return "[EventHandler " + mMethod + "]";
    }
}
