/*
 * Turns per-key activity state events from an EventBus into ActionEvent posts on the same bus. The
 * constructor registers the tracker for ActivityStateEvent, and handle records each key's latest
 * state (open, paused or closed) in pendingStates, removing the key on a type 4 event. Pausing a
 * key that was open or closed sends an action event through sendEvent. sendEvent attaches the
 * saved pendingPayload start timestamp to one event and then clears it. When the last tracked key
 * is removed after a close, a PendingFlush is posted to the bus as a scheduled task, and a later
 * open marks it cancelled so that its run sends nothing.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;

import kotlinx.coroutines.AwaitKt$1;

/**
 * No lock guards pendingStates, pendingPayload or pendingFlush, and both handle and
 * PendingFlush.run write them.
 */
public final class SessionEventTracker implements EventBus.EventListener {
   /**
    * These are the state codes kept in pendingStates. They are always compared with equals, so the
    * identity of the boxed values never matters.
    */
   private static final Integer STATE_OPEN = Integer.valueOf(1);
   private static final Integer STATE_PAUSED = Integer.valueOf(2);
   private static final Integer STATE_CLOSED = Integer.valueOf(3);
   /**
    * This is the start time for the next ActionEvent. The constructor sets it, a type 0 event sets
    * it while no key is tracked, and every type 3 event sets it. The first event that uses it
    * clears it.
    */
   private Timestamp pendingPayload;
   /**
    * The same bus receives the state events and gets the posted ActionEvents and scheduled
    * flushes.
    */
   private final EventBus dispatcher;
   // Last known state per key
   private final HashMap<String, Integer> pendingStates = new HashMap<>(2);
   /**
    * This points to the flush scheduled by the last qualifying type 4 event, and is null when none
    * is outstanding. Type 2 and PendingFlush.run set it back to null, while type 1 only flags the
    * object as cancelled.
    */
   private SessionEventTracker.PendingFlush pendingFlush = null;

   /**
    * Posts one ActionEvent for the key. If a start time is pending, the four-argument form pairs
    * it with time. For example, a constructor stamp T0 and a pause at T1 give an event spanning T0
    * to T1, and a second pause with no close between them gets the two-argument form.
    */
   private void sendEvent(String key, String label, Timestamp time) {
      Timestamp payload = this.pendingPayload;
      ActionEvent actionEvent;
      if(payload != null) {
         actionEvent = new ActionEvent(key, label, payload, time);
         // Clearing the field here means each saved start time is used by at most one event.
         this.pendingPayload = null;
      } else {
         actionEvent = new ActionEvent(key, label);
      }

      this.dispatcher.post(actionEvent);
   }

   @Override
   public final void handle(Object message) {
      // Only ActivityStateEvent messages are acted on, and any other message passes through
      // untouched.
      if(message instanceof ActivityStateEvent) {
         ActivityStateEvent event = (ActivityStateEvent)message;
         // event.type selects the transition: 0 records a start time, 1 opens, 2 pauses, 3 closes
         // and 4 removes. Any other value is ignored.
         switch(event.type) {
         case 0: {
            Timestamp time = event.time;
            // A type 0 time is kept only while the map is empty, so it cannot replace the start
            // time of keys already being tracked.
            if(this.pendingStates.isEmpty()) {
               this.pendingPayload = time;
            }
            break;
         }
         case 1: {
            String fallback = "";
            int level = 2;
            int mask = 1;
            String key = event.key;
            int step;
            SessionEventTracker tracker;
            if(Integer.parseInt("") != 0) {
               step = 12;
               key = null;
               tracker = null;
            } else {
               tracker = this;
               step = 9;
            }

            // put returns the key's former state, or null for a key not seen before, and the map
            // now marks the key open.
            Integer previous = (Integer)(step != 0 ? this.pendingStates.put(key, STATE_OPEN) : null);
            // An outstanding flush is flagged rather than removed. When its task runs, it clears
            // the field and skips sending.
            PendingFlush flush = tracker.pendingFlush;
            if(flush != null) {
               flush.cancelled = true;
            }

            // Only a key seen before is logged. For example, opening the same key twice logs
            // previous 1 and current 1.
            if(previous != null) {
               Integer current = STATE_OPEN;
               int branch;
               int seed;
               int factor;
               if(Integer.parseInt("") != 0) {
                  branch = 5;
                  level = 1;
                  seed = 0;
                  factor = 0;
               } else {
                  seed = 11;
                  factor = 47;
                  branch = 6;
               }

               int split;
               int code;
               if(branch != 0) {
                  split = WindowInsetsControllerCompat$1.split();
                  code = seed * factor;
                  mask = split;
               } else {
                  split = 1;
                  code = 1;
               }

               ADLog.log(level, WindowInsetsControllerCompat$1.split(code, mask * 3 % split != 0 ? WindowInsetsControllerCompat$1.split(98, "") : fallback), previous, current, key);
            }
            break;
         }
         case 2: {
            int branch = 5;
            int level = 2;
            int mask = 1;
            int factor = 13;
            int step = 7;
            String digits = "";
            int multiplier = 4;
            int guard = 14;
            String key = event.key;
            Timestamp time;
            if(Integer.parseInt("") != 0) {
               step = 14;
               digits = "";
               time = null;
            } else {
               time = event.time;
            }

            SessionEventTracker tracker;
            int offset;
            if(step != 0) {
               tracker = this;
               digits = "";
               offset = 0;
            } else {
               offset = step + 14;
               key = null;
               tracker = null;
            }

            int next;
            Object replaced;
            if(Integer.parseInt(digits) != 0) {
               next = offset + 14;
               replaced = null;
            } else {
               // The key is now paused, and replaced holds what it was before, for example 1 after
               // an open.
               replaced = this.pendingStates.put(key, STATE_PAUSED);
               next = offset + 3;
            }

            Integer previous;
            HashMap<String, Integer> states;
            if(next != 0) {
               previous = (Integer)replaced;
               states = tracker.pendingStates;
            } else {
               previous = null;
               states = null;
            }

            // The size is read after the put, so it counts the paused key itself. A lone key gives
            // 1.
            int size = states.size();
            // A pause right after a close cancels the scheduled flush
            if(tracker.pendingFlush != null) {
               // A flush still held at pause time is dropped from the field, and this pause sends
               // no event. The break skips the state checks below.
               tracker.pendingFlush = null;
               int seed;
               if(Integer.parseInt("") != 0) {
                  seed = 1;
                  guard = 6;
               } else {
                  seed = 212;
               }

               int divisor;
               if(guard != 0) {
                  mask = WindowInsetsControllerCompat$1.split();
                  divisor = mask;
               } else {
                  divisor = 1;
                  multiplier = 1;
               }

               ADLog.logVerbose(WindowInsetsControllerCompat$1.split(seed, mask * multiplier % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(66, "")));
               break;
            }

            // A pause from a new key (null) or from an already paused key is only logged. A pause
            // that follows an open or a close goes on to send an event.
            if(!STATE_OPEN.equals(previous) && !STATE_CLOSED.equals(previous)) {
               Integer current = STATE_PAUSED;
               int seed;
               if(Integer.parseInt("") != 0) {
                  level = 1;
                  factor = 0;
                  seed = 0;
               } else {
                  seed = 51;
                  branch = 3;
               }

               int split;
               int code;
               if(branch != 0) {
                  split = WindowInsetsControllerCompat$1.split();
                  code = seed * factor;
                  mask = split;
               } else {
                  split = 1;
                  code = 1;
               }

               ADLog.log(level, WindowInsetsControllerCompat$1.split(code, mask * 4 % split != 0 ? AwaitKt$1.substring("", 14) : ""), previous, current, key);
            } else {
               // With exactly one tracked key, the event is sent with the single-key label and any
               // saved start time.
               if(size == 1) {
                  int divisor;
                  int code;
                  if(Integer.parseInt("") != 0) {
                     divisor = 1;
                     code = 1;
                  } else {
                     mask = WindowInsetsControllerCompat$1.split();
                     code = -27;
                     divisor = mask;
                  }

                  ADLog.logVerbose(WindowInsetsControllerCompat$1.split(code, mask * 3 % divisor == 0 ? "" : AwaitKt$1.substring("", 46)));
                  int split = WindowInsetsControllerCompat$1.split();
                  tracker.sendEvent(key, WindowInsetsControllerCompat$1.split(145, split * 5 % split == 0 ? "" : AwaitKt$1.substring("", 54)), time);
                  break;
               }

               // With several tracked keys, the event is sent with a different label. Size 0
               // cannot occur here, because the put above left at least one entry.
               if(size > 1) {
                  int divisor;
                  int code;
                  if(Integer.parseInt("") != 0) {
                     divisor = 1;
                     code = 1;
                  } else {
                     mask = WindowInsetsControllerCompat$1.split();
                     code = 149;
                     divisor = mask;
                  }

                  ADLog.logVerbose(WindowInsetsControllerCompat$1.split(code, mask * 5 % divisor == 0 ? "" : AwaitKt$1.substring("", 46)));
                  int split = WindowInsetsControllerCompat$1.split();
                  tracker.sendEvent(key, WindowInsetsControllerCompat$1.split(637, split * 2 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(42, "")), time);
               }
            }
            break;
         }
         case 3: {
            int mask = 1;
            int factor = 13;
            int step = 7;
            String digits = "";
            Object previous = null;
            String key = event.key;
            SessionEventTracker tracker;
            if(Integer.parseInt("") != 0) {
               factor = 15;
               digits = "";
               key = null;
               tracker = null;
            } else {
               tracker = this;
            }

            Object replaced;
            if(factor != 0) {
               // A close stores state 3 whatever the key held before, including when the key is
               // new.
               replaced = this.pendingStates.put(key, STATE_CLOSED);
               digits = "";
            } else {
               replaced = null;
            }

            if(Integer.parseInt(digits) == 0) {
               previous = (Integer)replaced;
               // Each close stamps a fresh start time, so the next event sent, by a pause or by a
               // flush, spans from this close.
               tracker.pendingPayload = new Timestamp();
            }

            // Only a close that was not preceded by a pause is logged. For example, an open
            // followed by a close logs previous 1 and current 3.
            if(!STATE_PAUSED.equals(previous)) {
               Integer current = STATE_CLOSED;
               int level;
               int offset;
               int seed;
               if(Integer.parseInt("") != 0) {
                  step = 15;
                  level = 1;
                  offset = 0;
                  seed = 0;
               } else {
                  seed = -4;
                  offset = 10;
                  level = 2;
               }

               int split;
               int code;
               if(step != 0) {
                  split = WindowInsetsControllerCompat$1.split();
                  code = seed - offset;
                  mask = split;
               } else {
                  split = 1;
                  code = 1;
               }

               ADLog.log(level, WindowInsetsControllerCompat$1.split(code, mask * 2 % split == 0 ? "" : AwaitKt$1.substring("", 52)), previous, current, key);
            }
            break;
         }
         case 4: {
            String fallback = "";
            int level = 2;
            int mask = 1;
            int guard = 14;
            String digits = "";
            EventBus bus = null;
            String key = event.key;
            int step;
            Timestamp time;
            if(Integer.parseInt("") != 0) {
               step = 8;
               digits = "";
               time = null;
            } else {
               time = event.time;
               step = 6;
            }

            SessionEventTracker tracker;
            if(step != 0) {
               tracker = this;
               digits = "";
            } else {
               tracker = null;
               key = null;
            }

            // remove both drops the key and returns its last state, which is null if the key was
            // never tracked.
            Integer previous = (Integer)(Integer.parseInt(digits) != 0 ? null : this.pendingStates.remove(key));
            // Removing a closed key while other keys remain tracked does nothing. A prior state
            // other than closed is logged with a null current state.
            if(STATE_CLOSED.equals(previous)) {
               // The last closed key schedules a delayed flush
               if(tracker.pendingStates.isEmpty()) {
                  int divisor;
                  int code;
                  if(Integer.parseInt("") != 0) {
                     divisor = 1;
                     code = 1;
                  } else {
                     mask = WindowInsetsControllerCompat$1.split();
                     code = 943;
                     divisor = mask;
                  }

                  String text = WindowInsetsControllerCompat$1.split(code, mask * 5 % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(61, ""));
                  if(Integer.parseInt("") != 0) {
                     level = 14;
                  } else {
                     ADLog.logVerbose(text);
                     // The flush keeps the key and the removal time. It is stored in the field
                     // before posting so that a later open or pause can reach it.
                     tracker.pendingFlush = tracker.new PendingFlush(key, time);
                  }

                  PendingFlush flush;
                  if(level != 0) {
                     bus = tracker.dispatcher;
                     flush = tracker.pendingFlush;
                  } else {
                     flush = null;
                  }

                  // The flush is handed to the bus as a ScheduledTask with arguments 1000L and
                  // -1L, and nothing is sent until it runs.
                  bus.post(new EventBus.ScheduledTask(flush, 1000L, -1L));
                  break;
               }
            } else {
               int dividend;
               int divisor;
               if(Integer.parseInt("") != 0) {
                  dividend = 256;
                  divisor = 256;
                  level = 1;
                  guard = 6;
               } else {
                  dividend = 1259;
                  divisor = 230;
               }

               int split;
               int code;
               if(guard != 0) {
                  code = dividend / divisor;
                  split = WindowInsetsControllerCompat$1.split();
                  mask = split;
               } else {
                  split = 1;
                  code = 1;
               }

               // The current state is logged as null because the key no longer has an entry in the
               // map.
               ADLog.log(level, WindowInsetsControllerCompat$1.split(code, mask * 3 % split != 0 ? WindowInsetsControllerCompat$1.split(120, "") : fallback), previous, null, key);
            }
            break;
         }
         default:
            break;
         }
      }

   }

   /**
    * The tracker starts with a fresh pending start time, so the first event it sends carries the
    * tracker's creation time. It then subscribes this instance to ActivityStateEvent on the given
    * bus.
    */
   public SessionEventTracker(EventBus dispatcher) {
      this.dispatcher = dispatcher;
      this.pendingPayload = new Timestamp();
      dispatcher.listeners.addValue(ActivityStateEvent.class, this);
   }

   // Sends the event for a closed key unless a later event cancelled it
   final class PendingFlush implements Runnable {
      /**
       * This holds the enclosing tracker, which run uses to reach its fields and sendEvent.
       */
      private SessionEventTracker tracker = SessionEventTracker.this;
      /**
       * A type 1 event sets this flag through pendingFlush, and run reads it once.
       */
      boolean cancelled = false;
      private final String key;
      private final Timestamp time;

      PendingFlush(String key, Timestamp time) {
         this.key = key;
         this.time = time;
      }

      @Override
      public final void run() {
         SessionEventTracker owner = this.tracker;
         String flushKey = null;
         // The field is cleared before the check, so the tracker stops holding this flush whether
         // it was cancelled or not.
         owner.pendingFlush = null;
         // A cancelled flush ends here. Otherwise it logs and then sends the event for the stored
         // key and time.
         if(!this.cancelled) {
            String digits = "";
            int parsed = Integer.parseInt("");
            int mask = 1;
            int first;
            int divisor;
            int seed;
            if(parsed != 0) {
               first = 1;
               divisor = 1;
               seed = 1;
            } else {
               first = WindowInsetsControllerCompat$1.split();
               seed = 513;
               divisor = first;
            }

            String text = WindowInsetsControllerCompat$1.split(seed, first * 3 % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(108, ""));
            int step;
            String blank;
            SessionEventTracker target;
            if(Integer.parseInt("") != 0) {
               step = 14;
               blank = "";
               target = null;
            } else {
               ADLog.logVerbose(text);
               target = this.tracker;
               blank = "";
               step = 5;
            }

            int factor;
            if(step != 0) {
               flushKey = this.key;
               factor = 9;
            } else {
               factor = 0;
               digits = blank;
            }

            int code;
            if(Integer.parseInt(digits) != 0) {
               code = 1;
            } else {
               mask = WindowInsetsControllerCompat$1.split();
               code = factor * 29;
            }

            // The event uses the time captured at removal together with whatever start time is
            // pending. For example, a close at T1 and a removal at T2 give an event from T1 to T2,
            // unless a type 0 event replaced the start time in the meantime.
            target.sendEvent(flushKey, WindowInsetsControllerCompat$1.split(code, mask * 5 % mask == 0 ? "" : WindowInsetsControllerCompat$1.split(51, "")), this.time);
         }

      }

      @Override
      public final String toString() {
         int split;
         // The text form is a fixed prefix followed by the flush's key.
         StringBuilder builder = new StringBuilder(WindowInsetsControllerCompat$1.split(4, (split = WindowInsetsControllerCompat$1.split()) * 4 % split != 0 ? AwaitKt$1.substring("", 115) : ""));
         if(Integer.parseInt("") == 0) {
            builder.append(this.key);
         }

         return builder.append("").toString();
      }
   }
}
