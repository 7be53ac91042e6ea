package converter;

import options.ConvertOptions;

import data.RawValue;

/**
 * Converts a RawValue to a String.
 */
public final class StringConverter implements Converter<RawValue, String> {

    @Override
    public String convert(RawValue value, ConvertOptions builder) {
        return toText(value, builder);
    }

    /**
     * Options are ignored; a null value throws NullPointerException from toString.
     */
    public String toText(RawValue value, ConvertOptions builder) {
        return value.toString();
    }
}
