package unnamed;

public enum Platform implements NumberedEnum {
  /** PLATFORM_UNSPECIFIED = 0; */
  PLATFORM_UNSPECIFIED(0),
  /** IOS = 1; */
  IOS(1),
  /** ANDROID = 2; */
  ANDROID(2),
  ;

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static Platform forNumber(int value) {
    switch (value) {
      case 0: return PLATFORM_UNSPECIFIED;
      case 1: return IOS;
      case 2: return ANDROID;
      default: return null;
    }
  }

  public static EnumValueVerifier verifier() {
    return PlatformVerifierHolder.INSTANCE;
  }

  public static final EnumTypeMap converter = new EnumTypeMap() {

  };
  public final int value;

  Platform(int value) {
    this.value = value;
  }

  public static Platform[] cloneValues() {
    return new Platform[] {PLATFORM_UNSPECIFIED, IOS, ANDROID,
    };
  }

    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
