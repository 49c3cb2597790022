package unnamed;

public abstract class AdFlags {
    public static final GadsFlag adKeyEnabled = GadsFlag.ofBoolean("gads:ad_key_enabled", true);
    public static final GadsFlag adshieldInstrumentationEnabled = GadsFlag.ofBoolean("gads:adshield:enable_adshield_instrumentation", false);
}
