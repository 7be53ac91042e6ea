/*
 * An empty final class; no fields, constructors or methods are declared.
 */
package loading;

public final class MediaLoadData {
}
