package unnamed;

import java.util.RandomAccess;

/** A base list which also implements {@link RandomAccess}. */
public abstract class RandomAccessList extends BaseList implements RandomAccess, ListContract {

  protected RandomAccessList() {
    super(false);
  }
}
