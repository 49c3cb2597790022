/*
 * Declares one accessor that returns an AppContextHolder from its implementers.
 */
package unnamed;

public interface ContextProvider {
   AppContextHolder getContext();
}
