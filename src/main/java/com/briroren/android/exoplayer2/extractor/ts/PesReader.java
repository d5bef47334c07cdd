package com.briroren.android.exoplayer2.extractor.ts;

import android.util.SparseArray;

import com.briroren.android.exoplayer2.ParserException;
import com.briroren.android.exoplayer2.extractor.ExtractorOutput;
import com.briroren.android.exoplayer2.util.Log;
import com.briroren.android.exoplayer2.util.ParsableBitArray;
import com.briroren.android.exoplayer2.util.ParsableByteArray;
import com.briroren.android.exoplayer2.util.TimestampAdjuster;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Facilitates the extraction of data from the pes format.
 */
public final class PesReader implements TsPayloadReader, AccessUnitProducer {
  private static final String TAG = "PesReader";

  private static final int STATE_FINDING_HEADER = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_HEADER_EXTENSION = 2;
  private static final int STATE_READING_BODY = 3;

  private static final int HEADER_SIZE = 9;
  private static final int MAX_HEADER_EXTENSION_SIZE = 10;

  private static final int PES_SCRATCH_SIZE = 10;
  private static final int MAX_PIDS = 2;

  class AccessUnit {
    /**
     * This is the initial capacity only; the stream grows as data is written.
     */
    private final static int DEFAULT_OUTPUT_STREAM_SIZE = 64*1024;
    public long timeUs;
    public int flags;
    public ByteArrayOutputStream outputStream;
    public boolean isComplete;

    public AccessUnit(long timeUs, int flags) {
      this.timeUs = timeUs;
      this.flags = flags;
      this.outputStream = new ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE);
      this.isComplete = false;
    }
  }

  //Inner class
  class PesReaderInternal {

    private final ElementaryStreamReader reader;
    private final ParsableBitArray pesScratch;
    public ConcurrentLinkedDeque<AccessUnit> accessUnits;
    private int state;
    private int bytesRead;

    // Used when parsing the header.
    private int extendedHeaderLength;
    private int payloadSize;
    private boolean dataAlignmentIndicator;
    private boolean ptsFlag;
    private boolean dtsFlag;

    private TimestampAdjuster timestampAdjuster;
    // Used when parsing the header extension.
    private long timeUs;

    private boolean seenFirstDts;


    public PesReaderInternal(AccessUnitProducer producer, int pid) {
      this.reader = new SimpleReader(producer, pid);
      this.accessUnits = new ConcurrentLinkedDeque<AccessUnit>();
      this.pesScratch = new ParsableBitArray(new byte[PES_SCRATCH_SIZE]);
      this.state = STATE_FINDING_HEADER;
    }

    private void setState(int state) {
      this.state = state;
      bytesRead = 0;
    }

    /**
     * Attempts to read enough data to fill the {@code targetArray}.
     * <p>
     * If the target is not filled by the end of the data, the number of bytes written to the target
     * is recorded and false is returned. Calling the method again with the next chunk of data allows
     * multiple reads to be used to fill a single target.
     * <p>
     * Once the target is filled, the {@code source} position is left set to one byte past the end of
     * the read.
     *
     * @param source      The source from which to read.
     * @param targetArray The target array to fill. May be null to skip bytes from the source.
     * @param targetLength The target length.
     * @return True if the target is filled, meaning {@code source.getPosition()} points one byte
     *     past the end of the read. False if the target is not filled, meaning {@code
     *     source.getPosition()} points to the end of the data read from {@code source}.
     */
    private boolean continueRead(ParsableByteArray source, byte[] targetArray, int targetLength) {
      // bytesRead carries over between calls and is reset by setState. If the target is already
      // filled, true is returned without reading.
      int bytesToRead = Math.min(source.bytesLeft(), targetLength - bytesRead);
      if (bytesToRead <= 0) {
        return true;
      } else if (targetArray == null) {
        source.skipBytes(bytesToRead);
      } else {
        source.readBytes(targetArray, bytesRead, bytesToRead);
      }
      bytesRead += bytesToRead;
      return bytesRead == targetLength;
    }

    /**
     * Parses the fixed prefix of the packet header.
     *
     * @return True if the prefix is correctly formatted and parsed successfully. False otherwise.
     */
    private boolean parseHeader() {
      pesScratch.setPosition(0);
      int startCodePrefix = pesScratch.readBits(24);
      if (startCodePrefix != 0x000001) {
        Log.w(TAG, "Unexpected start code prefix: " + startCodePrefix);
        // -1 means the payload length is unbounded and ends only at the next start indicator.
        payloadSize = -1; // length unset
        return false;
      }
      pesScratch.skipBits(8);
      int packetLength = pesScratch.readBits(16);
      pesScratch.skipBits(5);
      dataAlignmentIndicator = pesScratch.readBit();
      pesScratch.skipBits(2); // copyright, original_or_copy.
      ptsFlag = pesScratch.readBit();
      dtsFlag = pesScratch.readBit();
      pesScratch.skipBits(6); // ESCR_flag, ES_rate_flag, DSM_trick_mode_flag,
      // additional_copy_info_flag, PES_CRC_flag, PES_extension_flag
      extendedHeaderLength = pesScratch.readBits(8);
      if (packetLength == 0) {
        payloadSize = -1; // length unset
      } else {
        // packet_length counts the bytes after the 6-byte start code and length fields, so the
        // payload excludes the fixed 9-byte header and the extension. For example, packetLength
        // 100 with extendedHeaderLength 5 gives 100 + 6 - 9 - 5 = 92.
        payloadSize = packetLength + 6 /* packet start code and length fields */
            - HEADER_SIZE - extendedHeaderLength;
      }
      return true;
    }

    /**
     * Parses the extended packet header.
     */
    private void parseHeaderExtension() {
      pesScratch.setPosition(0);
      timeUs = -9223372036854775807L; // time unset
      if (ptsFlag) {
        pesScratch.skipBits(4); // '0010' or '0011'
        // The 33-bit PTS arrives as 3 + 15 + 15 bits split by marker bits. The cast to long must
        // come before the shift by 30, or the top bits are lost in int arithmetic.
        long pts = (long) pesScratch.readBits(3) << 30;
        pesScratch.skipBits(1); // marker
        pts |= pesScratch.readBits(15) << 15;
        pesScratch.skipBits(1); // marker
        pts |= pesScratch.readBits(15);
        pesScratch.skipBits(1); // marker
        // The DTS is read only for the first timestamped packet after construction or seek. It
        // goes to the adjuster before the PTS, and its return value is not used.
        if (!seenFirstDts && dtsFlag) {
          pesScratch.skipBits(4); // '0001'
          long dts = (long) pesScratch.readBits(3) << 30;
          pesScratch.skipBits(1); // marker
          dts |= pesScratch.readBits(15) << 15;
          pesScratch.skipBits(1); // marker
          dts |= pesScratch.readBits(15);
          pesScratch.skipBits(1); // marker
          timestampAdjuster.adjustTsTimestamp(dts);
          seenFirstDts = true;
        }
        timeUs = timestampAdjuster.adjustTsTimestamp(pts);
      }
    }
  }

  /**
   * Keyed by pid. The base pid's reader drives outReader, and units of the other pid are appended
   * to its packets.
   */
  private SparseArray<PesReaderInternal> internal;

  private final ElementaryStreamReader outReader;
  private final int basePid;



  /**
   * @param outReader A {@link ElementaryStreamReader} to consume PES packet payloads.
   */
  public PesReader(ElementaryStreamReader outReader) {
    // -1 is used as the base pid when none is given.
    this(outReader, -1);
  }

  public PesReader(ElementaryStreamReader outReader, int basePid) {
    this.outReader = outReader;
    this.basePid = basePid;

    this.internal = new SparseArray<>();

    addInternalReader(basePid);
  }

  //internal 구조체 만들기
  protected PesReaderInternal addInternalReader(int pid) {
    PesReaderInternal ret = null;
    // At most MAX_PIDS readers are kept. A duplicate pid, or a new pid once the limit is reached,
    // yields null.
    if (internal.indexOfKey(pid) < 0 && internal.size() < MAX_PIDS) {
      Log.d(TAG, "addInternalReader for pid=" + pid);
      ret = new PesReaderInternal(this, pid);
      internal.put(pid, ret);
    }
    return ret;
  }


  public void accessUnitStart(int pid, long timeUs, int flags) {
    PesReaderInternal thisInternal = internal.get(pid);
    if (thisInternal == null) {
      Log.e(TAG, "accessUnitStart failed on pid=" + pid);
      return;
    }

    //최대한 processing하지 않고 쌓아놓기만 함.
    AccessUnit newUnit = new AccessUnit(timeUs, flags);
    thisInternal.accessUnits.addLast(newUnit);

    // Only the base PID's first queued unit streams straight to outReader. Later units are
    // buffered until accessUnitComplete replays them.
    if (pid == basePid && thisInternal.accessUnits.size() == 1) {
      // We've seen only one access unit, and we're the basePid, so start packet
      outReader.packetStarted(timeUs, flags);
    }
  }

  public void accessUnitAddData(int pid, ParsableByteArray data) {
    PesReaderInternal thisInternal = internal.get(pid);
    if (thisInternal == null) {
      Log.e(TAG, "accessUnitAddData failed on pid=" + pid);
      return;
    }

    AccessUnit myUnit = thisInternal.accessUnits.peekLast();
    if (myUnit == null){
      // Access Unit not found.
      Log.e(TAG, "accessUnitAddData failed finding access unit object");
      return;
    }

    // Every chunk is buffered, even when it is also passed on directly, because the queue may grow
    // before completion.
    myUnit.outputStream.write(data.getData(), data.getPosition(), data.bytesLeft());

    // Data of the base PID's only queued access unit is passed on directly.
    if (pid == basePid && thisInternal.accessUnits.size() == 1) {
      try {
        outReader.consume(data);
      } catch (Exception e) {
        // Rethrown unchecked because this method declares no checked exceptions.
        throw new RuntimeException("Exception ", e);
      }
    }
  }

  public void accessUnitComplete(int pid) {
    PesReaderInternal thisInternal = internal.get(pid);
    if (thisInternal == null) {
      Log.e(TAG, "accessUnitComplete failed on pid=" + pid);
      return;
    }

    AccessUnit myUnit = thisInternal.accessUnits.peekLast();
    if (myUnit == null){
      // Access Unit not found.
      Log.e(TAG, "accessUnitComplete failed finding access unit object");
      return;
    }

    myUnit.isComplete = true;
    // Wait until the first queued access unit of every PID is complete. Once the base PID has
    // queued a later unit, another PID with no complete unit first has none for this one.
    boolean baseMovedOn = internal.get(basePid).accessUnits.size() > 1;
    for (int i = 0; i < internal.size(); i++) {
      AccessUnit au = internal.valueAt(i).accessUnits.peekFirst();
      if ((au == null || !au.isComplete) && !(baseMovedOn && internal.keyAt(i) != basePid)) {
        return;
      }
    }
    // mux all these accessUnits now
    AccessUnit aBaseUnit = null;

    // fetch the base unit first
    for (int q = 0; q < internal.size(); q++) {
      if (internal.keyAt(q) == basePid) {
        aBaseUnit = internal.valueAt(q).accessUnits.pollFirst();
        break;
      }
    }

    // Units of the other PID are emitted after the base unit's data and before packetFinished, so
    // they join the same output packet.
    for (int i = 0; i < internal.size(); i++) {
      if (internal.keyAt(i) != basePid) {
        AccessUnit aUnit = internal.valueAt(i).accessUnits.peekFirst();
        if (aUnit == null || !aUnit.isComplete) {
          continue;
        }
        internal.valueAt(i).accessUnits.pollFirst();
        aBaseUnit.outputStream.size();
        aUnit.outputStream.size();
        try {
          outReader.consume(new ParsableByteArray(aUnit.outputStream.toByteArray()));
        } catch (Exception e) {
          throw new RuntimeException("Exception ", e);
        }
      }
    }
    outReader.packetFinished();

    // process the baseUnit,
    for (int i2 = 0; i2 < internal.size(); i2++) {
      if (internal.keyAt(i2) == basePid) {
        AccessUnit aSecond = internal.valueAt(i2).accessUnits.peekFirst();
        if (aSecond != null) {
          outReader.packetStarted(aSecond.timeUs, aSecond.flags);
          try {
            outReader.consume(new ParsableByteArray(aSecond.outputStream.toByteArray()));
          }  catch (Exception e) {
            throw new RuntimeException("Exception ", e);
          }
        }
        break;
      }
    }
  }

  public void accessUnitSeek(int pid) {
    PesReaderInternal thisInternal = internal.get(pid);
    if (thisInternal == null) {
      Log.e(TAG, "accessUnitSeek failed on pid=" + pid);
      return;
    }

    thisInternal.accessUnits.clear();
  }

  @Override
  public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
                   TrackIdGenerator idGenerator, int pid) {
    PesReaderInternal i = internal.get(pid);
    if (i == null) {
      i = addInternalReader(pid);
      // This happens when the reader limit is reached, so data for this pid is never handled.
      if (i == null) {
        Log.e(TAG, "init failed on pid=" + pid);
        return;
      }
    }
    i.timestampAdjuster = timestampAdjuster;
    if (pid==basePid){
      outReader.createTracks(extractorOutput, idGenerator);
    }
  }

  @Override
  public final void seek() {
    for(int i=0; i<internal.size(); i++) {
      PesReaderInternal ir = internal.valueAt(i);
      // State is reset directly rather than through setState. Clearing seenFirstDts makes the next
      // DTS be read again. Queued access units are kept; accessUnitSeek clears them.
      ir.state = STATE_FINDING_HEADER;
      ir.bytesRead = 0;
      ir.seenFirstDts = false;
      ir.reader.seek();
    }
    outReader.seek();
  }

  @Override
  public final void consume(ParsableByteArray data, int flags, int pid) throws ParserException {

    PesReaderInternal thisInternal = internal.get(pid);
    if (thisInternal == null) {
      Log.e(TAG, "consume failed on pid=" + pid);
      return;
    }

    // Payload unit start indicator.
    if ((flags & 1) != 0) {
      switch (thisInternal.state) {
        case STATE_FINDING_HEADER:
          break;
        case STATE_READING_HEADER:
          break;
        case STATE_READING_HEADER_EXTENSION:
          Log.w("PesReader", "Unexpected start indicator reading extended header");
          break;
        case STATE_READING_BODY:
          // For unbounded packets (payloadSize -1), the next start indicator is the only signal
          // that the packet has ended.
          if (thisInternal.payloadSize != -1) {
            Log.w("PesReader", "Unexpected start indicator: expected " + thisInternal.payloadSize + " more bytes");
          }
          thisInternal.reader.packetFinished();
          break;
        default:
          throw new IllegalStateException();
      }
      // The payload unit start indicates the start of the stream. Set the state to reading the
      // header.
      thisInternal.setState(STATE_READING_HEADER);
    }
    while (data.bytesLeft() > 0) {
      switch (thisInternal.state) {
        case STATE_FINDING_HEADER:
          // Data before the first payload unit start cannot be parsed and is discarded.
          data.skipBytes(data.bytesLeft());
          break;
        case STATE_READING_HEADER:
          if (thisInternal.continueRead(data, thisInternal.pesScratch.data, HEADER_SIZE)) {
            boolean headerParsed = thisInternal.parseHeader();
            thisInternal.setState(headerParsed ? STATE_READING_HEADER_EXTENSION : STATE_FINDING_HEADER);
          }
          break;
        case STATE_READING_HEADER_EXTENSION:
          // Only the first 10 extension bytes fit in pesScratch. The second continueRead keeps the
          // same bytesRead count and skips the rest. For example, with extendedHeaderLength 14, 10
          // bytes are copied and 4 are skipped.
          int headerExtensionBytesToRead = Math.min(MAX_HEADER_EXTENSION_SIZE, thisInternal.extendedHeaderLength);
          // Read as many header extension bytes as are available.
          if (thisInternal.continueRead(data, thisInternal.pesScratch.data, headerExtensionBytesToRead)
              // Make sure to skip any padding bytes.
              && thisInternal.continueRead(data, null, thisInternal.extendedHeaderLength)) {
            thisInternal.parseHeaderExtension();
            // 4: data alignment indicator flag.
            flags |= thisInternal.dataAlignmentIndicator ? 4 : 0;
            thisInternal.reader.packetStarted(thisInternal.timeUs, flags);
            thisInternal.setState(STATE_READING_BODY);
          }
          break;
        case STATE_READING_BODY:
          int readLength = data.bytesLeft();
          // Bytes past the declared payload are padding. The limit hides them from the reader. For
          // example, payloadSize 50 with 184 bytes left gives padding 134 and a read of 50.
          int padding = thisInternal.payloadSize == -1 ? 0
              : readLength - thisInternal.payloadSize;
          if (padding > 0) {
            readLength -= padding;
            data.setLimit(data.getPosition() + readLength);
          }
          thisInternal.reader.consume(data);
          if (thisInternal.payloadSize != -1) {
            thisInternal.payloadSize -= readLength;
            if (thisInternal.payloadSize == 0) {
              thisInternal.reader.packetFinished();
              thisInternal.setState(STATE_READING_HEADER);
            }
          }
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }
}
