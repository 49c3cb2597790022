/*
 * Creates a JCA KeyPairGenerator for the named algorithm, from the given provider or, when
 * provider is null, from the first installed provider that supports the algorithm.
 */
package unnamed;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class JdkKeyPairFactory implements KeyPairFactory {
  @Override
  public final Object createGenerator(String algorithm, Provider provider)
      throws NoSuchAlgorithmException {

    if (provider == null) {
      return KeyPairGenerator.getInstance(algorithm);
    } else {
      return KeyPairGenerator.getInstance(algorithm, provider);
    }
  }
}
