package app.location;

/**
 * A singly linked node with a timestamp and a flag; the chain ends at a null next.
 */
public final class TimedNode {
    public long timestamp;
    public boolean flag;
    public TimedNode next;
}
