package parser;

import com.peldebex.util.debug.SOLDebug;

import app.util.ReflectUtils;

/**
 * Parses JSON into a model; null when the text does not parse, so the caller can fall back.
 */
public class JsonParser {
    public static Object parse(String json, int features, Class<?> clazz) {
        try {
            return ReflectUtils.parseObject(json, clazz);
        } catch (Exception e) {
            SOLDebug.LogW("sol_common", "JsonParser parse error ", e.getMessage());
            return null;
        }
    }
}
