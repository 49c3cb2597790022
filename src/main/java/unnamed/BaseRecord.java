/*
 * Declares an empty abstract type with no members, usable only as a supertype.
 */
package unnamed;

public abstract class BaseRecord {}
