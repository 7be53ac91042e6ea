/*
 * Declares a final class with no fields, methods or constructors; no subclass can extend it.
 */
package player;

public final class DeviceInfo {
}
