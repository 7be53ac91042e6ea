/*
 * Decodes Base64 input into raw bytes or a UTF-8 string, with both string forms funnelling through
 * decodeBase64. A decoding exception is passed to SOLDebug.LogE under "sol_common" and becomes a
 * null return rather than being thrown.
 */
package app.util;

import com.peldebex.util.debug.SOLDebug;

import java.nio.charset.StandardCharsets;

public abstract class Base64Util {

    public static String decodeBase64String(String base64Str) {
         return decodeBase64ToString(base64Str.getBytes());
    }

    public static String decodeBase64ToString(byte[] b64bytes) {
        try {
            // When decodeBase64 returns null, new String throws NullPointerException, which this
            // catch logs, so bad input also yields null here.
            return new String(decodeBase64(b64bytes), StandardCharsets.UTF_8);
        }catch (Exception e) {
            SOLDebug.LogE("sol_common",e);
        }
        return null;
    }

    public static byte[] decodeBase64(byte[] b64bytes) {
        try {
            // Malformed input makes decode throw IllegalArgumentException, which is caught and
            // turned into null.
            return android.util.Base64.decode(b64bytes, android.util.Base64.NO_WRAP);
        }catch (Exception e) {
            SOLDebug.LogE("sol_common",e);
        }
        return null;
    }
}
