/*
 * An in-process event bus: post checks, filters and enqueues each event into a bounded queue, then
 * submits a drain task to the executor. That task takes every queued event and passes it to the
 * listeners registered under the event's runtime class. The constructor registers one built-in
 * listener that turns ScheduledTask events into executor submissions: immediate, delayed or
 * fixed-rate. Until the executor field is assigned, posted events only wait in the queue, because
 * post is the only place shown that submits the drain. Failures in listeners and in wrapped tasks
 * are caught and logged instead of propagating.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

public class EventBus
{
    /**
     * Capacity is 1000 entries. Post uses offer, so when the queue is full the event is logged and
     * dropped instead of blocking the posting thread.
     */
    public final BlockingQueue<Object> queue = new ArrayBlockingQueue<Object>(1000);

    /**
     * One Dispatcher instance is submitted on every successful post. A run may therefore find that
     * an earlier run already drained the queue, and it returns early.
     */
    public final Dispatcher drainTask = new Dispatcher();

    /**
     * Volatile, so post and the scheduling listener on any thread see the executor once it is
     * assigned. While it is null, posted events stay queued and ScheduledTask events are logged
     * and lost.
     */
    public volatile ScheduledThreadPoolExecutor executor = null;

    /**
     * Keyed by class. The dispatcher looks listeners up with the event's getClass() as the key, so
     * registration must use the concrete event class.
     */
    public final MultiValueMap<Class, EventListener> listeners = new MultiValueMap<Class, EventListener>();

    /**
     * The built-in listener for ScheduledTask events, created and registered in the constructor.
     */
    public final EventListener dispatchListener;

    /**
     * When true, post logs and discards each event before any other check, including the null
     * check.
     */
    public boolean disabled = false;

    /**
     * Optional. When set, events it excludes are logged and dropped before they reach the queue.
     */
    public EventFilter filter;

    /**
     * Checks run in a fixed order: disabled, null event, filter, queue capacity, then drain
     * submission. Each rejection only logs and returns, so callers never see an exception from
     * these cases.
     */
    public final void post(Object event)
    {
        int seed = 1;
        if (disabled)
        {
            int divisor;
            int key;
            if (Integer.parseInt("") != 0) {
                divisor = 1;
                key = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                key = 189;
                divisor = seed;
            }
            ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                    seed * 3 % divisor != 0 ? AwaitKt$1.substring("", 16) : ""));
            return;
        }

        if (event == null)
        {
            int divisor;
            int key;
            if (Integer.parseInt("") != 0) {
                divisor = 1;
                key = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                key = 3021;
                divisor = seed;
            }
            ADLog.logInfo(WindowInsetsControllerCompat$1.split(key,
                    seed * 3 % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(53, "")));
            return;
        }

        // Read once into a local, so the null check and the excludes call use the same filter even
        // if the field is reassigned concurrently.
        EventFilter filter = this.filter;
        if (filter != null && filter.excludes(event))
        {
            int divisor;
            int key;
            if (Integer.parseInt("") != 0) {
                divisor = 1;
                key = 1;
            } else {
                divisor = WindowInsetsControllerCompat$1.split();
                key = 56;
            }
            ADLog.log(1, WindowInsetsControllerCompat$1.split(key,
                    divisor * 2 % divisor != 0 ? WindowInsetsControllerCompat$1.split(117, "") : ""), event);
            return;
        }

        int divisor;
        int key;
        if (Integer.parseInt("") != 0) {
            divisor = 1;
            key = 1;
        } else {
            divisor = WindowInsetsControllerCompat$1.split();
            key = 6;
        }
        String msg = WindowInsetsControllerCompat$1.split(key,
                divisor * 2 % divisor != 0 ? WindowInsetsControllerCompat$1.split(122, "") : "");
        if (Integer.parseInt("") == 0) {
            ADLog.log(1, msg, event.toString());
        }

        // A false result means all 1000 slots are taken. The event is logged at level 2 and
        // dropped, and no drain is submitted for it.
        if (!this.queue.offer(event)) {
            int fullKey;
            if (Integer.parseInt("") != 0) {
                fullKey = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                fullKey = 5;
            }
            ADLog.log(2, WindowInsetsControllerCompat$1.split(fullKey,
                    seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 60)), event);
            return;
        }

        // Local copy of the volatile field, so the null check and the execute call use the same
        // executor. If it is null, the event stays queued until a later post finds an executor and
        // triggers a drain.
        ScheduledThreadPoolExecutor executor = this.executor;
        if (executor != null)
        {
            // One drain submission per accepted event. Extra runs are harmless because an empty
            // drain returns at once.
            executor.execute(this.drainTask);
        }
    }

    /**
     * Builds the scheduling listener, then registers it, so every bus starts with exactly one
     * listener for ScheduledTask.
     */
    public EventBus()
    {
        // Runs posted scheduled tasks on the executor.
        this.dispatchListener = new EventListener() {
            @Override
            public final void handle(Object event) {
                // Any other event type is ignored by this listener.
                if ((event instanceof ScheduledTask)) {
                    ScheduledTask scheduled = (ScheduledTask) event;
                    Runnable task = scheduled.task;
                    int factor = 2;
                    String digits = "";
                    int seed = 1;

                    // A ScheduledTask without a task is logged and dropped.
                    if (task == null) {
                        int divisor;
                        int key;
                        if (Integer.parseInt("") != 0) {
                            divisor = 1;
                            key = 1;
                        } else {
                            seed = WindowInsetsControllerCompat$1.split();
                            key = 51;
                            divisor = seed;
                        }
                        ADLog.logInfo(WindowInsetsControllerCompat$1.split(key,
                                seed * 2 % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(67, "")));
                        return;
                    }

                    ScheduledThreadPoolExecutor executor = EventBus.this.executor;
                    // Without an executor the task cannot be scheduled. It is logged together with
                    // this listener and discarded, not requeued.
                    if (executor == null)
                    {
                        int divisor;
                        int key;
                        if (Integer.parseInt("") != 0) {
                            divisor = 1;
                            key = 1;
                        } else {
                            divisor = WindowInsetsControllerCompat$1.split();
                            key = 2205;
                        }
                        ADLog.log(1, WindowInsetsControllerCompat$1.split(key,
                                divisor * 5 % divisor == 0 ? "" : AwaitKt$1.substring("", 40)),
                                EventBus.this.dispatchListener);
                        return;
                    }

                    long period = 0L;
                    // A positive period selects fixed-rate scheduling, with delay as the initial
                    // delay; for example, delay 0 and period 5000 runs now and then every 5
                    // seconds. Otherwise a positive delay selects a one-shot run after that many
                    // milliseconds. Any other case, including a negative delay with period 0, runs
                    // the raw task immediately through execute, without the SafeRunnable wrapper.
                    if (scheduled.period > 0L) {
                        // The verbose message appends the task and its period, and it is only
                        // built when verbose logging is on.
                        if (ADLog.isVerboseLoggingEnabled()) {
                            int separatorKey = 3;
                            int base;
                            StringBuilder builder = new StringBuilder(WindowInsetsControllerCompat$1.split(3,
                                    (base = WindowInsetsControllerCompat$1.split()) * 3 % base != 0
                                    ? AwaitKt$1.substring("", 30) : ""));
                            int check = Integer.parseInt("");
                            String empty = "";
                            int step;
                            String number;
                            if (check != 0) {
                                step = 12;
                                number = "";
                            } else {
                                builder.append(scheduled.task);
                                step = 6;
                                number = "";
                            }
                            if (step != 0) {
                                number = "";
                            } else {
                                separatorKey = 1;
                            }
                            int divisor;
                            if (Integer.parseInt(number) != 0) {
                                factor = 1;
                                divisor = 1;
                            } else {
                                divisor = WindowInsetsControllerCompat$1.split();
                            }
                            String separator = WindowInsetsControllerCompat$1.split(separatorKey,
                                    divisor * factor % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(69, ""));
                            int nextStep;
                            if (Integer.parseInt("") != 0) {
                                nextStep = 10;
                                empty = "";
                            } else {
                                builder.append(separator);
                                period = scheduled.period;
                                nextStep = 8;
                            }
                            int left;
                            int right;
                            if (nextStep != 0) {
                                builder.append(period);
                                left = 25;
                                right = 33;
                            } else {
                                left = 0;
                                right = 0;
                                digits = empty;
                            }
                            int suffixDivisor;
                            int suffixKey;
                            if (Integer.parseInt(digits) != 0) {
                                suffixDivisor = 1;
                                suffixKey = 1;
                            } else {
                                suffixDivisor = WindowInsetsControllerCompat$1.split();
                                suffixKey = left * right;
                                seed = suffixDivisor;
                            }
                            ADLog.logVerbose(builder.append(WindowInsetsControllerCompat$1.split(suffixKey,
                                    seed * 5 % suffixDivisor != 0 ? AwaitKt$1.substring("", 7) : "")).toString());
                        }

                        // Wrapped because ScheduledThreadPoolExecutor suppresses later runs of a
                        // periodic task once a run throws. SafeRunnable catches the throwable, so
                        // the task keeps repeating and the error is logged.
                        executor.scheduleAtFixedRate(new SafeRunnable(scheduled.task), scheduled.delay, scheduled.period, TimeUnit.MILLISECONDS);
                    } else if (scheduled.delay > 0L) {
                        // The one-shot delayed task is wrapped too, so its failure is logged
                        // instead of being held silently in the returned future.
                        executor.schedule(new SafeRunnable(scheduled.task), scheduled.delay, TimeUnit.MILLISECONDS);
                    } else
                        executor.execute(scheduled.task);
                }
            }
        };

        // Clears the map before registration, so the built-in listener is the only entry
        // afterwards.
        this.listeners.clear();

        this.listeners.addValue(ScheduledTask.class, this.dispatchListener);
    }

    /**
     * Runs on the executor. It moves queued events into a reusable buffer, delivers each one to
     * its listeners, then empties the buffer.
     */
    public final class Dispatcher implements Runnable
    {
        private EventBus owner = EventBus.this;
        /**
         * Reused across runs and cleared at the end of each run that delivered something.
         */
        private Collection<Object> pending = new ArrayList<Object>();

        private Dispatcher()
        {
        }

        @Override
        public final void run()
        {
            EventBus owner = this.owner;
            BlockingQueue<Object> source;
            Collection<Object> target;
            if (Integer.parseInt("") != 0) {
                source = null;
                target = null;
            } else {
                source = owner.queue;
                target = this.pending;
            }
            // drainTo moves every element available at this moment in one step, so events posted
            // during delivery wait for the next run.
            source.drainTo(target);

            // Empty when an earlier run already took the events, for example when three posts
            // submit three runs and the first run drains all three events.
            if (this.pending.size() == 0) {
                return;
            }

            int base = AwaitKt$1.substring();
            String msg;
            if (base * 3 % base == 0) {
                msg = "";
            } else {
                msg = AwaitKt$1.substring("", 121);
            }
            int step;
            if (Integer.parseInt("") != 0) {
                step = 11;
            } else {
                msg = AwaitKt$1.substring(msg, 85);
                step = 4;
            }

            // Logs how many events this run will deliver.
            ADLog.log(1, msg, step != 0 ? this.pending.size() : 1);
            for (Object event : this.pending)
            {
                int lookupStep;
                Class type;
                if (Integer.parseInt("") != 0) {
                    lookupStep = 7;
                    event = null;
                    type = null;
                } else {
                    type = event.getClass();
                    lookupStep = 13;
                }
                EventBus bus;
                if (lookupStep != 0) {
                    bus = this.owner;
                } else {
                    bus = null;
                    type = null;
                }
                // The lookup uses the exact runtime class, so a listener registered for a
                // supertype is not found here unless it was also registered under this key.
                Collection targets = bus.listeners.getValues(type);
                if ((targets != null) && (!targets.isEmpty()))
                {
                    for (EventListener listener : (Collection<EventListener>) targets)
                        try {
                            // Each call is guarded separately, so one failing listener neither
                            // stops the other listeners for this event nor stops later events.
                            listener.handle(event);
                        }
                        catch (Throwable ex)
                        {
                            // The error message is formatted only when info logging is enabled. It
                            // receives the listener and the event as its two format arguments.
                            if (ADLog.isInfoLoggingEnabled()) {
                                int errorBase = AwaitKt$1.substring();
                                String format;
                                if (errorBase * 2 % errorBase == 0) {
                                    format = "";
                                } else {
                                    format = AwaitKt$1.substring("", 104);
                                }
                                int argsStep;
                                String number;
                                if (Integer.parseInt("") != 0) {
                                    number = "";
                                    argsStep = 13;
                                } else {
                                    format = AwaitKt$1.substring(format, 5);
                                    argsStep = 9;
                                    number = "";
                                }
                                Object[] args;
                                if (argsStep != 0) {
                                    args = new Object[2];
                                    number = "";
                                } else {
                                    args = null;
                                }
                                if (Integer.parseInt(number) == 0) {
                                    args[0] = listener;
                                }
                                args[1] = event;
                                ADLog.logAgentError(String.format(format, args), ex);
                            }
                        }
                    // Skips the no-listener log below once the event was handed to at least one
                    // listener.
                    continue;
                }

                int missingBase = AwaitKt$1.substring();
                msg = AwaitKt$1.substring(missingBase * 5 % missingBase != 0 ? AwaitKt$1.substring("", 33) : "", 70);
                // Events without any registered listener are logged and then dropped.
                ADLog.log(1, msg, event);
            }

            // Clearing after delivery keeps the same events from being handed out again on the
            // next run.
            this.pending.clear();
        }
    }

    /**
     * Wraps a task so that any throwable from it is logged as an agent error instead of reaching
     * the executor.
     */
    static final class SafeRunnable implements Runnable
    {
        private final Runnable task;

        SafeRunnable(Runnable task)
        {
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                // Catches Throwable, not just Exception, so errors thrown by the task are also
                // contained.
                this.task.run();
            } catch (Throwable ex) {
                int base = AwaitKt$1.substring();
                ADLog.logAgentError(AwaitKt$1.substring(base * 2 % base != 0
                        ? AwaitKt$1.substring("", 27) : "", 8), ex);
            }
        }

        @Override
        public final String toString()
        {
            // Builds a fixed label followed by the wrapped task's string form.
            int base;
            StringBuilder builder = new StringBuilder(AwaitKt$1.substring((base = AwaitKt$1.substring()) * 2
                    % base != 0 ? AwaitKt$1.substring("", 31) : "", 5));
            if (Integer.parseInt("") == 0) {
                builder.append(this.task);
            }
            return builder.append("").toString();
        }
    }

    /**
     * The event type that the built-in listener handles. delay and period are in milliseconds,
     * which matches the TimeUnit the listener passes to the executor.
     */
    public static class ScheduledTask
    {
        public final Runnable task;
        public final long delay;
        public final long period;

        public ScheduledTask(Runnable task, long delay, long period)
        {
            this.task = task;
            this.delay = delay;
            this.period = period;
        }

        @Override
        public String toString()
        {
            // Produces a label, the task, a delay label with the delay value, and a period label
            // with the period value, all in that order.
            int step = 12;
            int base;
            StringBuilder builder = new StringBuilder(AwaitKt$1.substring((base = AwaitKt$1.substring()) * 4
                    % base == 0 ? "" : WindowInsetsControllerCompat$1.split(12, ""), 78));
            int check = Integer.parseInt("");
            int periodStep = 15;
            if (check == 0) {
                builder.append(this.task);
                step = 15;
            }
            int periodBase = 1;
            int delayBase;
            int delayDivisor;
            int delayFactor;
            if (step != 0) {
                delayBase = AwaitKt$1.substring();
                delayDivisor = delayBase;
                delayFactor = 4;
            } else {
                delayBase = 1;
                delayDivisor = 1;
                delayFactor = 1;
            }
            String delayLabel;
            if (delayBase * delayFactor % delayDivisor == 0) {
                delayLabel = "";
            } else {
                delayLabel = WindowInsetsControllerCompat$1.split(96, "");
            }
            int delayStep;
            String number;
            if (Integer.parseInt("") != 0) {
                delayStep = 14;
                number = "";
            } else {
                delayLabel = AwaitKt$1.substring(delayLabel, -8);
                delayStep = 11;
                number = "";
            }
            long periodValue = 0L;
            long delayValue;
            if (delayStep != 0) {
                builder.append(delayLabel);
                delayValue = this.delay;
                number = "";
            } else {
                delayValue = 0L;
            }
            if (Integer.parseInt(number) == 0) {
                builder.append(delayValue);
                periodBase = AwaitKt$1.substring();
            }
            String periodLabel;
            if (periodBase * 4 % periodBase == 0) {
                periodLabel = "";
            } else {
                periodLabel = WindowInsetsControllerCompat$1.split(85, "");
            }
            if (Integer.parseInt("") != 0) {
                periodStep = 7;
            } else {
                periodLabel = AwaitKt$1.substring(periodLabel, 225);
            }
            if (periodStep != 0) {
                builder.append(periodLabel);
                periodValue = this.period;
            }
            return builder.append(periodValue).append("").toString();
        }
    }

    public static abstract interface EventListener
    {
        public abstract void handle(Object event);
    }
}
