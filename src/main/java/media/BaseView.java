/*
 * Empty abstract class with no members, usable only as a type to extend.
 */
package media;

public abstract class BaseView {
}
