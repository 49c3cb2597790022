/*
 * Creates a job-service scheduler and pushes eligible work to a list of schedulers.
 * rescheduleEligibleWork reads two work lists inside one transaction and marks the capped list as
 * scheduled. After the commit, it sends the capped list to schedulers with limited slots and the
 * list of at most 200 to the others.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;

public abstract class SchedulerFactory {

    public static final String TAG = WorkLogger.tagWithPrefix("Schedulers");

    public static BackgroundScheduler createSystemJobScheduler(Context context, WorkManagerHost workManager) {
        JobServiceScheduler scheduler = new JobServiceScheduler(context, workManager);
        // Turns on the SystemJobService component so that jobs handed to the new scheduler can be
        // run.
        ComponentSwitch.setComponentEnabled(context, SystemJobService.class, true);
        WorkLogger.getInstance().debug(TAG, "Created SystemJobScheduler and enabled SystemJobService");
        return scheduler;
    }

    public static void rescheduleEligibleWork(final androidx.work.Configuration configuration, WorkDatabase db, List<BackgroundScheduler> schedulers) {
        // With no schedulers, it returns before touching the database, so no work is marked
        // scheduled.
        if (schedulers == null || schedulers.size() == 0) return;
        WorkSpecDao workSpecDao = db.workSpecDao();
        List<WorkSpec> eligibleWorkSpecsForScheduling;
        List<WorkSpec> allEligibleWorkSpecsForScheduling;
        // Reading and marking share one transaction, so a failed mark rolls back every mark made
        // before it.
        db.beginTransaction();
        try {
            eligibleWorkSpecsForScheduling = workSpecDao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
            // The uncapped list is bounded at 200 and is never marked scheduled here.
            allEligibleWorkSpecsForScheduling = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);
            if (eligibleWorkSpecsForScheduling != null && eligibleWorkSpecsForScheduling.size() > 0) {
                // One timestamp is shared, so every spec marked in this call gets the same
                // scheduled time.
                long now = System.currentTimeMillis();
                for (WorkSpec workSpec : eligibleWorkSpecsForScheduling) {
                    workSpecDao.markWorkSpecScheduled(workSpec.id, now);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Scheduling runs after endTransaction, so the marks are already committed when the
        // schedulers see the work.
        if (eligibleWorkSpecsForScheduling != null && eligibleWorkSpecsForScheduling.size() > 0) {
            WorkSpec[] eligibleWorkSpecsArray = new WorkSpec[eligibleWorkSpecsForScheduling.size()];
            eligibleWorkSpecsArray = eligibleWorkSpecsForScheduling.toArray(eligibleWorkSpecsArray);
            for (BackgroundScheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }
        if (allEligibleWorkSpecsForScheduling != null && allEligibleWorkSpecsForScheduling.size() > 0) {
            WorkSpec[] allEligibleWorkSpecsArray = new WorkSpec[allEligibleWorkSpecsForScheduling.size()];
            allEligibleWorkSpecsArray = allEligibleWorkSpecsForScheduling.toArray(allEligibleWorkSpecsArray);
            for (BackgroundScheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(allEligibleWorkSpecsArray);
                }
            }
        }
    }
}
