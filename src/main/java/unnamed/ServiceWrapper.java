package unnamed;

/** Builder-style wrapper seeded with the default ServiceMessage.
 */
public final class ServiceWrapper extends LiteBuilder implements LiteMessageOrBuilder {
    /**
     * The config token is ignored; every wrapper starts from the same default ServiceMessage.
     */
    public ServiceWrapper(BuilderToken config) {
        super(ServiceMessage.defaultInstance());
    }
}
