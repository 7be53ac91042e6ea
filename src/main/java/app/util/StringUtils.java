/*
 * String helpers: a per-thread reusable StringBuilder, a suffix classifier, null-aware comparisons
 * and emptiness checks, and a splitter on comparison and logical operators.
 */
package app.util;

import android.text.TextUtils;

import java.util.Objects;
import java.util.regex.Pattern;

public abstract class StringUtils {
    private static final ThreadLocal<StringBuilder> builderPool = ThreadLocal.withInitial(StringBuilder::new);


    /**
     * 从 ThreadLocal 获取一个已清空的 StringBuilder
     *
     * @return StringBuilder实例
     */
    public static StringBuilder getBuilder() {
        // The same instance comes back on every call from a thread and is cleared here, so a
        // builder must be finished with before the next call on that thread.
        StringBuilder sb = builderPool.get();
        if (sb == null) {
            sb = new StringBuilder();
            builderPool.set(sb);
        }

        sb.setLength(0); // 清空StringBuilder
        return sb;
    }

    //判断字符串以哪种类型结尾，（如：abc_int 认为是int类型）
    public static int suffixType(String str) {
        // Suffixes are tested in order and 6 covers both null and any other ending, e.g. "abc_int"
        // gives 1 and "abc_json" gives 5.
        if (str == null) {
            return 6;
        }
        if (str.endsWith("_int")) {
            return 1;
        }
        if (str.endsWith("_long")) {
            return 2;
        }
        if (str.endsWith("_double")) {
            return 3;
        }
        if (str.endsWith("_bool")) {
            return 4;
        }
        if (str.endsWith("_json")) {
            return 5;
        }
        return 6;
    }

    public static boolean containsSafe(final String str, final String searchStr) {
        // Unlike String.contains, an empty searchStr gives false here.
        if (isEmptyText(str) || isEmptyText(searchStr)) {
            return false;
        }
        return str.contains(searchStr);
    }

    // If you don't like ignore case, use this    相等判断
    public static boolean equalsExact(final String s, final String v) {
        return Objects.equals(s, v);
    }

    public static boolean equalsIgnoreCase(final String s, final String v) {
        // Two nulls count as equal, and one null against a value is unequal.
        return s == null ? v == null : s.equalsIgnoreCase(v);
    }

    public static boolean equalsIgnoreCaseDefault(final String s, final String v) {
        return equalsWithCase(s, v, true);
    }

    public static boolean equalsWithCase(final String s, final String v, final boolean ignoreCase) {
        return ignoreCase ? equalsIgnoreCase(s, v) : equalsExact(s, v);
    }

    public static boolean isEmptyText(final String str) {
        return android.text.TextUtils.isEmpty(str);
    }

    public static boolean isNullOrEmpty(final String s) {
        return s == null || s.isEmpty();
    }

    /**
     * 含有 "NullOrEmpty" 标记的字符串也视为空.
     */
    public static boolean isNullOrEmptyMarker(final String s) {
        return isNullOrEmpty(s) || s.contains("NullOrEmpty");
    }

    public static boolean isEmptyOrEmptyArray(final String s) {
        // Only the exact text "[]" counts, while "[ ]" does not.
        return isNullOrEmpty(s) || equalsExact("[]", s);
    }

    // 没有就返回一个空数组
    public static String[] splitOperators(final String str) {
        if (str == null) {
            return new String[]{};
        }
        // The two-character operators come before > and <, so "a<=1&&b>2" splits into a, 1, b, 2
        // with no stray =, and an operator at the very start gives a leading empty element.
        return operatorPattern.split(str);
    }

    private static final java.util.regex.Pattern operatorPattern = java.util.regex.Pattern.compile("(<=)|(>=)|(>)|(<)|(==)|(&&)|(\\|\\|)");
    private static final java.util.regex.Pattern digitsPattern = java.util.regex.Pattern.compile("[0-9]+");

    @SuppressWarnings("SpellCheckingInspection")
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
}
