/*
 * Pairs a timestamp with a Candidate array, keeping the array reference exactly as passed in.
 */
package com.torrator.android.dyscan;

public final class SampleBatch {
  public final long timestamp;
  public final Candidate[] samples;

  public SampleBatch(long timestamp, Candidate[] samples) {
    this.timestamp = timestamp;
    this.samples = samples;
  }
}
