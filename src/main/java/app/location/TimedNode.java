package app.location;

/**
 * A singly linked node with a timestamp and whether that sample was accelerating; the chain ends at a
 * null next.
 */
public final class TimedNode {
    public long timestamp;
    public boolean accelerating;
    public TimedNode next;
}
