package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;

public abstract class SchedulerFactory {

    public static final String TAG = WorkLogger.tagWithPrefix("Schedulers");

    public static BackgroundScheduler createSystemJobScheduler(Context context, WorkManagerHost workManager) {
        JobServiceScheduler scheduler = new JobServiceScheduler(context, workManager);
        ComponentSwitch.setComponentEnabled(context, SystemJobService.class, true);
        WorkLogger.getInstance().debug(TAG, "Created SystemJobScheduler and enabled SystemJobService");
        return scheduler;
    }

    public static void rescheduleEligibleWork(final androidx.work.a configuration, WorkDatabase db, List<BackgroundScheduler> schedulers) {
        if (schedulers == null || schedulers.size() == 0) return;
        WorkItemDao workSpecDao = db.B();
        List<WorkItem> eligibleWorkSpecsForScheduling;
        List<WorkItem> allEligibleWorkSpecsForScheduling;
        db.c();
        try {
            eligibleWorkSpecsForScheduling = workSpecDao.getEligibleForScheduling(configuration.h());
            allEligibleWorkSpecsForScheduling = workSpecDao.getAllEligibleForScheduling(200);
            if (eligibleWorkSpecsForScheduling != null && eligibleWorkSpecsForScheduling.size() > 0) {
                long now = System.currentTimeMillis();
                for (WorkItem workSpec : eligibleWorkSpecsForScheduling) {
                    workSpecDao.markScheduled(workSpec.id, now);
                }
            }
            db.r();
        } finally {
            db.g();
        }
        if (eligibleWorkSpecsForScheduling != null && eligibleWorkSpecsForScheduling.size() > 0) {
            WorkItem[] eligibleWorkSpecsArray = new WorkItem[eligibleWorkSpecsForScheduling.size()];
            eligibleWorkSpecsArray = eligibleWorkSpecsForScheduling.toArray(eligibleWorkSpecsArray);
            for (BackgroundScheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }
        if (allEligibleWorkSpecsForScheduling != null && allEligibleWorkSpecsForScheduling.size() > 0) {
            WorkItem[] allEligibleWorkSpecsArray = new WorkItem[allEligibleWorkSpecsForScheduling.size()];
            allEligibleWorkSpecsArray = allEligibleWorkSpecsForScheduling.toArray(allEligibleWorkSpecsArray);
            for (BackgroundScheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(allEligibleWorkSpecsArray);
                }
            }
        }
    }
}
