/*
 * Gives static access to configuration values held in one FlagValues object. A single private
 * instance wraps a FlagValuesSupplier in ProviderCache.memoize. Each static getter calls get() on
 * that instance and reads one value, typed long, String or boolean to match the FlagValues
 * accessor. No getter keeps the FlagValues it receives, so every call asks the delegate again; how
 * often the supplier itself runs is up to ProviderCache.
 */
package unnamed;

public final class FlagProvider implements ValueProvider {
  /**
   * Created during class initialization, which the JVM runs once under its own lock. Every static
   * getter therefore uses this same instance and delegate without further synchronization.
   */
  private static final FlagProvider INSTANCE = new FlagProvider();
  /**
   * Built per instance, but the static getters only ever use INSTANCE, so they all share this one
   * memoized supplier.
   */
  private final ValueProvider delegate = ProviderCache.memoize(new FlagValuesSupplier());

  @Override
  public final FlagValues get() {
    // The cast throws ClassCastException if the delegate yields anything other than FlagValues.
    // There is no null check, so a null result makes every static getter below fail with
    // NullPointerException when it calls the accessor.
    return (FlagValues) delegate.get();
  }

  /**
   * The getters are independent of each other: reading several flags calls get() once per flag, so
   * values read one after another come from separate calls to the delegate.
   */
  public static long getFlag1() {
    return INSTANCE.get().getFlag1();
  }

  /**
   * String values are passed through as FlagValues returns them, so whether they can be null
   * depends on that class.
   */
  public static String getFlag2() {
    return INSTANCE.get().getFlag2();
  }

  public static String getFlag3() {
    return INSTANCE.get().getFlag3();
  }

  public static String getFlag4() {
    return INSTANCE.get().getFlag4();
  }

  public static long getFlag5() {
    return INSTANCE.get().getFlag5();
  }

  public static long getFlag6() {
    return INSTANCE.get().getFlag6();
  }

  public static long getFlag7() {
    return INSTANCE.get().getFlag7();
  }

  public static long getFlag8() {
    return INSTANCE.get().getFlag8();
  }

  public static long getFlag9() {
    return INSTANCE.get().getFlag9();
  }

  public static long getFlag10() {
    return INSTANCE.get().getFlag10();
  }

  public static long getFlag11() {
    return INSTANCE.get().getFlag11();
  }

  public static long getFlag12() {
    return INSTANCE.get().getFlag12();
  }

  public static long getFlag13() {
    return INSTANCE.get().getFlag13();
  }

  public static long getFlag14() {
    return INSTANCE.get().getFlag14();
  }

  public static long getFlag15() {
    return INSTANCE.get().getFlag15();
  }

  public static long getFlag16() {
    return INSTANCE.get().getFlag16();
  }

  public static long getFlag17() {
    return INSTANCE.get().getFlag17();
  }

  public static long getFlag18() {
    return INSTANCE.get().getFlag18();
  }

  public static long getFlag19() {
    return INSTANCE.get().getFlag19();
  }

  public static long getFlag20() {
    return INSTANCE.get().getFlag20();
  }

  public static long getFlag21() {
    return INSTANCE.get().getFlag21();
  }

  public static String getFlag22() {
    return INSTANCE.get().getFlag22();
  }

  public static long getFlag23() {
    return INSTANCE.get().getFlag23();
  }

  public static String getFlag24() {
    return INSTANCE.get().getFlag24();
  }

  public static long getFlag25() {
    return INSTANCE.get().getFlag25();
  }

  public static long getFlag26() {
    return INSTANCE.get().getFlag26();
  }

  /**
   * Returns a primitive boolean, just as the long getters return a primitive long, so callers
   * never receive null for these flags.
   */
  public static boolean getFlag27() {
    return INSTANCE.get().getFlag27();
  }

  public static long getFlag28() {
    return INSTANCE.get().getFlag28();
  }

  public static long getFlag29() {
    return INSTANCE.get().getFlag29();
  }

  public static boolean getFlag30() {
    return INSTANCE.get().getFlag30();
  }

  public static String getFlag31() {
    return INSTANCE.get().getFlag31();
  }

  public static String getFlag32() {
    return INSTANCE.get().getFlag32();
  }

  public static long getFlag33() {
    return INSTANCE.get().getFlag33();
  }

  public static long getFlag34() {
    return INSTANCE.get().getFlag34();
  }

  public static String getFlag35() {
    return INSTANCE.get().getFlag35();
  }

  public static long getFlag36() {
    return INSTANCE.get().getFlag36();
  }

  public static String getFlag37() {
    return INSTANCE.get().getFlag37();
  }

  public static long getFlag38() {
    return INSTANCE.get().getFlag38();
  }

  public static long getFlag39() {
    return INSTANCE.get().getFlag39();
  }

  public static long getFlag40() {
    return INSTANCE.get().getFlag40();
  }

  public static long getFlag41() {
    return INSTANCE.get().getFlag41();
  }

  public static long getFlag42() {
    return INSTANCE.get().getFlag42();
  }

  public static String getFlag43() {
    return INSTANCE.get().getFlag43();
  }

  public static long getFlag44() {
    return INSTANCE.get().getFlag44();
  }

  public static String getFlag45() {
    return INSTANCE.get().getFlag45();
  }

  public static long getFlag46() {
    return INSTANCE.get().getFlag46();
  }

  public static long getFlag47() {
    return INSTANCE.get().getFlag47();
  }

  public static long getFlag48() {
    return INSTANCE.get().getFlag48();
  }

  public static String getFlag49() {
    return INSTANCE.get().getFlag49();
  }

  public static String getFlag50() {
    return INSTANCE.get().getFlag50();
  }

  public static long getFlag51() {
    return INSTANCE.get().getFlag51();
  }

  public static String getFlag52() {
    return INSTANCE.get().getFlag52();
  }

  public static long getFlag53() {
    return INSTANCE.get().getFlag53();
  }

  public static long getFlag54() {
    return INSTANCE.get().getFlag54();
  }

  public static long getFlag55() {
    return INSTANCE.get().getFlag55();
  }

  public static long getFlag56() {
    return INSTANCE.get().getFlag56();
  }

  public static long getFlag57() {
    return INSTANCE.get().getFlag57();
  }

  public static long getFlag58() {
    return INSTANCE.get().getFlag58();
  }

  public static long getFlag59() {
    return INSTANCE.get().getFlag59();
  }

  public static long getFlag60() {
    return INSTANCE.get().getFlag60();
  }

  public static long getFlag61() {
    return INSTANCE.get().getFlag61();
  }

  public static long getFlag62() {
    return INSTANCE.get().getFlag62();
  }

  public static long getFlag63() {
    return INSTANCE.get().getFlag63();
  }

  public static long getFlag64() {
    return INSTANCE.get().getFlag64();
  }

  public static long getFlag65() {
    return INSTANCE.get().getFlag65();
  }

  public static long getFlag66() {
    return INSTANCE.get().getFlag66();
  }

  public static long getFlag67() {
    return INSTANCE.get().getFlag67();
  }

  public static long getFlag68() {
    return INSTANCE.get().getFlag68();
  }

  public static long getFlag69() {
    return INSTANCE.get().getFlag69();
  }

  public static long getFlag70() {
    return INSTANCE.get().getFlag70();
  }

  public static long getFlag71() {
    return INSTANCE.get().getFlag71();
  }

  public static long getFlag72() {
    return INSTANCE.get().getFlag72();
  }

  public static long getFlag73() {
    return INSTANCE.get().getFlag73();
  }

  public static String getFlag74() {
    return INSTANCE.get().getFlag74();
  }

  public static long getFlag75() {
    // Like every getter here, the first use of this one triggers FlagProvider's class
    // initialization, which builds INSTANCE and its delegate.
    return INSTANCE.get().getFlag75();
  }
}
