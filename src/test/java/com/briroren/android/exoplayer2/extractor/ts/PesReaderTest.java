/*
 * Feeds hand-built PES packets to PesReader, one TS payload at a time, and records what the
 * elementary stream reader receives. It captures the start time and flags, the joined payload, and
 * each finished packet. The packets have no set length, so a packet ends only when the next
 * unit-start payload arrives. Two of the tests set up a second pid and check two things: that its
 * units are joined to the base packet, and that base packets still come out when that pid stays
 * silent.
 */
package com.briroren.android.exoplayer2.extractor.ts;

import static org.junit.Assert.assertEquals;

import com.briroren.PERSEUS.AppTest;
import com.briroren.android.exoplayer2.extractor.ExtractorOutput;
import com.briroren.android.exoplayer2.util.ParsableByteArray;
import com.briroren.android.exoplayer2.util.TimestampAdjuster;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * PES packets of a transport stream, as the extractor hands their TS payloads to PesReader: the
 * elementary stream reader gets each packet's start time, its payload and its end.
 */
public class PesReaderTest extends AppTest {

    private static final int BASE_PID = 0x100;
    private static final int ENHANCEMENT_PID = 0x101;

    /** What the elementary stream reader is handed, one entry per packet: "time/flags:payload". */
    private final List<String> packets = new ArrayList<>();
    private final StringBuilder payload = new StringBuilder();
    private String started;

    /**
     * Records the calls instead of parsing them. packetStarted opens an entry, consume appends the
     * bytes as text, and packetFinished stores "time/flags:payload" in packets.
     */
    private final ElementaryStreamReader recorder = new ElementaryStreamReader() {
        @Override
        public void seek() {
        }

        @Override
        public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        }

        @Override
        public void packetStarted(long pesTimeUs, int flags) {
            started = pesTimeUs + "/" + flags;
            // Clears any text left from the previous packet, so payload holds only the packet that
            // is now open.
            payload.setLength(0);
        }

        @Override
        public void consume(ParsableByteArray data) {
            byte[] bytes = new byte[data.bytesLeft()];
            data.readBytes(bytes, 0, bytes.length);
            payload.append(new String(bytes, StandardCharsets.US_ASCII));
        }

        @Override
        public void packetFinished() {
            packets.add(started + ":" + payload.toString());
            // started is null between packets, so a later check can tell whether a packet is still
            // open.
            started = null;
        }
    };

    @Test
    public void payloadOfAPacketSpreadOverTwoTsPacketsEndsAtTheNextUnitStart() throws Exception {
        PesReader reader = new PesReader(recorder, BASE_PID);
        reader.init(new TimestampAdjuster(0), null, null, BASE_PID);

        byte[] first = pes(90000, "FRAME-ONE-0123456789");
        // The first 20 bytes are the 14-byte header plus "FRAME-". The rest comes with flag 0, so
        // it continues the same packet instead of starting a new one.
        reader.consume(new ParsableByteArray(Arrays.copyOfRange(first, 0, 20)), 1, BASE_PID);
        reader.consume(new ParsableByteArray(Arrays.copyOfRange(first, 20, first.length)), 0, BASE_PID);
        // TimestampAdjuster(0) maps the first PTS, 90000, to 0 µs. The 5 is the flags value the
        // reader reports for these packets.
        assertEquals("0/5", started);
        assertEquals("FRAME-ONE-0123456789", payload.toString());
        assertEquals(0, packets.size());

        // One second later on the 90 kHz clock.
        reader.consume(new ParsableByteArray(pes(180000, "FRAME-TWO")), 1, BASE_PID);
        assertEquals(Arrays.asList("0/5:FRAME-ONE-0123456789"), packets);
        // 180000 − 90000 = 90000 ticks on the 90 kHz clock, which is 1,000,000 µs after the first
        // packet.
        assertEquals("1000000/5", started);
        assertEquals("FRAME-TWO", payload.toString());
    }

    @Test
    public void unitOfTheSecondPidJoinsTheBasePacketBeforeItEnds() throws Exception {
        PesReader reader = twoPidReader();

        reader.consume(new ParsableByteArray(pes(3000, "BASE1")), 1, BASE_PID);
        reader.consume(new ParsableByteArray(pes(3000, "ENH1")), 1, ENHANCEMENT_PID);
        reader.consume(new ParsableByteArray(pes(6000, "BASE2")), 1, BASE_PID);
        // The base packet waits for the second pid's unit of the same time.
        assertEquals(0, packets.size());

        reader.consume(new ParsableByteArray(pes(6000, "ENH2")), 1, ENHANCEMENT_PID);
        // ENH1 is joined to BASE1 before BASE1 ends. BASE1 is handed on only once the second pid's
        // next unit, ENH2, arrives.
        assertEquals(Arrays.asList("0/5:BASE1ENH1"), packets);
        // 6000 − 3000 = 3000 ticks. 3000 × 1,000,000 / 90,000 = 33,333.3 µs, reported as 33333.
        assertEquals("33333/5", started);
        assertEquals("BASE2", payload.toString());
    }

    @Test
    public void basePacketsGoOnWhenTheSecondPidDeliversNothing() throws Exception {
        PesReader reader = twoPidReader();

        reader.consume(new ParsableByteArray(pes(3000, "BASE1")), 1, BASE_PID);
        reader.consume(new ParsableByteArray(pes(6000, "BASE2")), 1, BASE_PID);
        reader.consume(new ParsableByteArray(pes(9000, "BASE3")), 1, BASE_PID);
        reader.consume(new ParsableByteArray(pes(12000, "BASE4")), 1, BASE_PID);
        // With nothing on the second pid, only the first two of the four base units are handed on.
        // Packets still flow, but they trail the input by two.
        assertEquals(Arrays.asList("0/5:BASE1", "33333/5:BASE2"), packets);
    }

    /** A reader with the base pid and a second pid, as the extractor initialises them. */
    private PesReader twoPidReader() {
        PesReader reader = new PesReader(recorder, BASE_PID);
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0);
        reader.init(timestampAdjuster, null, null, BASE_PID);
        reader.init(timestampAdjuster, null, null, ENHANCEMENT_PID);
        return reader;
    }

    /** A video PES packet of unset length, data aligned, with a PTS, carrying the text. */
    private static byte[] pes(long pts, String text) {
        byte[] body = text.getBytes(StandardCharsets.US_ASCII);
        // The body starts right after the 14-byte header. The packet's length is that header plus
        // the text.
        byte[] packet = new byte[14 + body.length];
        byte[] header = {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x84, (byte) 0x80, 5,
                (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22),
                (byte) (((pts >> 14) & 0xFE) | 1), (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1)};
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(body, 0, packet, header.length, body.length);
        return packet;
    }
}
