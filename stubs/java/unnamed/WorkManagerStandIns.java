// Stand-ins for the WorkManager internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.content.Context;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.model.WorkSpec;

class BackgroundScheduler {
    public boolean hasLimitedSlots() { return false; }
    public void schedule(WorkSpec[] p0) { }
}

class ComponentSwitch {
    public static void setComponentEnabled(Context p0, Class<SystemJobService> p1, boolean p2) { }
}

class JobServiceScheduler extends BackgroundScheduler {
    JobServiceScheduler(Context p0, WorkManagerHost p1) { }
}

class WorkLogger {
    /**
     * Gives null here; WorkManager's own tagWithPrefix returns a prefixed tag.
     */
    public static String tagWithPrefix(String p0) { return null; }
    public static WorkLogger getInstance() { return null; }
    public void debug(String p0, String p1) { }
}

class WorkManagerHost { }
