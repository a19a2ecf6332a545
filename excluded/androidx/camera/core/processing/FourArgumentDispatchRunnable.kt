/*
 * Packs a target and three arguments into a Runnable that, when run, casts them by position and
 * makes the one call selected by the integer kind. The creator picks kind 0 through 28, or any
 * other value for the fallback case, and must supply objects of the types that case casts to;
 * nothing is checked before the casts. Most cases forward the four values, sometimes reordered, to
 * a single call. Cases 0, 2, 9 and 10 carry their own logic: completing a future, cancelling and
 * rescheduling work, running a click prediction, and scheduling an event through a registered
 * backend.
 */
package androidx.camera.core.processing

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.camera.core.DynamicRange
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b5_2
import com.applovin.impl.bc
import com.applovin.impl.ob
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v_2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.a0_2
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.b7_2
import com.inmobi.media.ce
import com.inmobi.media.de
import com.inmobi.media.e5_2
import com.inmobi.media.u6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.plugin.viewport.ViewportPluginImpl
import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.ViewportStatusObserver
import com.mapbox.maps.plugin.viewport.data.ViewportStatusChangeReason
import com.my.target.ca
import com.my.target.ea
import com.my.target.f5_2
import com.my.target.n2_2
import com.my.target.ra
import com.my.tracker.obfuscated.a1_2
import com.my.tracker.obfuscated.c0
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import com.smaato.sdk.core.linkhandler.LinkHandler

import model.ModelRunner
import model.ModelTask
import safety.CrashGuard
import scheduling.EventScheduler
import store.EventStore
import suggest.FeatureExtractor
import suggest.PredictionHistory
import suggest.ViewClickTracker
import transport.EventPayload
import transport.FileListAdapter
import transport.FileListAdapterImpl
import upload.UploadBackend

import java.io.File
import java.util.Date
import java.util.Locale

import org.json.JSONObject

// Runs one of several deferred calls, chosen by [kind], with up to four arguments.
class FourArgumentDispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Each case casts target, firstArg, secondArg and thirdArg to the types it expects, so the
     * creator must pack them in that order; a mismatch throws ClassCastException. Any kind above 28
     * falls to the last case.
     */
    override fun run() {
        // The branch is chosen on each run from the fixed kind, so running the same runnable again
        // repeats the same call with the same four references.
        when (kind) {
            0 -> {
                // Kind 0 resolves the completer with null when the call returns, or with any
                // RuntimeException it throws; other throwables leave this block without resolving
                // the completer.
                val processor = target as DefaultSurfaceProcessor
                val dynamicRange = firstArg as DynamicRange
                val shaderProvider = secondArg as ShaderProvider
                val completer = thirdArg as CallbackToFutureAdapter.Completer<Any?>
                try {
                    // The call receives the dynamic range and shader provider from firstArg and
                    // secondArg, and completer.set is reached only if it returns normally.
                    processor.b.l(dynamicRange, shaderProvider)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            1 -> {
                // Kind 1 calls the listener with the dispatcher's field a, followed by the period
                // id and load data; the dispatcher object itself is not passed on.
                val dispatcher = target as MediaSourceEventListener.EventDispatcher
                val listener = firstArg as MediaSourceEventListener
                val mediaPeriodId = secondArg as MediaSource.MediaPeriodId
                val mediaLoadData = thirdArg as MediaLoadData
                listener.s(dispatcher.a, mediaPeriodId, mediaLoadData)
            }
            2 -> {
                // Kind 2 first has every scheduler in the list cancel by id, then calls
                // Schedulers.schedule once over the same list with the configuration and database.
                val schedulerList = target as MutableList<Scheduler>
                val id = firstArg as WorkGenerationalId
                val configuration = secondArg as Configuration
                val db = thirdArg as WorkDatabase


                // Only the workSpecId part of the generational id is handed to cancel.
                for (scheduler in schedulerList) scheduler.cancel(id.workSpecId)

                // An empty list cancels nothing, and schedule is still called with it.
                Schedulers.schedule(configuration, db, schedulerList)
            }
            3 -> {
                // Kinds 3, 4, 7 and 8 pass their four values to one static call in the same order
                // as the fields.
                val presenter = target as b5_2
                val adViewController = firstArg as com.applovin.impl.adview.a_2
                val activity = secondArg as Activity
                val trigger = thirdArg as String
                b5_2.d(presenter, adViewController, activity, trigger)
            }
            4 -> {
                val listener = target as AppLovinAdViewEventListener
                val ad = firstArg as AppLovinAd
                val adView = secondArg as AppLovinAdView
                val error = thirdArg as AppLovinAdViewDisplayErrorCode
                bc.s(listener, ad, adView, error)
            }
            5 -> {
                val adController = target as ob
                val container = firstArg as ViewGroup
                val context = secondArg as Context
                val observer = thirdArg as AppLovinFullscreenAdViewObserver
                // Kind 5 swaps secondArg and firstArg: the call takes the context second and the
                // container last.
                ob.h(adController, context, observer, container)
            }
            6 -> {
                val manager = target as com.applovin.impl.sdk.o_2
                val thread = firstArg as com.applovin.impl.sdk.o_2.b_2
                // Kind 6 leaves secondArg uncast and passes it as Any?, so any value, null
                // included, reaches the call; thirdArg must be a Map.
                val dataList = secondArg
                val threads = thirdArg as MutableMap<*, *>
                com.applovin.impl.sdk.o_2.a(manager, thread, dataList, threads)
            }
            7 -> {
                val utils = target as com.applovin.impl.sdk.k_2
                val url = firstArg as String
                val imageView = secondArg as ImageView
                val uri = thirdArg as Uri
                ImageViewUtils.g(utils, url, imageView, uri)
            }
            8 -> {
                val v = target as v_2
                val layout = firstArg as v_2.b_2
                val time = secondArg as String
                val level = thirdArg as String
                v_2.a(v, layout, time, level)
            }
            9 -> {
                // Kind 9 takes a JSON view description as target, the button text, the tracker
                // whose screenName is used, and pathID as the key for the recorded prediction.
                val viewData = target as JSONObject
                val buttonText = firstArg as String
                val tracker = secondArg as ViewClickTracker
                val pathID = thirdArg as String
                // When CrashGuard reports ViewClickTracker as disabled, the case returns at once,
                // so no prediction runs and nothing is recorded.
                if (CrashGuard.isDisabled(ViewClickTracker::class.java)) return
                try {
                    try {
                        // A null from a0_2.l is turned into a NullPointerException, which the
                        // inner catch swallows like any other Exception.
                        val language =
                            a0_2.l(com.facebook.o_2.a()) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                        // Lowercasing uses the default locale, so the same language string can
                        // lower differently under locales with special casing rules, such as
                        // Turkish.
                        val lang = language.lowercase(Locale.getDefault())
                        val features = FeatureExtractor.extractFeatures(lang, viewData)
                        val denseInput = FeatureExtractor.buildText(buttonText, tracker.screenName, lang)
                        // The dense text input is built either way, but without features no
                        // prediction is made and nothing is recorded.
                        if (features != null) {

                            // One feature array and one text input make a batch of one, which is
                            // why only predictions[0] is read.
                            val predictions =
                                ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(denseInput)
                                )
                            if (predictions != null) {
                                val suggestionText = predictions[0]
                                // Every non-null prediction is recorded under pathID, including
                                // the label other.
                                PredictionHistory.record(
                                    pathID,
                                    suggestionText
                                )

                                // The label other is recorded but not forwarded; any other label
                                // is passed to e_2.w with the button text and the features.
                                if (suggestionText != "other") {
                                    com.facebook.appevents.e_2.w(
                                        suggestionText,
                                        buttonText,
                                        features
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                } catch (t: Throwable) {
                    // The inner catch already takes every Exception, so only Errors and other
                    // non-Exception throwables reach CrashGuard.handle.
                    CrashGuard.handle(ViewClickTracker::class.java, t)
                }
            }

            10 -> {
                // Kind 10 casts transportContext to FileListAdapterImpl to read backendName; any
                // other FileListAdapter throws ClassCastException, which the catch below reports
                // to the callback.
                val scheduler = target as EventScheduler
                val transportContext = firstArg as FileListAdapter
                val callback = secondArg as androidx.media3.exoplayer.analytics.h_2
                val event = thirdArg as EventPayload
                val LOGGER = EventScheduler.LOGGER

                try {
                    // The backend is looked up by name; when it is not registered a warning is
                    // logged, nothing is scheduled and the callback gets the error.
                    val transport = scheduler.backendRegistry.get((transportContext as FileListAdapterImpl).backendName)
                    if (transport == null) {
                        val message = String.format(
                            "Transport backend '%s' is not registered",
                            (transportContext as FileListAdapterImpl).backendName
                        )
                        LOGGER.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The prepared event returned by the backend, not the original payload,
                        // goes into the guarded store call together with the scheduler and the
                        // context.
                        val decoratedEvent = (transport as UploadBackend).prepare(event)
                        (scheduler.guard as EventStore).runGuarded(
                            c_2(
                                2,
                                scheduler,
                                transportContext,
                                decoratedEvent
                            )
                        )
                        // The callback receives null only after runGuarded returns; an exception
                        // from it skips this line and is delivered by the catch instead.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Failures are logged by message and handed to the callback, not rethrown, so
                    // the runnable always completes.
                    LOGGER.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            11 -> {
                // Kinds 11 to 13 forward their four values in field order to one static call each.
                val reporter = target as b7_2
                val context = firstArg as Context
                val recordId = secondArg as String
                val recordType = thirdArg as u6_2
                b7_2.a(reporter, context, recordId, recordType)
            }
            12 -> {
                val logger = target as com.inmobi.media.e_2
                val adConfig = firstArg as AdConfig
                val metric = secondArg as de
                val diagnostic = thirdArg as e5_2
                ce.b(logger, adConfig, metric, diagnostic)
            }
            13 -> {
                // In kind 13 the target is the Context, and the listener, locale string and JSON
                // config follow it into InMobiSdk.a.
                val context = target as Context
                val listener = firstArg as SdkInitializationListener
                val locale = secondArg as String
                val config = thirdArg as JSONObject
                InMobiSdk.a(context, listener, locale, config)
            }
            14 -> {
                // Kinds 14 and 15 differ in argument order and payload type: 14 passes the id
                // before the source with a Date, and 15 passes the source before the id with
                // GeoJSONSourceData.
                val styleManager = target as com.mapbox.maps.MapboxStyleManager
                val id = firstArg as String
                val source = secondArg as com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
                val data = thirdArg as Date
                com.mapbox.maps.extension.style.sources.generated.GeoJsonSource.a(styleManager, id, source, data)
            }
            15 -> {
                val style = target as com.mapbox.maps.MapboxStyleManager
                val source = firstArg as com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
                val id = secondArg as String
                val data = thirdArg as  GeoJSONSourceData
                com.mapbox.maps.extension.style.sources.generated.GeoJsonSource.b(style, source, id, data)
            }

            16 -> {
                val listener = target as ViewportStatusObserver

                // Both firstArg and secondArg are cast to ViewportStatus, so a swapped pair passes
                // the casts unnoticed; only the creator's order tells them apart.
                ViewportPluginImpl.b(listener, firstArg as ViewportStatus, secondArg as ViewportStatus, thirdArg as ViewportStatusChangeReason)
            }


            17 -> {
                // Kinds 17 and 18 both cast target to ea and call its method a; the first
                // argument, a ca in 17 and a List in 18, selects the overload.
                val slots = target as ea
                val category = firstArg as ca
                val params = secondArg as MutableMap<*, *>
                val context = thirdArg as Context
                slots.a(category, params, context)
            }
            18 -> {
                val loader = target as ea
                val items = firstArg as List<*>
                // A null map gets through this cast because the target type is nullable.
                val params = secondArg as Map<String?, String?>?
                val context = thirdArg as Context
                loader.a(items, params, context)
            }
            19 -> {
                // Kinds 19 and 20 take the same string, callback and context; 19 calls a method on
                // the n2_2 instance, while 20 calls a static method of ra with the target first.
                val binder = target as n2_2
                val image = firstArg as String
                val callback = secondArg as f5_2.a_2
                val context = thirdArg as Context
                binder.a(image, callback, context)
            }
            20 -> {
                val binder = target as ra
                val ads = firstArg as String
                val callback = secondArg as f5_2.a_2
                val context = thirdArg as Context
                ra.b(binder, ads, callback, context)
            }
            21 -> {
                // Kinds 21 and 22 forward to static calls in field order; 22 accepts a List of any
                // element type.
                val context = target as Context
                val step = firstArg as a1_2
                val applyOp = secondArg as com.my.tracker.obfuscated.p_2
                val cb = thirdArg as w0_2
                c0.b(context, step, applyOp, cb)
            }
            22 -> {
                val items = target as List<*>
                val line = firstArg as String
                val onFetchComplete = secondArg as com.my.tracker.obfuscated.t_2.b_2
                val context = thirdArg as Context
                com.my.tracker.obfuscated.t_2.f(items, line, onFetchComplete, context)
            }
            23 -> {
                // Kinds 23 and 24 share the client, listener and request and differ in the last
                // value: a String in 23 passed to b, a PersonalizeResponse in 24 passed to c.
                val apiClient = target as PersonalizeApiClient
                val onCompleteListener = firstArg as PersonalizeApiClient.OnCompleteListener
                val request = secondArg as PersonalizeRequest
                val uri = thirdArg as String
                PersonalizeApiClient.b(apiClient, onCompleteListener, request, uri)
            }
            24 -> {
                val apiClient = target as PersonalizeApiClient

                val onCompleteListener = firstArg as PersonalizeApiClient.OnCompleteListener
                val personalizeRequest = secondArg as PersonalizeRequest
                val personalizeResponse = thirdArg as PersonalizeResponse

                PersonalizeApiClient.c(
                    apiClient,
                    onCompleteListener,
                    personalizeRequest,
                    personalizeResponse
                )
            }
            25 -> {
                // Kind 25 passes the listener first, then the request, the list and the string, to
                // OfferRequest.b in that order.
                val onCompleteListener = target as OfferRequest.OnCompleteListener

                val offerRequest = firstArg as OfferRequest

                val addToCart = secondArg as List<*>

                val postViewAddToCart = thirdArg as String

                OfferRequest.b(
                    onCompleteListener,
                    offerRequest,
                    addToCart,
                    postViewAddToCart
                )
            }
            26 -> {
                val handler = target as LinkHandler
                // Kind 26 keeps firstArg uncast until the call, where it must be a String; a null
                // fails that cast because the target type is non-null.
                val url = firstArg
                val onSuccess = secondArg as Runnable
                val onFailure = thirdArg as Runnable
                LinkHandler.b(handler, url as String, onSuccess, onFailure)
            }
            27 -> {
                val repository = target as com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
                // The success and failure consumers sit on either side of the request, matching
                // the order SmaatoSdkRepository.e takes them.
                val onSuccess = firstArg as com.smaato.sdk.core.util.fi.Consumer<*>
                val request = secondArg as com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
                val onFailure = thirdArg as com.smaato.sdk.core.util.fi.Consumer<*>
                com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository.e(repository, onSuccess, request, onFailure)
            }
            28 -> {
                // Kind 28 passes the file first, then the listener, the request and the loader, to
                // a static method on the listener's class.
                val file = target as File
                val listener = firstArg as com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
                val downloadRequest = secondArg as com.vungle.ads.internal.downloader.DownloadRequest
                val adLoader = thirdArg as com.vungle.ads.internal.load.BaseAdLoader
                com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`.a(
                    file,
                    listener,
                    downloadRequest,
                    adLoader
                )
            }
            else -> {
                // Any kind outside 0 to 28, negatives included, lands here; the three arguments
                // may be null because their casts are nullable, but target may not.
                val cb = target as com.vungle.ads.internal.load.MraidJsLoader.DownloadResultListener
                val provider = firstArg as com.vungle.ads.internal.util.PathProvider?
                val downloader = secondArg as com.vungle.ads.internal.downloader.Downloader?
                val executor = thirdArg as com.vungle.ads.internal.executor.VungleThreadPoolExecutor?
                com.vungle.ads.internal.load.MraidJsLoader.a(cb, provider, downloader, executor)
            }
        }
    }
}
