/*
 * Turns a RawValue into text by calling its toString; the options are ignored, and a null value
 * throws NullPointerException.
 */
package converter;

import options.ConvertOptions;

import data.RawValue;

/**
 * Converts a RawValue to a String.
 */
public final class StringConverter implements Converter<RawValue, String> {

    @Override
    public String convert(RawValue value, ConvertOptions options) {
        return toText(value, options);
    }

    public String toText(RawValue value, ConvertOptions options) {
        return value.toString();
    }
}
