package ca.syberia.util;

import common.annotations.meta.Profiled;
import java.util.ArrayList;
import java.util.List;

/**
 * For testing speed.
 * Sometimes we need to see how long a sequence of operations take and this
 * utility aids in that discovery.
 * Inactive timers read -1 elapsed time.
 */
@Profiled
public class Stopwatch {
   /**
    * Log level that gates recording. While it is disabled no laps are stored.
    */
   private final int level;
   private final String label;
   private final List<Lap> laps = new ArrayList<Lap>();

   public Stopwatch(String label) {
      this(label, 0);
   }

   public Stopwatch(String label, int level) {
      this.level = level;
      this.label = label;
      mark("Start Time");
   }

   /**
    * start timing again
    */
   public void reset() {
      laps.clear();
      mark("Start Time");
   }

   /**
    * Notes the time elapsed since either getting initialised or calling reset or mark
    * (has no effect unless this stopwatch's log level is enabled)
    * @param text name of the step
    */
   public void mark(String text) {
      // When the level is disabled nothing is recorded, so totalElapsed stays -1 and isSlowerThan
      // returns false for any millis of -1 or more.
      if (Log.isEnabled(level)) {
         laps.add(new Lap(text, System.currentTimeMillis()));
      }
   }

   public void mark(Object text) {
      if (Log.isEnabled(level)) {
         laps.add(new Lap(text, System.currentTimeMillis()));
      }
   }

   public boolean isSlowerThan(long millis) {
      if (totalElapsed()>millis) {
         if (Log.isEnabled(level)) {
            Log.log(this, 1, level, toString());
         }
         return true;
      }
      return false;
   }

   @Override
   public String toString() {
      StringBuilder text = new StringBuilder(label);
      if (Log.isEnabled(level)) {
         text.append(" took ").append(totalElapsed()).append(" ms. Steps: & ");
         // Starts at 1 because lap 0 is the "Start Time" baseline. Marks at 100, 130 and 180 ms
         // report 30 and 50, with 80 in total.
         for (int i = 1; i<laps.size(); i++) {
            text.append(lapName(i)).append(": ").append(lapTime(i)).append(" ms & ");
         }
      } else {
         // level must be a valid index into Log.LEVEL_NAMES.
         text.append(": timing breakdown disabled - requires "+Log.LEVEL_NAMES[level]+" log verbosity");
      }
      return text.toString();
   }
   
   long totalElapsed() {
      // Returns -1 when nothing was recorded, which happens when the level is disabled.
      return laps.isEmpty() ? -1 : laps.get(laps.size()-1).time - laps.get(0).time;
   }

   long lapTime(int i) {
      return laps.get(i).time - laps.get(i-1).time;
   }

   String lapName(int i) {
      return laps.isEmpty() ? null : laps.get(i).value.toString();
   }
   
   private static class Lap {
      final Object value;
      final long time;

      Lap(Object value, long time) {
         this.value = value;
         this.time = time;
      }
   }
}
