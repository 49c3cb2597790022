/*
 * List type built on ByteArrayListBase, seeded with ByteArrayData's default instance.
 */
package unnamed;

public final class ByteArrayList extends ByteArrayListBase implements ByteArrayListContract {

  public ByteArrayList(byte[] init) {
    super(ByteArrayData.getDefaultInstance());
  }
}
