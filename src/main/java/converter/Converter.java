package converter;

import options.ConvertOptions;

/**
 * Converts a value of one type into another.
 *
 * @param <T> The input type.
 * @param <R> The resulting type.
 */
public interface Converter<T, R> {

    /**
     * Converts a value into the resulting type.
     *
     * @param message The value to convert.
     * @return The converted value.
     */
    R convert(T message,ConvertOptions options);
}
