package com.lanvovia.anyevent.util;

import android.os.SystemClock;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * A timing logger which uses the Timber logging library.
 * <br> <br>
 * Clients will initialize and add splits to this logger. Nothing will be logged right away,
 * each split addition only records the current timestamp. Then, when clients call
 * {@link #dumpToLog()}, the splits will be logged.
 */
public class TimberTimingLogger {

  private String mLabel;
  private String mTag;
  private ArrayList<Long> mSplits;
  private ArrayList<String> mSplitLabels;

  /**
   * Create and initialize the logger.
   * @param tag the log tag
   * @param label the log label
   */
  public TimberTimingLogger(String tag, String label) {
    reset(tag, label);
  }

  /**
   * Reset with tag and label.
   */
  public final void reset(String tag, String label) {
    mTag = tag;
    mLabel = label;

    reset();
  }

  /**
   * Reset with prior TAG.
   */
  public void reset() {
    // The first call, from the constructor, creates the lists. Later calls reuse them, so
    // references held elsewhere see the cleared contents.
    if (mSplits == null) {
      mSplits = new ArrayList<Long>();
      mSplitLabels = new ArrayList<String>();
    } else {
      mSplits.clear();
      mSplitLabels.clear();
    }

    // Seeds the baseline split with a null label. dumpToLog treats index 0 as the start time and
    // never prints its label, so a reset logger always has at least one split.
    this.addSplit(null);
  }

  /**
   * Add split for latest time and associate the given name with the split.
   *
   * @param splitName The name of the split.
   */
  public void addSplit(String splitName) {
    long splitTime = SystemClock.elapsedRealtime();

    mSplits.add(splitTime);

    mSplitLabels.add(splitName);
  }

  /**
   * Dumps all splits to Timber.
   */
  public void dumpToLog() {
    Timber.tag(mTag).d("%s: begin", mLabel);

    long first = mSplits.get(0);

    long now = first;

    // Each line shows the gap to the previous split. For splits at 100, 130 and 180 it logs 30 ms
    // and 50 ms, then "end, 80 ms".
    for (int i = 1; i < mSplits.size(); i++) {
      now = mSplits.get(i);

      String splitLabel = mSplitLabels.get(i);

      long prev = mSplits.get(i - 1);

      Timber.tag(mTag).d("%s:      %d ms, %s", mLabel, now - prev, splitLabel);
    }

    Timber.tag(mTag).d("%s: end, %d ms", mLabel, now - first);
  }
}
