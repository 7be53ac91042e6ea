/*
 * Wraps reflection calls so that failures come back as null or an empty string instead of
 * exceptions. getInstance loads a class by name, calls its public static no-argument method to
 * obtain an AdapterBase, and runs that object's initialization. getStaticMethod only resolves a
 * method, and getVersionInfo reads two public static fields. JSON parsing goes to fastjson2, and
 * creation goes to Class.newInstance.
 */
package app.util;

import com.peldebex.adapter.AdapterBase;
import com.peldebex.util.debug.SOLDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectUtils {

    public static Object newInstance(Class clazz) {
        try {
            // This needs an accessible no-argument constructor; instantiation and access failures
            // return null without any logging.
            return clazz.newInstance();
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        return null;
    }

    public static Object parseObject(String text, Class clazz) {
        // Parsing errors from fastjson2 are not caught here and reach the caller.
        return com.alibaba.fastjson2.JSONObject.parseObject(text,clazz);
    }

    public static AdapterBase getInstance(final String clazz, final String method) {
        // Defaults isInit to true.
        return getInstance(clazz, method, true);
    }

    public static AdapterBase getInstance(final String clazz, final String method, boolean isInit) {
        AdapterBase delegate = null;
        try {
            // An empty parameter array selects the no-argument overload, and invoke(null) needs
            // that method to be static. A result that is not an AdapterBase throws
            // ClassCastException, which none of the catches below handle.
            delegate = (AdapterBase) Class.forName(clazz).getMethod(method, new Class[0]).invoke(null);
            // A null result from the factory method skips initialization and is returned as null.
            if (delegate != null) {
                if (isInit) {
                    delegate.initInternalLibraryHasExecution();
                } else {
                    delegate.initInternalLibraryHasExecution();
                }
            }
        } catch (ClassNotFoundException e) {
            // Each checked reflection failure is logged at warning level with the exception
            // message and the method name, and leaves delegate null, so callers must handle a null
            // return.
            SOLDebug.LogW(
                    "sol_common",
                    "GetInstanceMethod()=> ClassNotFoundException error",
                    e.getMessage(),
                    " -> ",
                    method);
        } catch (NoSuchMethodException e) {
            SOLDebug.LogW(
                    "sol_common",
                    "GetInstanceMethod()=> NoSuchMethodException error",
                    e.getMessage(),
                    " -> ",
                    method);
        } catch (IllegalAccessException e) {
            SOLDebug.LogW(
                    "sol_common",
                    "GetInstanceMethod()=> IllegalAccessException error",
                    e.getMessage(),
                    " -> ",
                    method);
        } catch (InvocationTargetException e) {
            SOLDebug.LogW(
                    "sol_common",
                    "GetInstanceMethod()=> InvocationTargetException error",
                    e.getMessage(),
                    " -> ",
                    method);
        }
        return delegate;
    }

    /**
     * Looks up a public method of the named class.
     *
     * @param clazz   fully qualified class name
     * @param method  method name
     * @param classes parameter types
     * @return the method, or null if it cannot be found
     */
    public static Method getStaticMethod(final String clazz, final String method, Class... classes) {
        Method found = null;
        try {
            // getMethod finds public methods, inherited ones included, and does not check that the
            // method found is static.
            found = Class.forName(clazz).getMethod(method, classes);
        } catch (ClassNotFoundException e) {
            SOLDebug.LogW(
                    "sol_common",
                    "GetStaticMethod()=>",
                    "ClassNotFoundException error",
                    e.getMessage(),
                    " -> ",
                    method);
        } catch (NoSuchMethodException e) {
            SOLDebug.LogW(
                    "sol_common",
                    "GetStaticMethod()=>",
                    "NoSuchMethodException error",
                    e.getMessage(),
                    " -> ",
                    method);
        }
        return found;
    }

    /**
     * Reads VERSION_NAME and VERSION_CODE from the given class.
     *
     * @param tag               log tag
     * @param versionClassName  fully qualified name of the class holding the version fields
     * @return the version text, or an empty string on failure
     */
    public static String getVersionInfo(String tag, String versionClassName) {
        String version = "";
        try {
            // Version Name
            Class versionClass = Class.forName(versionClassName);
            // get(null) and getInt(null) read static fields.
            String version_name = (String) versionClass.getField("VERSION_NAME").get(null);

            // Version Code
            int version_code = versionClass.getField("VERSION_CODE").getInt(null);

            // For example, VERSION_NAME "1.2" and VERSION_CODE 12 give " v:1.2 c:12", with a
            // leading space.
            version = " v:" + version_name + " c:" + version_code;
            SOLDebug.LogI(tag, tag + version);
        } catch (Exception e) {
            // Any failure here gives the empty string, including a missing class or field, a wrong
            // field type or a non-static field.
            SOLDebug.LogW(tag, "get versionName error " + e.getMessage());
        }
        return version;
    }
}
