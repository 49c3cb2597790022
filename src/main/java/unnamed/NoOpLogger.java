/*
 * Logger implementation exposed as one shared instance, with no members of its own.
 */
package unnamed;

public final class NoOpLogger implements Logger {

  public static final NoOpLogger INSTANCE = new NoOpLogger();
}
