/*
 * Turns the reader held by a ReaderSource into an Iterator of lines by reading one line ahead.
 * hasNext fills a one-line buffer and next hands that line out and clears the buffer, so repeated
 * hasNext calls read nothing extra. Once readLine returns null, the exhausted flag stops all
 * further reads.
 */
package app.io;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.SourceIterable;
import readers.ReaderSource;

public final class LineIterator implements Iterator, SourceIterable {
    public final ReaderSource source;
    /**
     * Set when readLine returns null; after that, hasNext returns false without touching the
     * reader again.
     */
    public boolean exhausted;
    /**
     * Line read by hasNext but not yet returned by next; null means the buffer is empty.
     */
    public String nextLine;

    public LineIterator(final ReaderSource source) {
        super();
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        if (nextLine != null) {
            return true;
        }
        if (exhausted) {
            return false;
        }
        try {
            // Assumes the source's reader is a BufferedReader; anything else throws
            // ClassCastException here.
            final var reader = (BufferedReader) source.reader;
            nextLine = reader.readLine();
            if (nextLine == null) {
                exhausted = true;
            }
            return nextLine != null;
        } catch (final Throwable e) {
            // An IOException from readLine reaches the caller unchanged and unwrapped, even though
            // hasNext declares no checked exceptions.
            throw rethrow(e);
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final var line = nextLine;
        // Clearing the buffer forces the following hasNext to read a fresh line.
        nextLine = null;
        return line;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(
            "Operation is not supported for read-only collection"
        );
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
