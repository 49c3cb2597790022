package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

/** Utility class for the creation of the {@link Bundle}. */
public abstract class BundleUtil {

  /**
   * Returns a new {@link Bundle}; when the flag is enabled it holds the positive values of the
   * first two pairs.
   */
  public static Bundle buildTimingBundle(Pair... pairs) {
    Bundle bundle = new Bundle();
    if (!((Boolean) FlagReader.getInstance().read(FlagRegistry.RECORD_TIMINGS)).booleanValue()) {
      return bundle;
    }
    for (int i = 0; i < 2; i++) {
      Pair pair = pairs[i];
      if (!TextUtils.isEmpty((CharSequence) pair.first) && ((Long) pair.second).longValue() > 0) {
        bundle.putLong((String) pair.first, ((Long) pair.second).longValue());
      }
    }
    return bundle;
  }
}
