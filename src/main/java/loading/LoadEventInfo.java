/*
 * Declares an empty final class with nothing inside it.
 */
package loading;

public final class LoadEventInfo {
}
