/*
 * Time-zone rules built from arrays of recorded offset changes, plus yearly recurring rules for
 * times after the last recorded change. getOffset maps an instant by binary search over
 * savingsTransitions; past the end it uses the per-year transitions that getTransitions derives
 * and caches. For local date-times, the constructor precomputes two local times per change.
 * findOffsetInfo uses those, or the yearly transitions, to return either the single valid offset
 * or an OffsetInfo for a gap or overlap. getTransition, getValidOffsets and isValidOffset build on
 * that result.
 */
package uz.myid.android.sdk;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TransitionZoneRules extends ZoneRules implements Serializable {
   private static final long serialVersionUID = 3044319355680032515L;
   /**
    * Epoch seconds of each wall-offset change, ascending as binarySearch requires. wallOffsets
    * must hold one more entry: the offset before the first change, then the offset after each
    * change.
    */
   public final long[] savingsTransitions;
   /**
    * transitionEpochs and standardOffsets are only compared and hashed here, apart from
    * standardOffsets also feeding isFixedOffset and toString.
    */
   public final UtcOffset[] standardOffsets;
   public final long[] transitionEpochs;
   /**
    * Entries 2k and 2k+1 bound the local window in which change k is a gap or an overlap.
    */
   public final DateTimeValue[] savingsLocalTransitions;
   public final UtcOffset[] wallOffsets;
   public final ConcurrentHashMap lastRulesCache = new ConcurrentHashMap();
   public final TransitionRule[] lastRules;

   public TransitionZoneRules(final long[] transitionEpochs, final UtcOffset[] standardOffsets, final long[] savingsTransitions, final UtcOffset[] wallOffsets, final TransitionRule[] lastRules) {
      super();
      this.transitionEpochs = transitionEpochs;
      this.standardOffsets = standardOffsets;
      this.savingsTransitions = savingsTransitions;
      this.wallOffsets = wallOffsets;
      this.lastRules = lastRules;
      // For change k, T is the change's local time in the old offset and diff is new minus old.
      // The pair added is (T, T+diff) when the offset rises and (T+diff, T) when it falls, so each
      // pair is ascending. Example: +02:00 to +03:00 at 02:00 adds 02:00 and 03:00, the skipped
      // hour; +03:00 to +02:00 at 02:00 adds 01:00 and 02:00, the repeated hour.
      final ArrayList<DateTimeValue> list = new ArrayList<DateTimeValue>();
      int i = 0;
      while (i < savingsTransitions.length) {
         final UtcOffset zoneOffset = wallOffsets[i];
         ++i;
         final UtcOffset zoneOffset2 = wallOffsets[i];
         final DateTimeValue ofEpochSecond = DateTimeValue.ofEpochSecond(savingsTransitions[i - 1], 0, zoneOffset);
         if (zoneOffset2.totalSeconds > zoneOffset.totalSeconds) {
            list.add(ofEpochSecond);
            list.add(ofEpochSecond.plusSeconds(zoneOffset2.totalSeconds - zoneOffset.totalSeconds));
         }
         else {
            list.add(ofEpochSecond.plusSeconds(zoneOffset2.totalSeconds - zoneOffset.totalSeconds));
            list.add(ofEpochSecond);
         }
      }
      this.savingsLocalTransitions = list.toArray(new DateTimeValue[list.size()]);
   }

   /**
    * Java serialization writes the returned SerialForm, tagged with type byte 1, in place of this
    * object's fields.
    */
   private Object writeReplace() {
      return new SerialForm((byte)1, this);
   }

   @Override
   public UtcOffset getOffset(final InstantValue instant) {
      final long epochSecond = instant.epochSecond;
      final int length = this.lastRules.length;
      final UtcOffset[] wallOffsets = this.wallOffsets;
      final long[] savingsTransitions = this.savingsTransitions;
      // Past the last recorded change, when yearly rules exist, the year comes from the instant
      // shifted by the last wall offset and floor-divided into epoch days. The first of that
      // year's transitions still ahead of the instant gives its offsetBefore; if all have passed,
      // the last one's offsetAfter applies.
      if (length > 0 && (savingsTransitions.length == 0 || epochSecond > savingsTransitions[savingsTransitions.length - 1])) {
         final int year = DateValue.ofEpochDay(Preconditions2.floorDiv(wallOffsets[wallOffsets.length - 1].totalSeconds + epochSecond, 86400L)).year;
         OffsetInfo transition = null;
         for (final OffsetInfo offsetInfo : this.getTransitions(year)) {
            transition = offsetInfo;
            final BaseDateTime transition2 = offsetInfo.transition;
            final UtcOffset offsetBefore = offsetInfo.offsetBefore;
            if (epochSecond < transition2.toEpochSecond(offsetBefore)) {
               return offsetBefore;
            }
         }
         return transition.offsetAfter;
      }
      // An exact hit at index i returns wallOffsets[i+1], the offset from that instant on. A miss
      // becomes the index of the change just before it. Example with changes [100, 200]: 150 gives
      // -2, then 0, so wallOffsets[1]; 50 gives -1, then -1, so wallOffsets[0].
      int binarySearch = Arrays.binarySearch(savingsTransitions, epochSecond);
      if (binarySearch < 0) {
         binarySearch = -binarySearch - 2;
      }
      return wallOffsets[binarySearch + 1];
   }

   /**
    * Returns the gap or overlap at this local date-time, or null when only one offset is valid.
    */
   @Override
   public OffsetInfo getTransition(final DateTimeValue localDateTime) {
      final Object offsetInfo = this.findOffsetInfo(localDateTime);
      OffsetInfo offsetInfo2;
      if (offsetInfo instanceof OffsetInfo) {
         offsetInfo2 = (OffsetInfo)offsetInfo;
      }
      else {
         offsetInfo2 = null;
      }
      return offsetInfo2;
   }

   /**
    * A gap (rising offset) has no valid offset, so the list is empty; an overlap lists
    * offsetBefore then offsetAfter; any other time has exactly one offset.
    */
   @Override
   public List<UtcOffset> getValidOffsets(final DateTimeValue localDateTime) {
      final Object offsetInfo = this.findOffsetInfo(localDateTime);
      if (offsetInfo instanceof OffsetInfo) {
         final OffsetInfo offsetInfo2 = (OffsetInfo)offsetInfo;
         final UtcOffset offsetAfter = offsetInfo2.offsetAfter;
         final int totalSeconds = offsetAfter.totalSeconds;
         final UtcOffset offsetBefore = offsetInfo2.offsetBefore;
         if (totalSeconds > offsetBefore.totalSeconds) {
            return Collections.emptyList();
         }
         return Arrays.asList(offsetBefore, offsetAfter);
      }
      return Collections.singletonList((UtcOffset)offsetInfo);
   }

   /**
    * Fixed only when there are no recorded changes, no yearly rules, and the first wall offset
    * equals the first standard offset.
    */
   @Override
   public boolean isFixedOffset() {
      return this.savingsTransitions.length == 0 && this.lastRules.length == 0 && this.wallOffsets[0].equals(this.standardOffsets[0]);
   }

   @Override
   public boolean isValidOffset(final DateTimeValue localDateTime, final UtcOffset zoneOffset) {
      return this.getValidOffsets(localDateTime).contains(zoneOffset);
   }

   /**
    * Equal to another instance when all five arrays match element by element. A fixed-offset
    * holder counts as equal when these rules are fixed and give the same offset at the epoch.
    */
   @Override
   public boolean equals(final Object obj) {
      boolean equals = true;
      if (this == obj) {
         return true;
      }
      if (obj instanceof TransitionZoneRules) {
         final TransitionZoneRules transitionZoneRules = (TransitionZoneRules)obj;
         if (!Arrays.equals(this.transitionEpochs, transitionZoneRules.transitionEpochs) || !Arrays.equals(this.standardOffsets, transitionZoneRules.standardOffsets) || !Arrays.equals(this.savingsTransitions, transitionZoneRules.savingsTransitions) || !Arrays.equals(this.wallOffsets, transitionZoneRules.wallOffsets) || !Arrays.equals(this.lastRules, transitionZoneRules.lastRules)) {
            equals = false;
         }
         return equals;
      }
      if (obj instanceof ZoneRules.OffsetHolder) {
         return this.isFixedOffset() && this.getOffset(InstantValue.EPOCH).equals(((ZoneRules.OffsetHolder)obj).offset);
      }
      return false;
   }

   /**
    * Builds one OffsetInfo per yearly rule for the given year, in rule order. It caches the array
    * only for years below 2100; putIfAbsent keeps the first stored array when two threads compute
    * the same year, and each caller gets the array it built.
    */
   public OffsetInfo[] getTransitions(int length) {
      final Integer value = length;
      final ConcurrentHashMap lastRulesCache = this.lastRulesCache;
      final OffsetInfo[] array = (OffsetInfo[])lastRulesCache.get(value);
      if (array != null) {
         return array;
      }
      final TransitionRule[] lastRules = this.lastRules;
      final OffsetInfo[] array2 = new OffsetInfo[lastRules.length];
      for (int i = 0; i < lastRules.length; ++i) {
         final TransitionRule transitionRule = lastRules[i];
         final DayOfWeekValue dayOfWeek = transitionRule.dayOfWeek;
         final MonthValue month = transitionRule.month;
         final byte dayOfMonthIndicator = transitionRule.dayOfMonthIndicator;
         DateValue withChronologyRetainFields;
         // A negative indicator counts back from the month's end: dayOfMonth is the month length +
         // 1 + indicator. So -1 in a 31-day month gives 31 and -7 gives 25, and the leap-year test
         // makes February 28 or 29 days long.
         if (dayOfMonthIndicator < 0) {
            final long yearValue = length;
            final int dayOfMonth = month.length(IsoCalendar.isLeapYear(yearValue)) + 1 + dayOfMonthIndicator;
            DateField.YEAR.checkValidValue(yearValue);
            DateField.DAY_OF_MONTH.checkValidValue(dayOfMonth);
            withChronologyRetainFields = DateValue.of(length, month, dayOfMonth);
            if (dayOfWeek != null) {
               withChronologyRetainFields = withChronologyRetainFields.with(new DayOfWeekAdjuster(1, dayOfWeek));
            }
         }
         else {
            DateField.YEAR.checkValidValue(length);
            Preconditions2.requireNonNull(month, "month");
            DateField.DAY_OF_MONTH.checkValidValue(dayOfMonthIndicator);
            withChronologyRetainFields = DateValue.of(length, month, dayOfMonthIndicator);
            if (dayOfWeek != null) {
               withChronologyRetainFields = withChronologyRetainFields.with(new DayOfWeekAdjuster(0, dayOfWeek));
            }
         }
         final DateTimeValue of = DateTimeValue.of(withChronologyRetainFields.atTime(transitionRule.time), transitionRule.transitionOffset);
         final TransitionRule.TimeDefinition timeDefinition = transitionRule.timeDefinition;
         final UtcOffset standardOffset = transitionRule.standardOffset;
         final UtcOffset offsetBefore = transitionRule.offsetBefore;
         array2[i] = new OffsetInfo(timeDefinition.createDateTime(of, standardOffset, offsetBefore), offsetBefore, transitionRule.offsetAfter);
      }
      if (length < 2100) {
         lastRulesCache.putIfAbsent(value, array2);
      }
      return array2;
   }

   /**
    * XOR of the five array hashes, matching the fields equals compares between instances.
    */
   @Override
   public int hashCode() {
      return Arrays.hashCode(this.transitionEpochs) ^ Arrays.hashCode(this.standardOffsets) ^ Arrays.hashCode(this.savingsTransitions) ^ Arrays.hashCode(this.wallOffsets) ^ Arrays.hashCode(this.lastRules);
   }

   /**
    * Returns a UtcOffset when exactly one offset is valid at this local date-time, or an
    * OffsetInfo when it falls in a gap or overlap; callers tell them apart with instanceof.
    */
   public Object findOffsetInfo(final DateTimeValue localDateTime) {
      int length = this.lastRules.length;
      final DateTimeValue[] savingsLocalTransitions = this.savingsLocalTransitions;
      search: {
         // Yearly rules apply only after the last precomputed local transition, or to all times
         // when there is none. A time at or before that entry breaks out to the array search
         // below.
         if (length > 0) {
            if (savingsLocalTransitions.length != 0) {
               final DateTimeValue lastTransition = savingsLocalTransitions[savingsLocalTransitions.length - 1];
               if (lastTransition instanceof DateTimeValue) {
                  if (localDateTime.compareDateTime(lastTransition) <= 0) {
                     break search;
                  }
               }
               else {
                  final long epochDay = localDateTime.date.toEpochDay();
                  final long lastEpochDay = lastTransition.date.toEpochDay();
                  if (epochDay <= lastEpochDay && (epochDay != lastEpochDay || localDateTime.time.toNanoOfDay() <= lastTransition.time.toNanoOfDay())) {
                     break search;
                  }
               }
            }
            final OffsetInfo[] transitions = this.getTransitions(localDateTime.date.year);
            Object o = null;
            // For a gap: before the transition gives offsetBefore, inside the window gives the
            // OffsetInfo, after it gives offsetAfter. For an overlap: before the window gives
            // offsetBefore, inside gives the OffsetInfo, at or after the transition gives
            // offsetAfter. The loop stops on an OffsetInfo or offsetBefore; after offsetAfter it
            // tries the next transition, and the last result is returned.
            for (final OffsetInfo offsetInfo : transitions) {
               o = offsetInfo;
               final DateTimeValue transition = offsetInfo.transition;
               final UtcOffset offsetAfter = offsetInfo.offsetAfter;
               final UtcOffset offsetBefore = offsetInfo.offsetBefore;
               final boolean isGap = offsetAfter.totalSeconds > offsetBefore.totalSeconds;
               final DateTimeValue transition2 = offsetInfo.transition;
               if (isGap) {
                  if (localDateTime.isBefore(transition)) {
                     o = offsetBefore;
                  }
                  else if (!localDateTime.isBefore(transition2.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds))) {
                     o = offsetAfter;
                  }
               }
               else if (localDateTime.isBefore(transition)) {
                  if (localDateTime.isBefore(transition2.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds))) {
                     o = offsetBefore;
                  }
               }
               else {
                  o = offsetAfter;
               }
               if (o instanceof OffsetInfo || o.equals(offsetBefore)) {
                  break;
               }
            }
            return o;
         }
      }
      // -1 means before the first entry, so the initial wall offset applies. A miss becomes the
      // index of the entry just before it, and an exact hit on an entry equal to its successor
      // moves to the later one.
      length = Arrays.binarySearch(savingsLocalTransitions, localDateTime);
      final UtcOffset[] wallOffsets = this.wallOffsets;
      if (length == -1) {
         return wallOffsets[0];
      }
      if (length < 0) {
         length = -length - 2;
      }
      else if (length < savingsLocalTransitions.length - 1 && savingsLocalTransitions[length].equals(savingsLocalTransitions[length + 1])) {
         ++length;
      }
      // An even index lies inside the window of change index/2, and the OffsetInfo takes the
      // change's local time in the old offset. An odd index is past that window. Example with
      // entries [02:00, 03:00] for +02:00 to +03:00: 02:30 gives index 0, the gap; 04:00 gives
      // index 1, so +03:00.
      if ((length & 0x1) == 0x0) {
         final DateTimeValue localDateTime2 = savingsLocalTransitions[length];
         final DateTimeValue localDateTime3 = savingsLocalTransitions[length + 1];
         final UtcOffset zoneOffset = wallOffsets[length / 2];
         final UtcOffset zoneOffset2 = wallOffsets[length / 2 + 1];
         if (zoneOffset2.totalSeconds > zoneOffset.totalSeconds) {
            return new OffsetInfo(localDateTime2, zoneOffset, zoneOffset2);
         }
         return new OffsetInfo(localDateTime3, zoneOffset, zoneOffset2);
      }
      else {
         return wallOffsets[length / 2 + 1];
      }
   }

   /**
    * Reports the last entry of standardOffsets as the current standard offset.
    */
   @Override
   public String toString() {
      final UtcOffset[] standardOffsets = this.standardOffsets;
      return "StandardZoneRules[currentStandardOffset=" + standardOffsets[standardOffsets.length - 1] + "]";
   }
}
