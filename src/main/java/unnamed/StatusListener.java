/*
 * Callback contract for a job's progress updates and final result.
 */
package unnamed;

public interface StatusListener {
    void onUpdate(int stage, long jobId);

    void onResult(int priority, long jobId, String status);
}
