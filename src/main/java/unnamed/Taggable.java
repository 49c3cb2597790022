/*
 * Interface that declares no members.
 */
package unnamed;

public interface Taggable {}
