/*
 * Declares two abstract operations on a node: a match test and a transformation into a
 * TransformedNode array.
 */
package unnamed;

public abstract class Transformer {

  public abstract TransformedNode[] transform(Object node);

  public abstract boolean matches(Object node);

}
