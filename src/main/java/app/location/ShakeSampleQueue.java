package app.location;

/**
 * Singly linked queue of timed samples, oldest to newest, with counts kept in step with the links.
 */
public final class ShakeSampleQueue {

    public TimedNode oldest;

    public TimedNode newest;

    public int acceleratingCount;

    // pool of recycled nodes
    public final com.bumptech.glide.c_2 pool = new com.bumptech.glide.c_2(12);

    public int sampleCount;
}
