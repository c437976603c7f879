package seeking;

/** The stream's sample rate and length, from its metadata block. */
public class StreamMetadata {

    public final int sampleRate;
    public final long totalSamples;

    public StreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The number of the sample played at the time (in microseconds), within the stream's samples. */
    public long lookup(long timeUs) {
        long sample = timeUs * sampleRate / 1000000L;
        long last = totalSamples == 0 ? Long.MAX_VALUE : totalSamples - 1;
        return Math.max(0, Math.min(sample, last));
    }
}
