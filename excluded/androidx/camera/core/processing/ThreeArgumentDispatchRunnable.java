/*
 * Runs one of many deferred three-value calls, chosen by an integer opcode fixed at construction,
 * so one Runnable class can carry many unrelated pieces of work. The constructor stores a target
 * and two arguments without checking them. The run method casts them to the types its case
 * expects, then either forwards them to a method or acts on them directly. A mismatch between
 * opcode and argument types shows up only when run executes, as a ClassCastException. All four
 * fields are final, so each run reads the same values.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;

import concurrent.FutureResult;

import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.common.util.BiConsumer;
import kotlin.jvm.internal.Intrinsics;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.d6;
import com.inmobi.media.f2_2;
import com.inmobi.media.fb;
import com.inmobi.media.h2_2;
import com.inmobi.media.ib;
import com.inmobi.media.o8;
import com.inmobi.media.pd;
import com.inmobi.media.qe;
import com.inmobi.media.rc;
import com.inmobi.media.tc;
import com.inmobi.media.w6_2;
import com.inmobi.media.w8;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleMonitoringState;
import com.my.target.common.MyTargetConfig;
import com.my.target.ea;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.o1_2;
import com.my.target.o7_2;
import com.my.target.q6_2;
import com.my.target.q_2;
import com.my.target.s5_2;
import com.my.target.z6_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ThreeArgumentDispatchRunnable implements Runnable {
    public final int opcode;
    /**
     * Receiver or leading argument for the chosen case; its expected type depends on the opcode,
     * for example a surface processor for 0 or a work processor for 10.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public ThreeArgumentDispatchRunnable(int opcode, Object target, Object firstArg, Object secondArg) {
        this.opcode = opcode;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only opcode 10 reads this; it stays true whenever the future's result cannot be
        // obtained.
        boolean reschedule = true;
        switch (this.opcode) {
            // Runs exactly one of the two Runnables, chosen by the processor's flag l at the
            // moment run executes rather than when this instance was built.
            case 0:
                DefaultSurfaceProcessor surfaceProcessor = (DefaultSurfaceProcessor) this.target;
                Runnable primary = (Runnable) this.firstArg;
                Runnable fallback = (Runnable) this.secondArg;
                if (surfaceProcessor.l) {
                    primary.run();
                    return;
                } else {
                    fallback.run();
                    return;
                }
            case 2:
                ((SurfaceProcessorNode) this.target).a((SurfaceEdge) this.firstArg, (Map.Entry) this.secondArg);
                return;
            case 3:
                AudioSource audioSource = (AudioSource) this.target;
                Executor executor = (Executor) this.firstArg;
                AudioSource.AudioSourceCallback audioSourceCallback = (AudioSource.AudioSourceCallback) this.secondArg;
                // The state ordinal decides the outcome: 0 stores the executor and callback on the
                // source, 1 or 2 throws AssertionError, and any higher ordinal returns without
                // storing anything. For example, a source at ordinal 2 rejects the registration,
                // while one at ordinal 0 accepts it.
                int ordinal = audioSource.a.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        return;
                    }
                    throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                }
                audioSource.d = executor;
                audioSource.e = audioSourceCallback;
                return;
            case 4:
                ((BufferedAudioStream) this.target).getClass();
                throw null;
            case 5:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                Format format = (Format) this.firstArg;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.secondArg;
                // The getClass calls on the dispatcher and its listener act as null checks: a null
                // throws NullPointerException before the listener receives the format and reuse
                // evaluation.
                eventDispatcher.getClass();
                int audioSdkInt = Util.a;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                audioRendererEventListener.getClass();
                audioRendererEventListener.i(format, decoderReuseEvaluation);
                return;
            case 6:
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) this.firstArg;
                Exception exception = (Exception) this.secondArg;
                // The dispatcher supplies the first two arguments from its fields a and b; only
                // the exception comes from this runnable.
                drmSessionEventListener.I(drmDispatcher.a, drmDispatcher.b, exception);
                return;
            case 7:
                MediaSourceEventListener.EventDispatcher mediaSourceDispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) this.firstArg;
                MediaLoadData mediaLoadData = (MediaLoadData) this.secondArg;
                // Same shape as opcode 6: the dispatcher's fields a and b come before the load
                // data.
                mediaSourceEventListener.P(mediaSourceDispatcher.a, mediaSourceDispatcher.b, mediaLoadData);
                return;
            case 8:
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                Format videoFormat = (Format) this.firstArg;
                DecoderReuseEvaluation videoReuseEvaluation = (DecoderReuseEvaluation) this.secondArg;
                // Mirrors opcode 5 for the video listener, with the same null checks before n is
                // called.
                videoDispatcher.getClass();
                int videoSdkInt = Util.a;
                VideoRendererEventListener videoRendererEventListener = videoDispatcher.b;
                videoRendererEventListener.getClass();
                videoRendererEventListener.n(videoFormat, videoReuseEvaluation);
                return;
            case 9:
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.target;
                String sql = (String) this.firstArg;
                List inputArguments = (List) this.secondArg;
                // The sql string and argument list are only null-checked here; the call below
                // receives neither.
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                queryInterceptorDatabase.d.a();
                return;
            case 10:
                Processor processor = (Processor) this.target;
                Future future = (FutureResult) this.firstArg;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.secondArg;
                String tag = Processor.l;
                processor.getClass();
                // The get call blocks until the future completes. A Boolean result replaces the
                // default, while interruption or execution failure leaves reschedule true.
                try {
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                // Removal, logging and listener notification all happen while holding the
                // processor's lock k, so they do not interleave with other code that holds the
                // same lock.
                synchronized (processor.k) {
                    WorkGenerationalId id = WorkSpecKt.a(workerWrapper.f);
                    String workSpecId = id.a;
                    // Removes the entry only if d still returns this very wrapper; a different
                    // wrapper found under the same id is left in place.
                    if (processor.d(workSpecId) == workerWrapper) {
                        processor.c(workSpecId);
                    }
                    Logger.e().a(Processor.l, processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Every registered listener receives the same generational id and reschedule
                    // value, in list order.
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.j) {
                        listener.c(id, reschedule);
                    }
                }
                return;
            // Opcodes 11 to 28 and the default pass the three values, cast to the listed types, to
            // a single method and discard any result. Apart from the class-initialising read in
            // opcode 12, this class adds no logic of its own to them.
            case 11:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.target,
                        (com.applovin.impl.sdk.network.d) this.firstArg, (AppLovinPostbackListener) this.secondArg);
                return;
            case 12:
                BiConsumer biConsumer = (BiConsumer) this.target;
                String key = (String) this.firstArg;
                keyvalue.KeyedValue keyedValue = (keyvalue.KeyedValue) this.secondArg;
                // Reading the field makes sure the class is initialised.
                Pattern pattern = keyvalue.KeyedValueFormat.PATTERN;
                biConsumer.accept(key, keyedValue);
                return;
            case 13:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.target,
                        (adrequest.AdRequestEvent) this.firstArg, (adrequest.AdRequestListener) this.secondArg);
                return;
            case 14:
                // The target and the first argument have different classes, and the call goes to a
                // static method of the first argument's class.
                com.inmobi.ads.controllers.e_2.v((com.inmobi.ads.controllers.a_2) this.target,
                        (com.inmobi.ads.controllers.e_2) this.firstArg, (InMobiAdRequestStatus) this.secondArg);
                return;
            case 15:
                d6.a((d6) this.target, (ib) this.firstArg, (Context) this.secondArg);
                return;
            case 16:
                fb.a((fb) this.target, (w6_2) this.firstArg, (JSONObject) this.secondArg);
                return;
            case 17:
                // The static method belongs to a nested class, and the target is passed as its
                // first argument rather than acting as the receiver.
                h2_2.b_2.a((f2_2) this.target, (h2_2.b_2) this.firstArg, (Handler) this.secondArg);
                return;
            case 18:
                o8.a((o8) this.target, (w8) this.firstArg, (ViewGroup) this.secondArg);
                return;
            case 19:
                pd.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.firstArg, (Error) this.secondArg);
                return;
            case 20:
                // Here the config object comes first and the instance of the receiving class comes
                // second.
                qe.a((AdConfig.WebAssetCacheConfig) this.target, (qe) this.firstArg, (Context) this.secondArg);
                return;
            case 21:
                // The string target is the first argument to a static method, so no instance
                // receives the call.
                rc.b((String) this.target, (Map) this.firstArg, (tc) this.secondArg);
                return;
            case 22:
                LifecycleMonitorAndroid.a((Map.Entry) this.target, (LifecycleMonitoringState) this.firstArg, (String) this.secondArg);
                return;
            case 23:
                ((ea) this.target).a((String) this.firstArg, (Context) this.secondArg);
                return;
            case 24:
                ((com.my.target.l_2) this.target).a((q_2) this.firstArg, (com.my.target.m_2) this.secondArg);
                return;
            case 25:
                ((com.my.target.l_2) this.target).b((s5_2) this.firstArg, (Context) this.secondArg);
                return;
            case 26:
                ((o1_2) this.target).c((MyTargetConfig) this.firstArg, (Context) this.secondArg);
                return;
            case 27:
                ((o7_2) this.target).a((z6_2) this.firstArg, (Context) this.secondArg);
                return;
            case 28:
                q6_2.a((String) this.target, (NativePromoBanner) this.firstArg, (Context) this.secondArg);
                return;
            default:
                // Opcode 1, negative values and anything above 28 land here and cast the first
                // argument to NativeBanner; opcode 28 makes the same static call with a
                // NativePromoBanner instead.
                q6_2.a((String) this.target, (NativeBanner) this.firstArg, (Context) this.secondArg);
                return;
        }
    }
}
