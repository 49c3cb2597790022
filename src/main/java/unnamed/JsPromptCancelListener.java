/*
 * Dialog click handler that cancels the held JavaScript prompt result; the pressed button is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * OnClickListener that cancels the given JsPromptResult.
 */
public final class JsPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    public JsPromptCancelListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
