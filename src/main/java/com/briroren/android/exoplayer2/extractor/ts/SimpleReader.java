/*
 * Forwards the payload of each flagged packet, without parsing it, to a shared AccessUnitProducer,
 * tagging every call with this reader's id. Packet start, consume and finish calls map to the
 * producer's unit start, add-data and complete calls, and seek resets both sides.
 */
package com.briroren.android.exoplayer2.extractor.ts;

import com.briroren.android.exoplayer2.ParserException;
import com.briroren.android.exoplayer2.extractor.ExtractorOutput;
import com.briroren.android.exoplayer2.util.ParsableByteArray;

public final class SimpleReader implements ElementaryStreamReader {

  private static final String TAG = "SimpleReader";

  private boolean writingSample;
  private long sampleTimeUs;
  private int sampleBytesWritten;
  private int sampleFlags;

  private int id;
  private AccessUnitProducer producer;

  public SimpleReader(AccessUnitProducer producer, int id) {
    this.producer = producer;
    this.id = id;
  }

  @Override
  public void seek() {
    // Clearing this first means payload arriving before the next flagged packet start is ignored.
    writingSample = false;
    producer.accessUnitSeek(id);
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput,
      TsPayloadReader.TrackIdGenerator idGenerator) {
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // Only packets with the lowest flag bit set start a new sample.
    if ((flags & 1) == 0) {
      // Since packetFinished clears writingSample, a packet with flags 0 after a completed one has
      // its bytes dropped; flags 3 would start a unit.
      return;
    }

    writingSample = true;
    sampleTimeUs = pesTimeUs;

    sampleBytesWritten = 0;
    sampleFlags = flags;

    producer.accessUnitStart(id, sampleTimeUs, sampleFlags);
  }

  @Override
  public void consume(ParsableByteArray data) throws ParserException {
    if (!writingSample) {
      return;
    }
    int startOffset = data.getPosition();
    int bytesAvailable = data.bytesLeft();;
    int frameOffset = sampleBytesWritten;

    producer.accessUnitAddData(id, data);
    // This marks the whole remaining payload consumed, whatever position the producer left data
    // at.
    data.setPosition(startOffset + bytesAvailable);
    // Counts bytes across all consume calls of one unit, reset at the next start.
    sampleBytesWritten += bytesAvailable;
  }

  @Override
  public void packetFinished() {
    if (writingSample) {
      producer.accessUnitComplete(id);
    }
    writingSample = false;
  }

}
