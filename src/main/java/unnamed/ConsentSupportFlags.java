/*
 * Builds measurement configuration flags once in the static initializer and exposes the
 * long-valued storage consent support version flag. getValue reads that flag on each call and
 * unboxes it as a long.
 */
package unnamed;

public final class ConsentSupportFlags implements FlagSupplier {

    public static final ConsentFlag storageConsentVersion;

    static {
        MeasurementConfigBuilder builder = new MeasurementConfigBuilder(MeasurementPackage.contentUri("com.google.android.gms.measurement"))
                .applyDefaults()
                .applyOverrides();
        builder.createBooleanFlag("measurement.client.3p_consent_state_v1", true);
        storageConsentVersion = builder.createLongFlag("measurement.service.storage_consent_support_version", 203600L);
    }

    @Override
    public final long getValue() {
        return (Long) storageConsentVersion.get();
    }
}
