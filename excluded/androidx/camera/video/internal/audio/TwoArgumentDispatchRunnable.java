/*
 * Defers a call that needs two objects: the constructor stores a kind, a target and an argument,
 * and run() switches on the kind, casts both to the types that branch expects and performs the
 * work. Several branches act on camera audio, fragment strict mode, lifecycle dispatch, media
 * networking, Room invalidation, window layout and WorkManager types; the rest hand both objects
 * to a static helper of the target's type. All fields are final and nothing is static, so each
 * runnable depends only on the objects it was built with. Mismatched types for a kind raise
 * ClassCastException when run.
 */
package androidx.camera.video.internal.audio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.camera.video.internal.BufferProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$1;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.ListenableWorker;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

import futures.FutureResult;

import com.applovin.impl.n9;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.g;
import com.applovin.impl.sdk.j_2;
import com.applovin.sdk.AppLovinAd;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

// Runs one of several deferred actions, selected by kind, on a target and an argument.
public final class TwoArgumentDispatchRunnable implements Runnable {
    /**
     * Kinds 4, 9, 12, 16, any negative value and anything above 28 have no case of their own: kind
     * 9, for example, runs j_2.d with the target cast to j_2 and the argument to Activity.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TwoArgumentDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioSource audioSource = (AudioSource) this.target;
                BufferProvider bufferProvider = (BufferProvider) this.argument;
                // Ordinals 0 and 1 allow the buffer provider to be replaced, ordinal 2 means the
                // source was released and raises AssertionError, and any higher ordinal is
                // ignored. Passing the provider already held in f makes no second call to c.
                int ordinal = audioSource.a.ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    throw new AssertionError("AudioSource is released");
                } else if (audioSource.f != bufferProvider) {
                    audioSource.c(bufferProvider);
                    return;
                } else {
                    return;
                }
            case 1:
                AudioSource audioSource2 = (AudioSource) this.target;
                AudioSource.AudioSourceCallback audioSourceCallback = (AudioSource.AudioSourceCallback) this.argument;
                // getClass() throws NullPointerException for a null source before the callback
                // runs; the callback then receives 0.0.
                audioSource2.getClass();
                audioSourceCallback.a(0.0d);
                return;
            case 2:
                ((AudioSource.AudioSourceCallback) this.target).onError((Throwable) this.argument);
                return;
            case 3:
                AudioSource audioSource3 = (AudioSource) this.target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.argument;
                audioSource3.getClass();
                try {
                    // Any Throwable raised while reading the state or calling c(null) is routed to
                    // the completer's d, so the future fails rather than the exception leaving
                    // run(); in states other than 0 and 1 the completer's b gets null instead.
                    int ordinal2 = audioSource3.a.ordinal();
                    if (ordinal2 != 0 && ordinal2 != 1) {
                        completer.b(null);
                        return;
                    }
                    audioSource3.c(null);
                    throw null;
                } catch (Throwable error) {
                    completer.d(error);
                    return;
                }
            case 5:
                ((ResourcesCompat.FontCallback) this.target).d((Typeface) this.argument);
                return;
            case 6:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.target;
                Violation violation = (Violation) this.argument;
                FragmentStrictMode.Policy policy2 = FragmentStrictMode.a;
                // These Intrinsics checks throw NullPointerException for a null policy or
                // violation before the policy's b receives the violation.
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.b.a(violation);
                return;
            case 7:
                String location = (String) this.target;
                Violation violation2 = (Violation) this.argument;
                FragmentStrictMode.Policy policy3 = FragmentStrictMode.a;
                Intrinsics.checkNotNullParameter(violation2, "$violation");
                // The violation is logged with the location and then thrown, so it propagates out
                // of run() to whichever thread executes this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation2);
                throw violation2;
            case 8:
                DispatchQueue dispatchQueue = (DispatchQueue) this.target;
                Runnable runnable = (Runnable) this.argument;
                Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // The runnable is queued in d and a() is called only when offer accepts it; a
                // refused offer becomes IllegalStateException and a() is not called.
                if (dispatchQueue.d.offer(runnable)) {
                    dispatchQueue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables");
            case 10:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.target;
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) this.argument;
                int networkType;
                // The network type d is read under the lock c, and the listener is called after
                // the lock is released, so listener code never runs while holding c.
                synchronized (networkTypeObserver.c) {
                    networkType = networkTypeObserver.d;
                }
                listener.a(networkType);
                return;
            case 11:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                String text = (String) this.argument;
                // getClass() acts as a null check on the dispatcher before its b receives the
                // text.
                eventDispatcher.getClass();
                int utilValue = Util.a;
                eventDispatcher.b.e(text);
                return;
            case 13:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.target, (Context) this.argument);
                return;
            case 14:
                MultiInstanceInvalidationClient multiInstanceInvalidationClient = (MultiInstanceInvalidationClient) this.target;
                String[] tables = (String[]) this.argument;
                int callbackValue = MultiInstanceInvalidationClient$callback$1.b;
                Intrinsics.checkNotNullParameter(multiInstanceInvalidationClient, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                InvalidationTracker invalidationTracker = multiInstanceInvalidationClient.b;
                // Each observer wrapper receives a copy of the table names rather than the
                // caller's array; the map l stays locked during the walk, and observers that are
                // MultiInstanceInvalidationClient$1 instances are skipped.
                String[] copyOf = Arrays.copyOf(tables, tables.length);
                invalidationTracker.getClass();
                Intrinsics.checkNotNullParameter(copyOf, "tables");
                synchronized (invalidationTracker.l) {
                    for (Map.Entry entry : (Iterable<Map.Entry>) invalidationTracker.l) {
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer key = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper value = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        key.getClass();
                        if (!(key instanceof MultiInstanceInvalidationClient$1)) {
                            value.b(copyOf);
                        }
                    }
                }
                return;
            case 15:
                Runnable runnable2 = (Runnable) this.target;
                TransactionExecutor transactionExecutor = (TransactionExecutor) this.argument;
                Intrinsics.checkNotNullParameter(runnable2, "$command");
                Intrinsics.checkNotNullParameter(transactionExecutor, "this$0");
                // The finally block runs transactionExecutor.a() whether the command returns or
                // throws; an exception from the command still escapes run() after a() finishes.
                try {
                    runnable2.run();
                    return;
                } finally {
                    transactionExecutor.a();
                }
            case 17:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper windowLayoutChangeCallbackWrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target;
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) this.argument;
                Intrinsics.checkNotNullParameter(windowLayoutChangeCallbackWrapper, "this$0");
                Intrinsics.checkNotNullParameter(windowLayoutInfo, "$newLayoutInfo");
                // Forwards the new layout to the consumer held in the wrapper's c.
                windowLayoutChangeCallbackWrapper.c.accept(windowLayoutInfo);
                return;
            case 18:
                WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                Future future = (FutureResult) this.argument;
                // The given future is cancelled only when the wrapper's s future is cancelled,
                // with true allowing interruption of a running task; otherwise nothing happens.
                if (workerWrapper.s.isCancelled()) {
                    future.cancel(true);
                    return;
                }
                return;
            case 19:
                TimeLimiter timeLimiter = (TimeLimiter) this.target;
                StartStopToken startStopToken = (StartStopToken) this.argument;
                Intrinsics.checkNotNullParameter(timeLimiter, "this$0");
                Intrinsics.checkNotNullParameter(startStopToken, "$token");
                timeLimiter.b.d(startStopToken, 3);
                return;
            case 20:
                List list = (List) this.target;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.argument;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(constraintTracker, "this$0");
                // Every listener in the list receives the tracker's e, read anew on each
                // iteration; an empty list does nothing.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((ConstraintListener) it.next()).a(constraintTracker.e);
                }
                return;
            case 21:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.target;
                SettableFuture settableFuture = (SettableFuture) this.argument;
                // If b is not cancelled, the foreground info future from f is handed to
                // settableFuture through k; otherwise settableFuture is cancelled with
                // interruption allowed.
                if (!workForegroundRunnable.b.isCancelled()) {
                    settableFuture.k(workForegroundRunnable.f.getForegroundInfoAsync());
                    return;
                } else {
                    settableFuture.cancel(true);
                    return;
                }
            case 22:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                FutureResult futureResult = (FutureResult) this.argument;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter(futureResult, "$innerFuture");
                // Reading the flag d and writing f both happen under the lock c, so other code
                // using that lock cannot see the flag change between the check and the write. When
                // d is set, f completes with a Retry result; otherwise f is handed the inner
                // future through k.
                synchronized (constraintTrackingWorker.c) {
                    if (constraintTrackingWorker.d) {
                        SettableFuture future2 = constraintTrackingWorker.f;
                        Intrinsics.checkNotNullExpressionValue(future2, "future");
                        String logTag = ConstraintTrackingWorkerKt.a;
                        future2.h(new ListenableWorker.Result.Retry());
                    } else {
                        constraintTrackingWorker.f.k(futureResult);
                    }
                }
                return;
            case 23:
                // Kinds 23 to 28 pass the target and argument, cast to the types shown, to static
                // helpers of the target's type without further logic.
                com.applovin.impl.adview.a_2.q((com.applovin.impl.adview.a_2) this.target, (AppLovinAd) this.argument);
                return;
            case 24:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.target, (WebView) this.argument);
                return;
            case 25:
                com.applovin.impl.adview.a_2.e((com.applovin.impl.adview.a_2) this.target, (MotionEvent) this.argument);
                return;
            case 26:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) this.target, (n9) this.argument);
                return;
            case 27:
                g.a((g) this.target, (View) this.argument);
                return;
            case 28:
                j_2.c((j_2) this.target, (String) this.argument);
                return;
            // Every unmatched kind ends here, so a target that is not a j_2 or an argument that is
            // not an Activity throws ClassCastException.
            default:
                j_2.d((j_2) this.target, (Activity) this.argument);
                return;
        }
    }
}
