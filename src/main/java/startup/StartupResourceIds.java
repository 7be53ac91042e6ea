/*
 * Holds one public static int, androidx_startup, that other code may reassign.
 */
package startup;

public abstract class StartupResourceIds {
    public static int androidx_startup = 2131886113;
}
