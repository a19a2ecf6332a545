/*
 * Handles an event for one surface output by closing that output. If the processor still maps the
 * output to a Surface, it removes that mapping and hands the Surface to the processor's renderer.
 * Any failure, checked or unchecked, leaves accept without being wrapped.
 */
package androidx.camera.core.processing;

import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.core.util.Consumer;

import java.io.Closeable;

public final class SurfaceOutputCloser implements Consumer {
    public final DefaultSurfaceProcessor processor;
    public final SurfaceOutput surfaceOutput;

    public SurfaceOutputCloser(DefaultSurfaceProcessor processor, SurfaceOutput surfaceOutput) {
        this.processor = processor;
        this.surfaceOutput = surfaceOutput;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        try {
            // The event is cast but its contents are never read; a value of another type throws
            // ClassCastException, which the catch below rethrows.
            SurfaceOutput.Event event = (SurfaceOutput.Event) value;
            DefaultSurfaceProcessor processor = this.processor;
            processor.getClass();
            Closeable closeable = this.surfaceOutput;
            closeable.close();
            // The output is closed before this lookup, so it is closed even when no Surface is
            // mapped to it; a null result, as for an output already removed, leaves the renderer
            // untouched.
            Surface surface = (Surface) processor.j.remove(closeable);
            if (surface != null) {
                OpenGlRenderer renderer = processor.b;
                renderer.d(true);
                renderer.c();
                renderer.r(surface, true);
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
