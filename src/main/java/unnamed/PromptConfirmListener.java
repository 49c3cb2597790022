/*
 * Dialog button handler that answers a WebView JavaScript prompt with the user's input.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final EditText text;
    public final JsPromptResult result;

    public PromptConfirmListener(JsPromptResult result, EditText text) {
        this.result = result;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String value = this.text.getText().toString();
        // The text is read when the button is clicked, not when the listener is built, and the
        // button index is ignored.
        this.result.confirm(value);
    }
}
