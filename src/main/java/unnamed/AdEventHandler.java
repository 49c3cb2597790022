package unnamed;

import java.util.Map;

public final class AdEventHandler implements AdMessageHandler {
    @Override
    public final void handle(Object target, Map params) {
        AdOverlay overlay = ((AdWebView) target).getAdOverlay();
        if (overlay != null) overlay.close();
    }
}
