/*
 * Holds one public static int constant; it is not final, so any code can reassign it.
 */
package resources;

public abstract class DimenRes {
    public static int close_view_corner_radius=0x7f07008d;
}
