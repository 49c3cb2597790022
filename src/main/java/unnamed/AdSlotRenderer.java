/*
 * Holds eight collaborators fixed at construction and hands them to a host in attach. Five of them
 * go to the binder obtained from the host, together with a callback that forwards each event to
 * the sink's dispatch method. Once binding has returned, the remaining three go to host.configure.
 */
package unnamed;

public final class AdSlotRenderer {

    public final AdRequestSource renderer;
    

    public final AdEventSink callbacks;
    public final SlotPolicy slotConfig;
    public final SlotTimer viewport;
    public final SlotMetrics tracker;
    public final RequestState timer;
    

    public final SlotFactory loader;
    public final SlotLogger logger;

    public AdSlotRenderer(AdRequestSource renderer, AdEventSink callbacks,
                          SlotPolicy slotConfig, SlotTimer viewport,
                          SlotMetrics tracker, RequestState timer,
                          SlotFactory loader, SlotLogger logger) {
        this.renderer = renderer;
        this.callbacks = callbacks;
        this.slotConfig = slotConfig;
        this.viewport = viewport;
        this.tracker = tracker;
        this.timer = timer;
        this.loader = loader;
        this.logger = logger;
    }

    public final void attach(SlotHost host) {
        AdEventSink callbacks = this.callbacks;
        SlotBinder binder = SlotHost.getBinder(host);
        // The method reference is bound to the sink here, so events raised through the binder
        // reach callbacks.dispatch.
        SlotCallback callback = callbacks::dispatch;
        binder.bind(
                renderer, slotConfig, viewport, tracker, callback);
        host.configure(timer, loader, logger);
    }
}
