/*
 * Stores each value it receives, cast to String, in the Bundle given at construction under the
 * "thirdPartyAuthCallerId" key. A value that is not a String fails the cast.
 */
package unnamed;

import android.os.Bundle;

import java.util.function.Consumer;

public final class AuthCallerIdConsumer implements Consumer {
   public final Bundle bundle;

   public AuthCallerIdConsumer(Bundle bundle) {
      super();
      this.bundle = bundle;
   }

   @Override
   public final void accept(Object value) {
      String callerId = (String)value;
      AuthState state = AuthSession.state;
      Bundle target = this.bundle;
      target.putString("thirdPartyAuthCallerId", callerId);
   }
}
