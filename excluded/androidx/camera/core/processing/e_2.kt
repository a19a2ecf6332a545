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

// Runs one of several deferred calls, chosen by [b], with up to four arguments.
class e_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val b: Int
) : Runnable {

    /**
     * Each case casts c, d, f and g to the types it expects, so the creator must pack them in that
     * order; a mismatch throws ClassCastException. Any b above 28 falls to the last case.
     */
    override fun run() {
        when (b) {
            0 -> {
                val processor = c as DefaultSurfaceProcessor
                val dynamicRange = d as DynamicRange
                val shaderProvider = f as ShaderProvider
                val completer = g as CallbackToFutureAdapter.Completer<Any?>
                // Only a RuntimeException is routed to the completer; other throwables propagate
                // out of run.
                try {
                    processor.b.l(dynamicRange, shaderProvider)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            1 -> {
                val dispatcher = c as MediaSourceEventListener.EventDispatcher
                val listener = d as MediaSourceEventListener
                val mediaPeriodId = f as MediaSource.MediaPeriodId
                val mediaLoadData = g as MediaLoadData
                listener.s(dispatcher.a, mediaPeriodId, mediaLoadData)
            }
            2 -> {
                val schedulerList = c as MutableList<Scheduler>
                val id = d as WorkGenerationalId
                val configuration = f as Configuration
                val db = g as WorkDatabase


                // The id is cancelled on every scheduler first, and scheduling then runs over the
                // same list.
                for (scheduler in schedulerList) scheduler.cancel(id.workSpecId)

                Schedulers.schedule(configuration, db, schedulerList)
            }
            3 -> {
                val presenter = c as b5_2
                val adViewController = d as com.applovin.impl.adview.a_2
                val activity = f as Activity
                val trigger = g as String
                b5_2.d(presenter, adViewController, activity, trigger)
            }
            4 -> {
                val listener = c as AppLovinAdViewEventListener
                val ad = d as AppLovinAd
                val adView = f as AppLovinAdView
                val error = g as AppLovinAdViewDisplayErrorCode
                bc.s(listener, ad, adView, error)
            }
            5 -> {
                val adController = c as ob
                val container = d as ViewGroup
                val context = f as Context
                val observer = g as AppLovinFullscreenAdViewObserver
                ob.h(adController, context, observer, container)
            }
            6 -> {
                val manager = c as com.applovin.impl.sdk.o_2
                val thread = d as com.applovin.impl.sdk.o_2.b_2
                // This argument is passed on uncast.
                val dataList = f
                val threads = g as MutableMap<*, *>
                com.applovin.impl.sdk.o_2.a(manager, thread, dataList, threads)
            }
            7 -> {
                val utils = c as com.applovin.impl.sdk.k_2
                val uri = d as String
                val imageView = f as ImageView
                val lifecycle = g as Uri
                ImageViewUtils.g(utils, uri, imageView, lifecycle)
            }
            8 -> {
                val v = c as v_2
                val layout = d as v_2.b_2
                val time = f as String
                val level = g as String
                v_2.a(v, layout, time, level)
            }
            9 -> {
                val viewData = c as JSONObject
                val buttonText = d as String
                val batchManager = f as ViewClickTracker
                val pathID = g as String
                // Returns without work while CrashGuard has disabled ViewClickTracker.
                if (CrashGuard.isDisabled(ViewClickTracker::class.java)) return
                try {
                    // The inner catch swallows any Exception, so only non-Exception throwables
                    // reach CrashGuard.
                    try {
                        val language =
                            a0_2.l(com.facebook.o_2.a()) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                        val lang = language.lowercase(Locale.getDefault())
                        val features = FeatureExtractor.extractFeatures(lang, viewData)
                        val denseInput = FeatureExtractor.buildText(buttonText, batchManager.screenName, lang)
                        // Null features skip prediction; with a single input only the first
                        // prediction is read.
                        if (features != null) {

                            val predictions =
                                ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(denseInput)
                                )
                            if (predictions != null) {
                                val suggestionText = predictions[0]
                                // The prediction is recorded for the path before the "other"
                                // check, so "other" is recorded too, but only other labels are
                                // passed on.
                                PredictionHistory.record(
                                    pathID,
                                    suggestionText
                                )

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
                    CrashGuard.handle(ViewClickTracker::class.java, t)
                }
            }

            10 -> {
                val scheduler = c as EventScheduler
                val fileListAdapter = d as FileListAdapter
                val eventId = f as androidx.media3.exoplayer.analytics.h_2
                val context = g as EventPayload
                val LOGGER = EventScheduler.LOGGER

                try {
                    // The backend is looked up by name; when it is not registered a warning is
                    // logged, nothing is scheduled and the callback gets the error.
                    val transport = scheduler.backendRegistry.get((fileListAdapter as FileListAdapterImpl).backendName)
                    if (transport == null) {
                        val message = String.format(
                            "Transport backend '%s' is not registered",
                            (fileListAdapter as FileListAdapterImpl).backendName
                        )
                        LOGGER.warning(message)
                        eventId.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The payload is prepared by the backend first, then handed to the store's
                        // guarded action.
                        val onUnitSelectedListener = (transport as UploadBackend).prepare(context)
                        (scheduler.guard as EventStore).runGuarded(
                            c_2(
                                2,
                                scheduler,
                                fileListAdapter,
                                onUnitSelectedListener
                            )
                        )
                        eventId.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Failures are logged by message and handed to the callback, not rethrown, so
                    // the runnable always completes.
                    LOGGER.warning("Error scheduling event " + e.message)
                    eventId.onSchedule(e)
                }
            }
            11 -> {
                val reporter = c as b7_2
                val context = d as Context
                val recordId = f as String
                val recordType = g as u6_2
                b7_2.a(reporter, context, recordId, recordType)
            }
            12 -> {
                val logger = c as com.inmobi.media.e_2
                val adConfig = d as AdConfig
                val metric = f as de
                val diagnostic = g as e5_2
                ce.b(logger, adConfig, metric, diagnostic)
            }
            13 -> {
                val sdk = c as Context
                val localeLang = d as SdkInitializationListener
                val locale = f as String
                val config = g as JSONObject
                InMobiSdk.a(sdk, localeLang, locale, config)
            }
            14 -> {
                val styleManager = c as com.mapbox.maps.MapboxStyleManager
                val geoJsonSource = d as String
                val featureCollection = f as com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
                val data = g as Date
                com.mapbox.maps.extension.style.sources.generated.GeoJsonSource.a(styleManager, geoJsonSource, featureCollection, data)
            }
            15 -> {
                val style = c as com.mapbox.maps.MapboxStyleManager
                val json = d as com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
                val lang = f as String
                val data = g as  GeoJSONSourceData
                com.mapbox.maps.extension.style.sources.generated.GeoJsonSource.b(style, json, lang, data)
            }

            16 -> {
                val listener = c as ViewportStatusObserver

                // The two statuses and the reason are cast inline in the order old status, new
                // status, reason.
                ViewportPluginImpl.b(listener, d as ViewportStatus, f as ViewportStatus, g as ViewportStatusChangeReason)
            }


            17 -> {
                val slots = c as ea
                val category = d as ca
                val params = f as MutableMap<*, *>
                val context = g as Context
                slots.a(category, params, context)
            }
            18 -> {
                val loader = c as ea
                val items = d as List<*>
                // The parameter map may be null and is passed on as is.
                val params = f as Map<String?, String?>?
                val context = g as Context
                loader.a(items, params, context)
            }
            19 -> {
                val binder = c as n2_2
                val image = d as String
                val callback1 = f as f5_2.a_2
                val context = g as Context
                binder.a(image, callback1, context)
            }
            20 -> {
                val binder = c as ra
                val ads = d as String
                val callback1 = f as f5_2.a_2
                val context = g as Context
                ra.b(binder, ads, callback1, context)
            }
            21 -> {
                val context = c as Context
                val step = d as a1_2
                val applyOp = f as com.my.tracker.obfuscated.p_2
                val cb = g as w0_2
                c0.b(context, step, applyOp, cb)
            }
            22 -> {
                val loader = c as List<*>
                val line = d as String
                val onFetchComplete = f as com.my.tracker.obfuscated.t_2.b_2
                val context = g as Context
                com.my.tracker.obfuscated.t_2.f(loader, line, onFetchComplete, context)
            }
            23 -> {
                val apiClient = c as PersonalizeApiClient
                val onCompleteListener = d as PersonalizeApiClient.OnCompleteListener
                val request = f as PersonalizeRequest
                val uri = g as String
                PersonalizeApiClient.b(apiClient, onCompleteListener, request, uri)
            }
            24 -> {
                val apiClient = c as PersonalizeApiClient

                val onCompleteListener = d as PersonalizeApiClient.OnCompleteListener
                val personalizeRequest = f as PersonalizeRequest
                val personalizeResponse = g as PersonalizeResponse

                PersonalizeApiClient.c(
                    apiClient,
                    onCompleteListener,
                    personalizeRequest,
                    personalizeResponse
                )
            }
            25 -> {
                val onCompleteListener = c as OfferRequest.OnCompleteListener

                val offerRequest = d as OfferRequest

                val addToCart = f as List<*>

                val postViewAddToCart = g as String

                OfferRequest.b(
                    onCompleteListener,
                    offerRequest,
                    addToCart,
                    postViewAddToCart
                )
            }
            26 -> {
                val handler = c as LinkHandler
                val url = d
                val onSuccess = f as Runnable
                val onFailure = g as Runnable
                // The url is cast to String only at the call.
                LinkHandler.b(handler, url as String, onSuccess, onFailure)
            }
            27 -> {
                val repository = c as com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
                val onSuccess = d as com.smaato.sdk.core.util.fi.Consumer<*>
                val request = f as com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
                val onFailure = g as com.smaato.sdk.core.util.fi.Consumer<*>
                com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository.e(repository, onSuccess, request, onFailure)
            }
            28 -> {
                val file = c as File
                val listener = d as com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
                val downloadRequest = f as com.vungle.ads.internal.downloader.DownloadRequest
                val assetDownloader = g as com.vungle.ads.internal.load.BaseAdLoader
                com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`.a(
                    file,
                    listener,
                    downloadRequest,
                    assetDownloader
                )
            }
            else -> {
                val cb = c as com.vungle.ads.internal.load.MraidJsLoader.DownloadResultListener
                // The last three arguments are nullable casts, so null values pass through to the
                // loader.
                val provider = d as com.vungle.ads.internal.util.PathProvider?
                val adLoader = f as com.vungle.ads.internal.downloader.Downloader?
                val executor = g as com.vungle.ads.internal.executor.VungleThreadPoolExecutor?
                com.vungle.ads.internal.load.MraidJsLoader.a(cb, provider, adLoader, executor)
            }
        }
    }
}
