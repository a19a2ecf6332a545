/*
 * Turns each decoded cue batch into an encoded sample and writes it to the wrapped track output.
 * The sample time comes from the batch's start time combined with either this writer's fixed time
 * or an offset stored on the output. The cue bytes are staged in the output's shared
 * ParsableByteArray before they are handed on.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;

import com.google.common.collect.v0_2;

public final class CueSampleWriter implements Consumer {
    public final SubtitleTranscodingTrackOutput output;
    public final long timeUs;
    public final int flags;

    public CueSampleWriter(SubtitleTranscodingTrackOutput output, long timeUs, int flags) {
        this.output = output;
        this.timeUs = timeUs;
        this.flags = flags;
    }

    @Override
    public final void accept(Object value) {
        CuesWithTiming timing = (CuesWithTiming) value;
        SubtitleTranscodingTrackOutput output = this.output;
        Assertions.f(output.i);
        v0_2 cues = timing.a;
        // getClass on a null output.c throws NullPointerException, which stops the call before any
        // bytes are encoded.
        output.c.getClass();
        byte[] encoded = CueEncoder.a(timing.c, cues);
        ParsableByteArray sampleData = output.d;
        // The buffer is reset to exactly the encoded bytes before the output reads that same
        // length from it.
        sampleData.reset(encoded, encoded.length);
        output.a.e(encoded.length, sampleData);
        // The mask clears the top bit, so flags 0x80000001 become 1.
        int flags = this.flags & 0x7fffffff;
        long startTime = timing.b;
        long sampleTime = this.timeUs;
        // Without a start time the sample time stays; otherwise the start time is shifted
        // by the stored offset, or by the sample time when no offset is stored.
        if (startTime == -9223372036854775807L) {
            Assertions.d(output.i.r == Long.MAX_VALUE);
        } else {
            // Example: timeUs 1000 and a start of 200 give 1200 when no offset is stored, and 700
            // when the stored offset is 500.
            long offset = output.i.r;
            if (offset == Long.MAX_VALUE) {
                sampleTime += startTime;
            } else {
                sampleTime = startTime + offset;
            }
        }
        output.a.f(sampleTime, flags, encoded.length, 0, null);
    }
}
