/*
 * A Consumer that stores each session token string it receives in the captured Bundle under the
 * key sessionToken, replacing any earlier value; input that is not a String fails the cast.
 */
package unnamed;

import android.os.Bundle;

import java.util.function.Consumer;

public final class SessionTokenConsumer implements Consumer {
    public final Bundle bundle;

    public SessionTokenConsumer(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void accept(Object obj) {
        String sessionToken = (String) obj;
        // read for its class-loading side effect only
        PlayerSession playerSession = SessionStore.currentSession;
        bundle.putString("sessionToken", sessionToken);
    }

}
