package options;

/**
 * Options of a conversion.
 */
public class ConvertOptions {
}
