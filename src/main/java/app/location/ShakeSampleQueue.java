package app.location;

/**
 * Singly linked queue of timed samples, oldest to newest, with counts kept in step with the links.
 */
public final class ShakeSampleQueue {

    public TimedNode oldest;

    public TimedNode newest;

    public int acceleratingCount;

    // pool of recycled nodes
    public final SamplePool pool = new SamplePool();

    public int sampleCount;

    /** Recycled nodes, linked through next. */
    public static final class SamplePool {
        public TimedNode head;
    }
}
