package com.briroren.android.exoplayer2.extractor.ts;

import com.briroren.android.exoplayer2.extractor.ExtractorOutput;
import com.briroren.android.exoplayer2.util.ParsableByteArray;
import com.briroren.android.exoplayer2.util.TimestampAdjuster;

/**
 * Parses individual sections from a payload stream.
 */
public interface SectionPayloadReader {

  /**
   * Notifies the reader that a new stream is encountered.
   *
   * @param timestampAdjuster A timestamp adjuster for offsetting and scaling PTSs.
   * @param extractorOutput The output to which track format metadata will be written.
   * @param idGenerator A generator of IDs for the encountered tracks.
   */
  void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
      TsPayloadReader.TrackIdGenerator idGenerator);

  /**
   * Consumes a new section from the reader.
   *
   * @param data The data to consume.
   */
  void consume(ParsableByteArray data);

}
