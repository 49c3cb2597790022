package unnamed;

import java.io.File;

/**
 * Instances of this interface are used to select {@code File}s.
 */
public interface FileAcceptor
{
   /**
    * Return true to keep the file, false to skip it.
    */
   boolean accept(File file);
}
