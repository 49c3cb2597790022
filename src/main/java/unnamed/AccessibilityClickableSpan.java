/*
 * A clickable text span that, when tapped, asks its accessibility node to perform the stored
 * action, passing the span id in a bundle so the node can tell which span was clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNode node;
    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNode node, int action) {
        this.spanId = spanId;
        this.node = node;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Only the span id goes into the bundle; the action itself is passed separately as the
        // first argument.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        int action = this.action;
        AccessibilityNode node = this.node;
        node.performAction(action, bundle);
    }
}
