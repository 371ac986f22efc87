/*
 * Records uncaught exceptions as crash report files in the app's private storage, and later sends
 * the stored reports through an event bus. CrashHandler is the uncaught-exception handler: unless
 * the current config turns crash reporting off, it calls reportCrash, which measures used heap and
 * builds an ErrorEvent. writeReport then enriches that event and writes it as JSON into a file
 * named by the time. The handler then posts a CloseEvent and passes the exception on to the
 * previous handler. On a later run, processPendingReports reads up to four matching files, clears
 * the directory once at least one was read, and sendReports parses, prunes and re-posts them as
 * ReportableEvents.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.CrashReportCallback;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

public final class ErrorFactory {

    /**
     * Used only to locate the report directory under the app's files directory.
     */
    private final Context context;
    /**
     * The handler instance to register; it reads this object's fields at crash time, so a config
     * assigned later is still seen.
     */
    public final CrashHandler exceptionHandler = new CrashHandler();
    /**
     * Previously installed handler to chain to; when null, the exception is not passed on after
     * reporting.
     */
    final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Read on every uncaught exception; a null config leaves reporting on, and only a non-null
     * config with crashReportingEnabled false skips it.
     */
    public AgentConfig2 config;
    /**
     * Starts null; once set, enrich copies its device info into each written event.
     */
    public DeviceInfoTracker sessionProvider;
    /**
     * Starts null; once set, enrich stamps each written event with the next value from its
     * eventCounter.
     */
    public AgentStateStore sequencer;
    /**
     * Receives the CloseEvent posted after a crash and the replayed reports; the crash handler
     * reads its disabled flag, queue, executor and drainTask directly.
     */
    final EventBus uploader;
    /**
     * Turns each stored report string into a ParsedPayload whose fields drive pruning.
     */
    private PayloadParser reportStore;
    /**
     * Created empty here and passed into every ErrorEvent built by reportCrash.
     */
    public final SnapshotQueue<StartEvent> reportQueue;

    public ErrorFactory(Context context, Thread.UncaughtExceptionHandler defaultHandler, EventBus uploader, PayloadParser reportStore, CrashReportCallback callback, AgentConfig2 config) {
        this.context = context;
        this.defaultHandler = defaultHandler;
        this.reportQueue = new SnapshotQueue<StartEvent>();
        this.reportStore = reportStore;
        this.uploader = uploader;
        this.config = config;
    }

    /**
     * Every path through this handler passes the exception on to defaultHandler when one exists,
     * whether reporting is skipped, succeeds or fails.
     */
    public final class CrashHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Outer instance, read for config, uploader and defaultHandler at crash time.
         */
        private ErrorFactory owner;

        CrashHandler() {
            owner = ErrorFactory.this;
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable exception) {
            // Reads config once, so the disabled check uses a single value even if the field is
            // reassigned meanwhile.
            AgentConfig2 currentConfig = owner.config;
            // With reporting disabled, the exception goes straight to the previous handler, with
            // no file written and no event posted.
            if (currentConfig != null && !currentConfig.configuration.crashReportingEnabled) {
                if (owner.defaultHandler != null) {
                    owner.defaultHandler.uncaughtException(thread, exception);
                    return;
                }
                return;
            }
            int failureSplit = 1;
            // The finally of this outer try chains to the previous handler whether writing or
            // posting succeeds or throws.
            try {
                try {
                    // The file is written before the CloseEvent is posted; a failure here is
                    // caught and logged as an agent error, and the posting below still runs.
                    owner.reportCrash(thread, exception);
                } catch (Throwable t) {
                    int state;
                    int key;
                    if (Integer.parseInt("") != 0) {
                        state = 13;
                        key = 1;
                    } else {
                        key = 665;
                        state = 11;
                    }
                    int splitValue;
                    int divisor;
                    int multiplier;
                    if (state != 0) {
                        splitValue = WindowInsetsControllerCompat$1.split();
                        divisor = splitValue;
                        multiplier = 5;
                    } else {
                        splitValue = 1;
                        divisor = 1;
                        multiplier = 1;
                    }
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(key,
                            splitValue * multiplier % divisor == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(124, "")), t);
                }

                // An error while posting is logged here instead of propagating out of the handler;
                // the finally runs either way.
                try {
                    EventBus bus;
                    CloseEvent close;
                    if (Integer.parseInt("") != 0) {
                        bus = null;
                        close = null;
                    } else {
                        bus = owner.uploader;
                        close = new CloseEvent();
                    }
                    // A disabled bus only gets a verbose log entry, and the CloseEvent is not
                    // queued.
                    if (bus.disabled) {
                        int splitValue;
                        int divisor;
                        int key;
                        if (Integer.parseInt("") != 0) {
                            splitValue = 1;
                            divisor = 1;
                            key = 1;
                        } else {
                            splitValue = WindowInsetsControllerCompat$1.split();
                            key = 33;
                            divisor = splitValue;
                        }
                        ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                                splitValue * 5 % divisor == 0 ? ""
                                : AwaitKt$1.substring("", 40)));
                    } else {
                        // The verbose message is formatted with two arguments: the CloseEvent and
                        // the 1000 ms wait used below.
                        if (ADLog.isVerboseLoggingEnabled()) {
                            int splitValue;
                            int divisor;
                            int key;
                            if (Integer.parseInt("") != 0) {
                                splitValue = 1;
                                divisor = 1;
                                key = 1;
                            } else {
                                splitValue = WindowInsetsControllerCompat$1.split();
                                key = 357;
                                divisor = splitValue;
                            }
                            String format = WindowInsetsControllerCompat$1.split(key,
                                    splitValue * 3 % divisor != 0
                                    ? AwaitKt$1.substring("", 61)
                                    : "");
                            int state;
                            String text;
                            Object[] args;
                            if (Integer.parseInt("") != 0) {
                                state = 8;
                                text = "";
                                args = null;
                            } else {
                                args = new Object[2];
                                text = "";
                                state = 10;
                            }
                            if (state != 0) {
                                args[0] = close;
                                text = "";
                            }
                            long timeout;
                            Object[] target;
                            if (Integer.parseInt(text) != 0) {
                                timeout = 0L;
                                target = null;
                            } else {
                                target = args;
                                timeout = 1000L;
                            }
                            target[1] = timeout;
                            ADLog.logInfo(String.format(format, args));
                        }
                        // When offer returns false, the queue did not take the event; that case is
                        // only logged and no drain is attempted.
                        if (!bus.queue.offer(close)) {
                            int splitValue;
                            int key;
                            if (Integer.parseInt("") != 0) {
                                splitValue = 1;
                                key = 1;
                            } else {
                                splitValue = WindowInsetsControllerCompat$1.split();
                                key = 57;
                            }
                            ADLog.log(2,
                                    WindowInsetsControllerCompat$1.split(key,
                                    splitValue * 2 % splitValue == 0 ? ""
                                    : WindowInsetsControllerCompat$1.split(89, "")), close);
                        } else {
                            // With an executor, the bus's drainTask is scheduled with no delay and
                            // the crashing thread blocks on its result for at most 1000 ms; a
                            // timeout, interruption or task failure is logged and the handler
                            // moves on to the finally.
                            ScheduledThreadPoolExecutor executor = bus.executor;
                            if (executor != null) {
                                try {
                                    // Wait briefly so the queued event is drained before the process dies.
                                    executor.schedule(bus.drainTask, 0L, TimeUnit.NANOSECONDS).get(1000L, TimeUnit.MILLISECONDS);
                                } catch (Throwable t) {
                                    int splitValue;
                                    int key;
                                    if (Integer.parseInt("") != 0) {
                                        splitValue = 1;
                                        key = 1;
                                    } else {
                                        splitValue = WindowInsetsControllerCompat$1.split();
                                        key = 6;
                                    }
                                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(key,
                                            splitValue * 2 % splitValue != 0
                                            ? AwaitKt$1.substring("", 80)
                                            : ""), t);
                                }
                            } else {
                                int splitValue;
                                int key;
                                if (Integer.parseInt("") != 0) {
                                    splitValue = 1;
                                    key = 1;
                                } else {
                                    splitValue = WindowInsetsControllerCompat$1.split();
                                    key = 77;
                                }
                                ADLog.logInfo(WindowInsetsControllerCompat$1.split(key,
                                        splitValue * 5 % splitValue != 0
                                        ? WindowInsetsControllerCompat$1.split(116, "")
                                        : ""));
                                // Without an executor, post is called directly from the crashing
                                // thread.
                                bus.post(close);
                            }
                        }
                    }
                } catch (Throwable t) {
                    int key;
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                    } else {
                        failureSplit = WindowInsetsControllerCompat$1.split();
                        key = 1591;
                    }
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(key,
                            failureSplit * 3 % failureSplit != 0
                            ? AwaitKt$1.substring("", 103) : ""), t);
                }
            } finally {
                // Runs on every path after reporting and posting, handing the previous handler the
                // same thread and exception it would otherwise have received.
                Thread.UncaughtExceptionHandler handler = owner.defaultHandler;
                if (handler != null) {
                    handler.uncaughtException(thread, exception);
                }
            }
        }
    }

    /**
     * Builds the crash event and persists it, returning the written file; anything writeReport
     * throws propagates to the caller, and CrashHandler catches and logs it. The Timestamp is
     * taken on entry, before the logging and heap measurement below.
     */
    public final File reportCrash(Thread thread, Throwable exception) {
        Timestamp timestamp = new Timestamp();
        int guard = Integer.parseInt("");
        int multiplier = 2;
        ErrorEvent missingEvent = null;
        int counter = 0;
        int splitValue = 1;
        int state;
        int keyBase;
        int threadLogLevel;
        if (guard != 0) {
            state = 7;
            timestamp = null;
            keyBase = 0;
            threadLogLevel = 1;
        } else {
            keyBase = 98;
            state = 9;
            threadLogLevel = 2;
        }
        int threadKey;
        int threadSplit;
        if (state != 0) {
            threadKey = keyBase + 15;
            threadSplit = WindowInsetsControllerCompat$1.split();
        } else {
            threadSplit = 1;
            threadKey = 1;
        }
        String threadMessage = WindowInsetsControllerCompat$1.split(threadKey,
                threadSplit * 4 % threadSplit != 0
                ? WindowInsetsControllerCompat$1.split(120, "")
                : "");
        String shiftText = "";
        int memoryState;
        String text;
        if (Integer.parseInt("") != 0) {
            text = "";
            memoryState = 15;
        } else {
            // Logs the name of the thread running this method, which need not be the crashed
            // thread passed in.
            ADLog.log(threadLogLevel, threadMessage, Thread.currentThread().getName());
            memoryState = 13;
            text = "";
        }
        Runtime runtime;
        Runtime freeRuntime;
        if (memoryState != 0) {
            runtime = Runtime.getRuntime();
            freeRuntime = runtime;
            text = "";
            memoryState = 0;
        } else {
            memoryState += 11;
            runtime = null;
            freeRuntime = null;
        }
        int memoryGuard = Integer.parseInt(text);
        int eventState = 4;
        long memory;
        long freeMemory;
        if (memoryGuard != 0) {
            memoryState += 4;
            memory = 0L;
            freeMemory = 0L;
        } else {
            // Used heap is totalMemory minus freeMemory, both read from the same Runtime.
            memory = runtime.totalMemory();
            freeMemory = freeRuntime.freeMemory();
            memoryState += 12;
            text = "";
        }
        int shiftState;
        if (memoryState != 0) {
            // Shifting right by 19 gives used heap in half-megabyte units (2^19 bytes). Adding one
            // and shifting once more rounds to whole megabytes. Example: 3,670,016 bytes gives 7,
            // then 8, then 4 MB; 3,145,728 bytes gives 6, then 7, then 3 MB.
            memory = (memory - freeMemory) >> 19;
            text = "";
            shiftState = 0;
        } else {
            shiftState = memoryState + 13;
        }
        int roundShift;
        if (Integer.parseInt(text) != 0) {
            shiftState += 4;
            shiftText = text;
            roundShift = 0;
        } else {
            // The added half unit makes the next shift round halves up instead of truncating.
            memory += 1L;
            shiftState += 11;
            roundShift = 1;
        }
        int memoryLogLevel;
        long usedMegabytes;
        if (shiftState != 0) {
            memoryLogLevel = 1;
            // Used heap in megabytes, rounded to the nearest one.
            usedMegabytes = memory >> roundShift;
            shiftText = "";
        } else {
            shiftState += 10;
            memoryLogLevel = 0;
            counter = shiftState;
            usedMegabytes = 0L;
        }
        int memoryKey;
        if (Integer.parseInt(shiftText) != 0) {
            counter += 11;
            memoryLogLevel = 1;
            memoryKey = 1;
        } else {
            counter += 15;
            memoryKey = -7;
        }
        int divisor;
        if (counter != 0) {
            splitValue = WindowInsetsControllerCompat$1.split();
            divisor = splitValue;
        } else {
            multiplier = 1;
            divisor = 1;
        }
        String memoryMessage = WindowInsetsControllerCompat$1.split(memoryKey,
                splitValue * multiplier % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(119, ""));
        if (Integer.parseInt("") == 0) {
            // Logs the rounded heap figure before the event is built.
            ADLog.log(memoryLogLevel, memoryMessage, Long.valueOf(usedMegabytes));
            eventState = 14;
        }
        // The ErrorEvent carries the exception, the crashed thread, the entry timestamp, the
        // shared reportQueue and the rounded heap figure; writeReport enriches it and writes it to
        // disk.
        return writeReport(eventState != 0 ? new ErrorEvent(exception, thread, timestamp, reportQueue, usedMegabytes) : missingEvent);
    }

    /**
     * Creates the report directory if needed, writes the enriched event as JSON to a file named by
     * the current time in milliseconds, and returns that file. Any Throwable, including
     * IOException, leaves unchanged through sneakyThrow, so callers can get checked exceptions
     * that are not declared.
     */
    public final File writeReport(TimingEvent event) {
        try {
            // The directory is worked out from the context on every write, so it always follows
            // getFilesDir.
            File reportsDir = getReportDir(context);
            int logLevel = 2;
            String text = "";
            int splitValue = 1;
            // mkdirs is tried only when the directory is missing; if it fails, the path is logged
            // and an IOException stops the write before any file is opened.
            if (!reportsDir.exists()) {
                if (!reportsDir.mkdirs()) {
                    int key;
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                    } else {
                        splitValue = WindowInsetsControllerCompat$1.split();
                        key = 3;
                    }
                    ADLog.log(2,
                            WindowInsetsControllerCompat$1.split(key,
                            splitValue * 5 % splitValue != 0 ? AwaitKt$1.substring("", 79)
                            : ""), reportsDir);
                    int errorSplit;
                    throw new IOException(WindowInsetsControllerCompat$1.split(2961,
                            (errorSplit = WindowInsetsControllerCompat$1.split()) * 5 % errorSplit == 0
                            ? ""
                            : WindowInsetsControllerCompat$1.split(67, "")));
                }
                int createdSplit;
                int key;
                if (Integer.parseInt("") != 0) {
                    createdSplit = 1;
                    key = 1;
                } else {
                    createdSplit = WindowInsetsControllerCompat$1.split();
                    key = 343;
                }
                // Logs the directory that was just created; this only happens on a write that
                // found the directory absent.
                ADLog.log(2,
                        WindowInsetsControllerCompat$1.split(key,
                        createdSplit * 3 % createdSplit == 0 ? ""
                        : AwaitKt$1.substring("", 50)), reportsDir);
            }
            // The path is the directory path, then a fixed separator text, then
            // System.currentTimeMillis().
            StringBuilder pathBuilder = new StringBuilder();
            int counter = 0;
            int separatorKey;
            if (Integer.parseInt("") != 0) {
                separatorKey = 0;
            } else {
                pathBuilder.append(reportsDir);
                separatorKey = 70;
            }
            separatorKey -= 40;
            int separatorSplit = WindowInsetsControllerCompat$1.split();
            String separator = WindowInsetsControllerCompat$1.split(separatorKey,
                    separatorSplit * 2 % separatorSplit == 0 ? "" : WindowInsetsControllerCompat$1.split(78, ""));
            if (Integer.parseInt("") == 0) {
                pathBuilder.append(separator);
                pathBuilder.append(System.currentTimeMillis());
            }
            final String filePath = pathBuilder.toString();
            File file;
            Writer writer = null;
            JsonWriter jw = null;
            try {
                file = new File(filePath);
                int fileGuard = Integer.parseInt("");
                String checkText = "";
                int state;
                String stateText;
                if (fileGuard != 0) {
                    state = 6;
                    file = null;
                    writer = null;
                    stateText = "";
                } else {
                    // FileWriter creates or truncates the file before anything is serialized, so a
                    // later failure can leave an empty or partial file; processPendingReports
                    // deletes empty ones.
                    writer = new FileWriter(file);
                    stateText = "";
                    state = 9;
                }
                TimingEvent reportableEvent;
                if (state != 0) {
                    // enrich runs only once the file is open, so an event whose file cannot be
                    // created never takes a sequence number.
                    reportableEvent = enrich(event);
                    stateText = "";
                    state = 0;
                } else {
                    state += 11;
                    reportableEvent = null;
                    writer = null;
                }
                if (Integer.parseInt(stateText) != 0) {
                    state += 13;
                    reportableEvent = null;
                } else {
                    // The JsonWriter wraps the same writer; writer.flush() below pushes the
                    // serialized JSON out before the finally closes the writer, and jw itself is
                    // never closed.
                    jw = new JsonWriter(writer);
                    state += 2;
                    stateText = "";
                }
                if (state != 0) {
                    // Serializes the event, including the fields enrich just set, into jw.
                    reportableEvent.writeTo(jw);
                    stateText = "";
                } else {
                    counter = state + 13;
                }
                if (Integer.parseInt(stateText) != 0) {
                    counter += 9;
                    logLevel = 1;
                    checkText = stateText;
                } else {
                    writer.flush();
                    counter += 12;
                }
                int key;
                if (counter != 0) {
                    key = 18;
                } else {
                    key = 1;
                    text = checkText;
                }
                int multiplier;
                int divisor;
                if (Integer.parseInt(text) != 0) {
                    multiplier = 1;
                    divisor = 1;
                } else {
                    splitValue = WindowInsetsControllerCompat$1.split();
                    multiplier = 4;
                    divisor = splitValue;
                }
                // Logs the path of the report just written.
                ADLog.log(logLevel,
                        WindowInsetsControllerCompat$1.split(key,
                        splitValue * multiplier % divisor == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(55, "")), filePath);
            } finally {
                // Releases the writer whether serialization succeeded or threw.
                AgentUtils.closeQuietly(writer);
            }

            // Reached only when every step above completed without throwing.
            return file;
        } catch (Throwable t) {
            // Rethrows I/O failures without declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Changes the given event in place and returns the same instance; when sequencer or
     * sessionProvider is null, the matching field keeps whatever value the event already had.
     */
    public final TimingEvent enrich(TimingEvent event) {
        if (sequencer != null) {
            event.sequenceNumber = sequencer.eventCounter.getAndIncrement();
        }

        if (sessionProvider != null) {
            event.deviceInfo = sessionProvider.getDeviceInfo();
        }

        return event;
    }

    /**
     * Collects up to four stored crash reports, clears the report directory once at least one was
     * read, then sends what was read. It returns early, deleting nothing, when the path is not a
     * directory or cannot be listed.
     */
    public final void processPendingReports() {
        File reports = getReportDir(context);
        int state = 9;
        int multiplier = 2;
        // A path that is missing or not a directory is logged and ends the scan.
        if (!reports.isDirectory()) {
            int key;
            if (Integer.parseInt("") != 0) {
                state = 14;
                key = 3;
            } else {
                key = 93;
            }
            int splitValue;
            int divisor;
            if (state != 0) {
                splitValue = WindowInsetsControllerCompat$1.split();
                divisor = splitValue;
            } else {
                splitValue = 1;
                divisor = 1;
                multiplier = 1;
            }
            ADLog.log(1,
                    WindowInsetsControllerCompat$1.split(key,
                    splitValue * multiplier % divisor != 0 ? WindowInsetsControllerCompat$1.split(77, "")
                    : ""), reports);
            return;
        }

        // Verbose logging lists every name in the directory, including files the filter below
        // rejects.
        if (ADLog.isVerboseLoggingEnabled()) {
            int splitValue;
            int key;
            if (Integer.parseInt("") != 0) {
                splitValue = 1;
                key = 1;
            } else {
                splitValue = WindowInsetsControllerCompat$1.split();
                key = 149;
            }
            ADLog.log(1,
                    WindowInsetsControllerCompat$1.split(key,
                    splitValue * 2 % splitValue != 0 ? AwaitKt$1.substring("", 33) : ""),
                    reports, Arrays.toString(reports.list()));
        }

        // listFiles returns null on an I/O error; that is logged, and nothing is deleted or sent.
        File[] files = reports.listFiles(new PendingReportFilter());
        if (files == null) {
            int splitValue;
            int key;
            if (Integer.parseInt("") != 0) {
                splitValue = 1;
                key = 1;
            } else {
                splitValue = WindowInsetsControllerCompat$1.split();
                key = 533;
            }
            ADLog.log(1,
                    WindowInsetsControllerCompat$1.split(key,
                    splitValue * 2 % splitValue != 0 ? AwaitKt$1.substring("", 124)
                    : ""), reports);
            return;
        }
        // The order set by AgentUtils.lastModifiedComparator decides which four files get read
        // when more are present.
        Arrays.sort(files, AgentUtils.lastModifiedComparator);
        List<String> bufs;
        String text;
        if (Integer.parseInt("") != 0) {
            text = "";
            bufs = null;
        } else {
            // bufs gathers the non-empty file contents. sbuilder and the 4096-char cbuf are shared
            // by every readFile call, and readFile empties sbuilder after each file.
            bufs = new ArrayList<String>();
            text = "";
            state = 2;
        }
        StringBuilder sbuilder;
        if (state != 0) {
            sbuilder = new StringBuilder();
            text = "";
        } else {
            sbuilder = null;
            bufs = null;
        }
        char[] cbuf;
        if (Integer.parseInt(text) != 0) {
            sbuilder = null;
            cbuf = null;
        } else {
            cbuf = new char[4096];
        }
        for (File f : files) {
            // The limit counts only payloads that were read, so empty or unreadable files deleted
            // in this loop do not use up a slot.
            if (bufs.size() < 4) {
                int key;
                int splitValue;
                if (Integer.parseInt("") != 0) {
                    key = 1;
                    splitValue = 1;
                } else {
                    splitValue = WindowInsetsControllerCompat$1.split();
                    key = 3;
                }
                ADLog.log(2,
                        WindowInsetsControllerCompat$1.split(key,
                        splitValue * 2 % splitValue == 0 ? ""
                        : AwaitKt$1.substring("", 32)), f);

                // readFile returns null when reading fails, and that is handled the same way as an
                // empty file.
                String payload = readFile(f, sbuilder, cbuf);
                if (payload != null && !payload.isEmpty()) {
                    bufs.add(payload);
                } else {
                    int emptySplit;
                    int emptyKey;
                    if (Integer.parseInt("") != 0) {
                        emptySplit = 1;
                        emptyKey = 1;
                    } else {
                        emptySplit = WindowInsetsControllerCompat$1.split();
                        emptyKey = 4;
                    }
                    ADLog.log(2,
                            WindowInsetsControllerCompat$1.split(emptyKey,
                            emptySplit * 2 % emptySplit != 0 ? AwaitKt$1.substring("", 25)
                            : ""), f);
                    // An empty or unreadable file is deleted right away, so the next scan does not
                    // pick it up again.
                    f.delete();
                }
            } else {
                // Once four payloads are held, the log reports files.length - 4 as left over. For
                // example, six matching readable files give 2.
                int remaining = files.length - 4;
                if (remaining > 0) {
                    int splitValue;
                    int key;
                    if (Integer.parseInt("") != 0) {
                        splitValue = 1;
                        key = 1;
                    } else {
                        splitValue = WindowInsetsControllerCompat$1.split();
                        key = 2145;
                    }
                    ADLog.log(2,
                            WindowInsetsControllerCompat$1.split(key,
                            splitValue * 2 % splitValue != 0
                            ? WindowInsetsControllerCompat$1.split(52, "")
                            : ""), remaining);
                }
                break;
            }
        }
        // When nothing was read, any remaining files stay in place.
        if (bufs.isEmpty()) {
            return;
        }
        int key;
        int splitValue;
        if (Integer.parseInt("") != 0) {
            key = 1;
            splitValue = 1;
        } else {
            splitValue = WindowInsetsControllerCompat$1.split();
            key = 3;
        }
        String deleteMessage = WindowInsetsControllerCompat$1.split(key,
                splitValue * 5 % splitValue != 0 ? AwaitKt$1.substring("", 112)
                : "");
        // This listing is unfiltered, so files past the limit and files the filter rejected are
        // deleted too, not only the ones that were read.
        File[] leftovers = null;
        if (Integer.parseInt("") == 0) {
            ADLog.log(2, deleteMessage, reports);
            leftovers = reports.listFiles();
        }

        // Files are deleted before sending, so from here the payloads exist only in bufs; any that
        // pruneReports drops are gone for good.
        for (File file : leftovers) {
            file.delete();
        }
        // bufs holds between one and four payloads at this point.
        sendReports(bufs);
    }

    /**
     * Parses every stored report, lets pruneReports drop explicit reports that lie close to a
     * crash, and posts each remaining raw JSON as a ReportableEvent.
     */
    public final void sendReports(List<String> reports) {
        // pruneReports removes entries from this list in place, so it must be a mutable list.
        final List<PayloadParser.ParsedPayload> replayable = new LinkedList<PayloadParser.ParsedPayload>();
        for (String report : reports) {
            // Only the rawJson field is posted below; the other parsed fields are used only by
            // pruneReports.
            replayable.add(reportStore.parse(report));
        }

        pruneReports(replayable);
        for (PayloadParser.ParsedPayload item : replayable) {
            ErrorFactory factory;
            PayloadParser.ParsedPayload payload;
            if (Integer.parseInt("") != 0) {
                factory = null;
                payload = null;
            } else {
                payload = item;
                factory = this;
            }
            // Each post is stamped with a fresh System.currentTimeMillis(), so replayed reports
            // carry the send time rather than the crash time.
            factory.uploader.post(new ReportableEvent(System.currentTimeMillis(), payload.rawJson));
        }
        int splitValue;
        int key;
        if (Integer.parseInt("") != 0) {
            splitValue = 1;
            key = 1;
        } else {
            splitValue = WindowInsetsControllerCompat$1.split();
            key = 108;
        }
        // Logs how many reports were posted after pruning.
        ADLog.log(2,
                WindowInsetsControllerCompat$1.split(key,
                splitValue * 2 % splitValue == 0 ? ""
                : WindowInsetsControllerCompat$1.split(74, "")), replayable.size());
    }

    /**
     * The path is the context's absolute files directory plus a fixed suffix; writeReport and the
     * pending scan both build it this way and so see the same directory.
     */
    private static File getReportDir(Context context) {
        int splitValue;
        return new File(new StringBuilder().append(context.getFilesDir().getAbsolutePath())
                .append(AwaitKt$1.substring((splitValue = AwaitKt$1.substring()) * 4 % splitValue != 0
                ? WindowInsetsControllerCompat$1.split(92, "")
                : "", 2565)).toString());
    }

    /**
     * Reads the whole file into sbuf in cbuf-sized chunks and returns the text, or returns null
     * after logging if opening or reading fails. sbuf must be empty on entry; the finally clears
     * it only after toString has captured the content. FileReader decodes with the platform
     * default charset, the same charset FileWriter uses in writeReport.
     */
    private static String readFile(File file, StringBuilder sbuf, char[] cbuf) {
        FileReader reader = null;
        try {
            reader = new FileReader(file);

            int bytesRead;
            // read returns -1 at end of file, and each chunk appends only the count actually read.
            // With the 4096 buffer, a 5000-char file arrives as 4096 chars, then 904.
            while ((bytesRead = reader.read(cbuf)) != -1) {
                sbuf.append(cbuf, 0, bytesRead);
            }
            return sbuf.toString();
        } catch (Exception e) {
            int splitValue;
            int key;
            if (Integer.parseInt("") != 0) {
                splitValue = 1;
                key = 1;
            } else {
                splitValue = WindowInsetsControllerCompat$1.split();
                key = 3;
            }
            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(key,
                    splitValue * 3 % splitValue != 0 ? WindowInsetsControllerCompat$1.split(68, "")
                    : ""), e);
            return null;
        } finally {
            sbuf.setLength(0);
            AgentUtils.closeQuietly(reader);
        }
    }

    /**
     * Removes from replayable, in place, each payload with kind 0 whose deviceId equals a fixed
     * string, whose appKey starts with a fixed prefix and which has a timestamp. Such a payload is
     * removed only when some kind 1, level 1 payload with a timestamp lies at or before it by at
     * most 1000 ms.
     */
    private static void pruneReports(List<PayloadParser.ParsedPayload> replayable) {
        List<PayloadParser.ParsedPayload> explicitReportables = new ArrayList<PayloadParser.ParsedPayload>();
        for (PayloadParser.ParsedPayload payload : replayable) {
            int splitValue = 1;
            Integer status = payload.kind;
            // Only kind 0 entries are candidates; a null kind never matches.
            if (status != null && status.intValue() == 0) {
                int multiplier = 3;
                int categorySplit;
                int categoryDivisor;
                int categoryKey;
                if (Integer.parseInt("") != 0) {
                    categorySplit = 1;
                    categoryDivisor = 1;
                    categoryKey = 1;
                } else {
                    categorySplit = WindowInsetsControllerCompat$1.split();
                    categoryDivisor = categorySplit;
                    categoryKey = 3;
                }
                if (WindowInsetsControllerCompat$1.split(categoryKey,
                        categorySplit * 5 % categoryDivisor == 0 ? ""
                        : AwaitKt$1.substring("", 94)).equals(payload.deviceId)) {
                    // A null appKey rules the payload out before the prefix check.
                    String tag = payload.appKey;
                    if (tag != null) {
                        int state;
                        int tagKey;
                        if (Integer.parseInt("") != 0) {
                            state = 13;
                            tagKey = 1;
                        } else {
                            tagKey = 72;
                            state = 2;
                        }
                        int divisor;
                        if (state != 0) {
                            splitValue = WindowInsetsControllerCompat$1.split();
                            divisor = splitValue;
                        } else {
                            divisor = 1;
                            multiplier = 1;
                        }
                        // A missing timestamp also rules it out, because the window check below
                        // needs one.
                        if (tag.startsWith(WindowInsetsControllerCompat$1.split(tagKey,
                                splitValue * multiplier % divisor == 0 ? ""
                                : WindowInsetsControllerCompat$1.split(123, "")))
                                && payload.timestamp != null) {
                            explicitReportables.add(payload);
                        }
                    }
                }
            }
        }

        // Drop explicit reports recorded up to one second after a matching status 1, version 1 report.
        List<PayloadParser.ParsedPayload> crashCandidates = new ArrayList<PayloadParser.ParsedPayload>();
        for (PayloadParser.ParsedPayload payload : explicitReportables) {
            for (PayloadParser.ParsedPayload autoreportable : replayable) {
                Integer status = autoreportable.kind;
                // Any one matching kind 1 payload is enough, and break stops at the first, so each
                // payload is queued for removal at most once.
                if (status != null && 1 == status.intValue()) {
                    Integer version = autoreportable.level;
                    if (version != null && version.intValue() == 1
                            && autoreportable.timestamp != null
                            && payload.timestamp >= autoreportable.timestamp) {
                        Long timestamp = payload.timestamp;
                        // The window test is candidate.timestamp - 1000 <= crash timestamp, with
                        // candidate >= crash already checked above. Example: for a crash at 5000,
                        // candidates at 5600 and 6000 are removed, while 6001 and 4999 are kept.
                        if ((Integer.parseInt("") != 0 ? 0L : timestamp.longValue() - 1000L) <= autoreportable.timestamp) {
                            crashCandidates.add(payload);
                            break;
                        }
                    }
                }
            }
        }
        // Removal waits until both loops are done, because removing while iterating replayable
        // would throw ConcurrentModificationException; remove(Object) drops the first element
        // equal to the candidate.
        for (PayloadParser.ParsedPayload candidate : crashCandidates) {
            replayable.remove(candidate);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the original Throwable is thrown unchanged while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * throw sneakyThrow(t); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
