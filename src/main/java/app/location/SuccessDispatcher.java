/*
 * Adapts a Kotlin Function1 to a Play services OnSuccessListener, so that a task's success result
 * is handed to that function.
 */
package app.location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One success listener class shared by several callers; the kind names the caller.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    // Selects which caller's success handling this listener performs.
    public final int kind;
    /**
     * Receives the task result; it is checked for null only when a success arrives, not at
     * construction.
     */
    public final Function1 callback;

    public SuccessDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // Each branch checks that callback is not null, failing before any invocation, then passes
        // result through unchanged, including a null result.
        int kind = this.kind;
        // A kind outside 0 to 4 matches no case, so the result is silently dropped.
        Function1 callback = this.callback;
        // Cases 0 to 4 hand the result straight to the callback.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
        }
    }
}
