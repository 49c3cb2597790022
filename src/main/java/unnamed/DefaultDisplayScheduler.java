/*
 * Final message builder preset with the default display configuration.
 */
package unnamed;

public final class DefaultDisplayScheduler extends MessageBuilder implements MessageView {
    public DefaultDisplayScheduler(BuilderMarker uncaughtExceptionHandler) {
        super(DisplayConfig.defaultInstance());
    }

}
