/*
 * Interface for objects that expose a single Result through getResult().
 */
package unnamed;

public interface ResultHolder {
    Result getResult();
}
