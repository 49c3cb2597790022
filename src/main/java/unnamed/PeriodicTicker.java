/*
 * Ticks a TickerTarget every 250 ms on HandlerHolder's Handler while running: start ticks at once
 * and schedules, each run ticks and reschedules, and stop clears the flag.
 */
package unnamed;

import android.os.Handler;

public final class PeriodicTicker implements Runnable {

    public final TickerTarget ticker;
    public boolean running = false;

    public PeriodicTicker(TickerTarget tickerTarget) {
        ticker = tickerTarget;
    }

    public final void start() {
        running = true;
        ticker.tick();
        scheduleNext();
    }

    public final void stop() {
        running = false;
        scheduleNext();
    }

    public final void scheduleNext() {
        Handler mainHandler = HandlerHolder.mainHandler;
        // Removing pending callbacks first keeps at most one run queued, so calling start twice
        // does not double the tick rate.
        mainHandler.removeCallbacks(this);
        mainHandler.postDelayed(this, 250L);
    }

    @Override
    public final void run() {
        if (running) {
            ticker.tick();
            scheduleNext();
        }
    }
}
