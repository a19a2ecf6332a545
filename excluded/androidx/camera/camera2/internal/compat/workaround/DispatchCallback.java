/*
 * Adapts one object to many callback interfaces. target holds the object a callback acts on, and
 * kind chooses the branch inside any method that several uses share, so each kind must be paired
 * with a target of the type that branch casts to. The callbacks cover media and camera future
 * plumbing, event-store upkeep and HTTP upload of log batches, app screens such as photo import,
 * the settings menu and location failures, and forwarding of map events. The longest path,
 * onFileReady, parses a weights file into tensors, renames them, builds a Model and hands it to a
 * list of tasks. Methods keep no state between calls beyond the two final fields.
 */
package androidx.camera.camera2.internal.compat.workaround;

import app.location.DialogClickHandler;
import app.location.NoActionDialogListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;
import androidx.core.util.Supplier;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import alerts.AlertBuilder;

import backend.BackendRequest;
import backend.BackendResponse;
import backend.TransportBackend;

import concurrent.FutureResult;

import com.applovin.impl.tu;
import com.bumptech.glide.c_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.q0_2;
import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordero.location.CameraActivity;
import com.dordero.location.MapboxActivity;
import com.dordero.location.PaymentActivity;
import com.dordero.location.R;
import com.dordero.location.SettingsActivity;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.MapboxMapRecorder;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.PlaybackFinished;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener;
import com.safedk.android.utils.Logger;

import download.FileCallback;

import encoders.EncodeException;

import encoding.EncodingConfig;

import events.EventContext;

import guard.GuardedBlock;

import input.InputEndLayout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

import metrics.Metrics;
import metrics.MetricsBuilder;

import ml.Model;
import ml.ModelLoader;
import ml.ModelTask;
import ml.Tensor;

import org.json.JSONArray;
import org.json.JSONObject;

import recording.PlaybackListener;

import requests.LogResponse;

import results.TaskInput;
import results.TaskResult;
import results.TaskSource;

import safety.CrashGuard;

import scheduling.Uploader;
import scheduling.WorkInitializer;
import scheduling.WorkScheduler;

import store.MetadataEntry;
import store.SQLiteStore;
import store.StoreFunction;
import store.TaggedStoreOperation;

import tasks.TaggedTask;

import text.Charsets;

import time.Clock;

import util.StringUtil;

// One callback object for many targets; kind selects which behaviour runs.
public final class DispatchCallback implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, Consumer, FileCallback, GuardedBlock, StoreFunction, AccessibilityManagerCompat.TouchExplorationStateChangeListener, SuccessContinuation, ActivityResultCallback, OnFailureListener, Toolbar.OnMenuItemClickListener, CameraChangedCallback, MapLoadingErrorDelegate, PlaybackFinished, Supplier, Predicate, StyleDataLoadedCallback, StyleLoadedCallback {
    /**
     * Branch selector. Values used here are 0 to 2, 9, 12 to 15, 23 and 27, and any value a method
     * does not list falls to that method's default. The same number can mean different things in
     * different methods: 0 is a camera future in attachCompleter but the minimum fling velocity in
     * get.
     */
    public final int kind;
    /**
     * Object the callback works on. Its type depends on the interface method being run and on
     * kind, for example a List of tasks for onFileReady or a ViewConfiguration for get.
     */
    public final Object target;

    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts an activity through a logging wrapper. It writes a fixed trace line, then returns
     * without starting anything when intent is null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(final Context context, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Turns a downloaded weights file into a Model and hands it to every task in target. Three
     * stages each either succeed fully or yield null: parsing the file into named tensors,
     * renaming them through Model.keyMapping, and constructing the Model. A null at any stage
     * means no task receives anything.
     */
    @Override
    public void onFileReady(File file) {
        List slaves = (List) this.target;
        Intrinsics.checkNotNullParameter(slaves, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        HashMap m = Model.keyMapping;
        HashMap parserDataMap = null;
        // While CrashGuard reports ModelLoader as crashing, parsing is skipped entirely and
        // parserDataMap stays null.
        if (!CrashGuard.isCrashing(ModelLoader.class)) {
            try {
                InputStream fis = new FileInputStream(file);
                // The whole file is read into memory. available() on the stream sets the buffer
                // size, and readFully then fills all of it.
                int size = fis.available();
                DataInputStream in = new DataInputStream(fis);
                byte[] buffer = new byte[size];
                in.readFully(buffer);
                in.close();
                // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data
                if (size >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(buffer, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int keyLength = header.getInt();
                    // offset marks where the float data begins. For a 20-byte JSON header it is
                    // 24, and each tensor read below moves it forward.
                    int offset = keyLength + 4;
                    if (size >= offset) {
                        final String json = new String(buffer, 4, keyLength, Charsets.DEFAULT);
                        final JSONObject shapes = new JSONObject(json);
                        final JSONArray names = shapes.names();
                        final String[] keys = new String[names.length()];
                        int i = 0;
                        int last = keys.length - 1;
                        if (0 <= last) {
                            do {
                                keys[i] = names.getString(i);
                                i += 1;
                            } while (i <= last);
                        }
                        // Sorting the names fixes the order in which tensors take their bytes from
                        // the data section, so a file must lay its tensors out in ascending key
                        // order.
                        if (keys.length > 1) {
                            Arrays.sort(keys);
                        }
                        final HashMap tensors = new HashMap();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key != null) {
                                JSONArray shapeArray = shapes.getJSONArray(key);
                                int[] shape = new int[shapeArray.length()];
                                int dim = 0;
                                int lastDim = shape.length - 1;
                                // count is the product of all dimensions. An empty shape array
                                // leaves it at 1, so a scalar takes one float.
                                int count = 1;
                                if (0 <= lastDim) {
                                    do {
                                        shape[dim] = shapeArray.getInt(dim);
                                        count *= shape[dim];
                                        dim += 1;
                                    } while (dim <= lastDim);
                                }
                                // Each float takes four bytes. Shape [2, 3] gives count 6 and
                                // byteCount 24, so with offset 24 this tensor spans bytes 24 to 47
                                // and offset becomes 48.
                                final int byteCount = count * 4;
                                final int end = offset + byteCount;
                                // A tensor running past the end of the file discards every tensor
                                // parsed so far, not only this one.
                                if (end > size) {
                                    complete = false;
                                    break;
                                }
                                final ByteBuffer data = ByteBuffer.wrap(buffer, offset, byteCount);
                                // The floats are little-endian like the length prefix, and
                                // asFloatBuffer keeps this byte order.
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                final Tensor tensor = new Tensor(shape);
                                data.asFloatBuffer().get(tensor.data, 0, count);
                                tensors.put(key, tensor);
                                offset = end;
                            }
                        }
                        if (complete) {
                            parserDataMap = tensors;
                        }
                    }
                }
            }
            catch (Exception t) {}
            catch (Throwable thrown) {
                // An Exception, such as bad JSON, a short read or a bad shape, ends parsing with
                // parserDataMap null. Any other Throwable also ends it, and is reported to
                // CrashGuard against ModelLoader.
                CrashGuard.handleThrowable(ModelLoader.class, thrown);
            }
        }
        HashMap mappedData = null;
        if (parserDataMap != null) {
            HashMap mapped = new HashMap();
            HashMap m2 = Model.keyMapping;
            Map mapping;
            // Model.keyMapping is read again under Model's own crash guard. If Model is flagged or
            // the read throws, mapping is null and the loop below rejects the whole map on its
            // first entry.
            if (!CrashGuard.isCrashing(Model.class)) {
                try {
                    mapping = Model.keyMapping;
                } catch (Throwable t) {
                    CrashGuard.handleThrowable(Model.class, t);
                    mapping = null;
                }
            } else {
                mapping = null;
            }
            boolean complete = true;
            for (Map.Entry entry : (Set<Map.Entry>) parserDataMap.entrySet()) {
                String key = (String) entry.getKey();
                // Keys with a mapping entry are renamed; a mapping entry whose value is null, or no
                // mapping at all, aborts the whole mapping, and keys absent from it keep their name.
                if (mapping == null) {
                    complete = false;
                    break;
                }
                if (mapping.containsKey(entry.getKey())) {
                    key = (String) mapping.get(entry.getKey());
                    if (key == null) {
                        complete = false;
                        break;
                    }
                }
                // If two source keys are renamed to the same name, only the one the HashMap
                // iterates last is kept.
                mapped.put(key, entry.getValue());
            }
            if (complete) {
                mappedData = mapped;
            }
        }
        Model model = null;
        if (mappedData != null) {
            try {
                // A failure in the Model constructor is swallowed, leaving model null so no task
                // is touched.
                model = new Model(mappedData);
            }
            catch (Exception ex) {}
        }
        if (model != null) {
            for (final ModelTask task : (List<ModelTask>) slaves) {
                // The rule name is built from task.name, an underscore, task.version and "_rule".
                // It is passed on together with the task's ruleSource and a TaggedTask tagged 17
                // that wraps the task and the model.
                final String string = StringUtil.appendAll(new StringBuilder().append(task.name).append('_'), task.version, "_rule");
                com.facebook.appevents.e_2.j(task.ruleSource, string, new TaggedTask(17, task, model));
            }
        }
    }

    /**
     * Forwards decoded subtitle cues. Kind 9 hands them to SubtitleExtractor with the extractor as
     * target, and any other kind calls q on a q0_2 target.
     */
    @Override
    public void accept(Object object) {
        switch (this.kind) {
            case 9: {
                SubtitleExtractor.c((SubtitleExtractor) this.target, (CuesWithTiming) object);
                break;
            }
            default: {
                ((q0_2)this.target).q((CuesWithTiming) object);
                break;
            }
        }
    }

    /**
     * Serves two StoreFunction uses. Kind 12 sends one log batch over HTTP and returns a
     * BackendResponse. Any other kind folds metadata rows from a cursor into the target map and
     * returns null. Checked exceptions thrown inside leave unchanged through rethrow.
     */
    @Override
    public Object apply(Object object) {
        try {
            switch (this.kind) {
                case 12: {
                    final TransportBackend transport = (TransportBackend) this.target;
                    final BackendRequest request = (BackendRequest) object;
                    transport.getClass();
                    final URL url = request.url;
                    final String tag = com.bumptech.glide.d.h("CctTransportBackend");
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    final HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the transport. Redirects are not followed automatically, so the
                    // Location header can be returned below.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(transport.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries one.
                    final String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is JSON written through a gzip stream. Leaving the try closes the
                    // gzip stream, which writes its trailer before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        final c_2 encoder = transport.encoder;
                        encoder.g(new BufferedWriter(new OutputStreamWriter(stream)), request.requestBatch);
                    } catch (ConnectException | UnknownHostException e) {
                        com.bumptech.glide.d.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodeException | IOException e) {
                        com.bumptech.glide.d.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new BackendResponse(400, null, 0L);
                    }
                    final int responseCode = connection.getResponseCode();
                    final String statusTag = com.bumptech.glide.d.h("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    com.bumptech.glide.d.c("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    com.bumptech.glide.d.c("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Redirects 301, 302 and 307 return the new URL from Location to the caller.
                    // Any other non-200 code returns with no URL and a wait of 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        final String location = connection.getHeaderField("Location");
                        return new BackendResponse(responseCode, new URL(location), 0L);
                    }
                    if (responseCode != 200) {
                        return new BackendResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        final long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                        return new BackendResponse(responseCode, null, waitMillis);
                    }
                }
                default: {
                    final Map map = (Map) this.target;
                    final Cursor cursor = (Cursor) object;
                    final EncodingConfig encoding = SQLiteStore.DEFAULT_ENCODING;
                    // Each row is (id, key, value), and rows with the same id collect into one set
                    // in the target map. For example, rows (5, a, 1) and (5, b, 2) give 5 -> {(a,
                    // 1), (b, 2)}. The map is filled in place.
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Scales a time in microseconds by field e per second: timeUs 2,500,000 with e 44,100 gives
     * 110,250. That value and the bounds 0 and j - 1 go to Util.k. Multiplying before dividing
     * keeps precision, but the product must fit in a long.
     */
    @Override
    public long b(final long timeUs) {
        final FlacStreamMetadata flacStreamMetadata = (FlacStreamMetadata) this.target;
        return Util.k(timeUs * flacStreamMetadata.e / 1000000L, 0L, flacStreamMetadata.j - 1L);
    }

    /**
     * Delegates committed input content to InputConnectionCompat.a with the target view and
     * returns its boolean unchanged.
     */
    @Override
    public boolean onCommitContent(final InputContentInfoCompat contentInfo, final int flags, final Bundle opts) {
        return InputConnectionCompat.a((View) this.target, contentInfo, flags, opts);
    }

    /**
     * Sets up a CallbackToFutureAdapter future per kind, and the returned string labels that
     * future for debugging. Kind 0 stores the completer on the WaitForRepeatingRequestStart
     * target. Kind 1 hands it, with the observable, to a task run on CameraXExecutors.d(). Kind 2
     * links it to the target future through Futures.j on CameraXExecutors.a().
     */
    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            default: {
                ((AudioSource) this.target).getClass();
                throw null;
            }
            case 0: {
                final WaitForRepeatingRequestStart waitForRepeatingRequestStart = (WaitForRepeatingRequestStart) this.target;
                waitForRepeatingRequestStart.d = completer;
                return "WaitForRepeatingRequestStart[" + waitForRepeatingRequestStart + "]";
            }
            case 1: {
                final LiveDataObservable liveDataObservable = (LiveDataObservable) this.target;
                liveDataObservable.getClass();
                CameraXExecutors.d().execute(new androidx.camera.core.impl.g(4, liveDataObservable, completer));
                // The label includes the uptime at attach, which tells apart fetches of the same
                // observable.
                return liveDataObservable + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            case 2: {
                final FutureResult futureResult = (FutureResult)this.target;
                Futures.j(false, futureResult, completer, CameraXExecutors.a());
                return "nonCancellationPropagating[" + futureResult + "]";
            }
        }
    }

    /**
     * Runs one store maintenance job per kind. Kind 15 uses an explicit database transaction,
     * while the other kinds go through runInTransaction.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 15: {
                final SQLiteStore sqliteStore = (SQLiteStore) this.target;
                sqliteStore.getClass();
                final int count = Metrics.defaultCount;
                final MetricsBuilder builder = new MetricsBuilder();
                final HashMap hashMap = new HashMap<>();
                final SQLiteDatabase database = sqliteStore.getDatabase();
                // endTransaction in finally rolls back if the cursor work throws, because
                // setTransactionSuccessful is reached only after that work returns.
                database.beginTransaction();
                try {
                    // Rows of (log_source, reason, events_dropped_count) are folded by a callback
                    // that shares hashMap and builder. Its result becomes the returned Metrics.
                    final Metrics result = (Metrics) SQLiteStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new androidx.camera.core.processing.c_2(6, sqliteStore, hashMap, builder));
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 14: {
                final SQLiteStore sqliteStore = (SQLiteStore) ((Uploader) this.target).eventStore;
                sqliteStore.getClass();
                sqliteStore.runInTransaction(new TaggedStoreOperation(sqliteStore, 0));
                return null;
            }
            case 13: {
                final SQLiteStore sqliteStore = (SQLiteStore) this.target;
                // The cutoff is the clock time minus maxAgeMillis. With a clock at 1,000,000 ms
                // and maxAgeMillis 600,000, the cutoff is 400,000. The Integer from the
                // transaction is unboxed and then boxed again as the Object result.
                final long cutoff = ((Clock) sqliteStore.clock).getTime() - sqliteStore.config.maxAgeMillis;
                return ((Integer) sqliteStore.runInTransaction(new tu(sqliteStore, cutoff, 1))).intValue();
            }
            default: {
                final WorkInitializer initializer = (WorkInitializer) this.target;
                final SQLiteStore sqliteStore = (SQLiteStore) initializer.eventStore;
                sqliteStore.getClass();
                // Each event context returned from the transaction is passed to the scheduler with
                // arguments 1 and false. An empty result schedules nothing.
                for (final EventContext context : (Iterable<EventContext>) sqliteStore.runInTransaction(new androidx.media3.exoplayer.analytics.h_2(16))) {
                    ((WorkScheduler) initializer.scheduler).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Supplies a scaled fling velocity in pixels per second from the target ViewConfiguration,
     * boxed as an Integer. Kind 0 gives the minimum, and any other kind gives the maximum.
     */
    @Override
    public Object get() {
        int velocity;
        switch (this.kind) {
            case 0: {
                velocity = ((ViewConfiguration)this.target).getScaledMinimumFlingVelocity();
                break;
            }
            default: {
                velocity = ((ViewConfiguration)this.target).getScaledMaximumFlingVelocity();
                break;
            }
        }
        return velocity;
    }

    /**
     * Delivers the target MediaMetadata to the listener that ListenerSet passes in, once per call.
     */
    @Override
    public void invoke(final Object o) {
        ((Player.Listener)o).onMediaMetadataChanged((MediaMetadata)this.target);
    }

    /**
     * Copies each picked image into the activity's photo directory under its display name. It then
     * stores that name under photo_widget and refreshes the widget, so with several uris the last
     * copied name is the one that stays stored.
     */
    @Override
    public void onActivityResult(final Object o) {
        try {
            final CameraActivity activity = (CameraActivity)this.target;
            final List list = (List)o;
            final String[] k = CameraActivity.REQUIRED_PERMISSIONS;
            x_2.h(activity, "this$0");
            x_2.h(list, "uris");
            for (final Uri uri : (List<Uri>) list) {
                // The input stream is opened before the cursor query, so it is handed to y.Z on
                // every path, including the skip for a null cursor below.
                final InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                // Queried only to read the display name; the provider may return a null cursor, in
                // which case this uri is skipped and its stream closed.
                final Closeable value = activity.getContentResolver().query(uri, null, null, null, null);
                Throwable failure = null;
                try {
                    final Cursor cursor = (Cursor)value;
                    if (cursor == null) {
                        y.Z(openInputStream, null);
                        continue;
                    }
                    final int columnIndex = cursor.getColumnIndex("_display_name");
                    cursor.moveToFirst();
                    String string = cursor.getString(columnIndex);
                    final File h = activity.getPhotoDir();
                    // Only the last path segment is used, so the copy stays inside the photo directory
                    string = new File(string).getName();
                    final File file = new File(h, string);
                    Throwable inputFailure = null;
                    try {
                        Throwable outputFailure = null;
                        final FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // A null input stream still produces an empty file, so the preference
                            // and widget update below still happen.
                            if (openInputStream != null) {
                                x_2.n(openInputStream, fileOutputStream);
                            }
                            else {
                                file.createNewFile();
                            }
                            final SharedPreferences prefs = activity.prefs;
                            if (prefs == null) {
                                x_2.D("prefs");
                                throw null;
                            }
                            // commit stores the name synchronously, before updateWidget is called.
                            prefs.edit().putString("photo_widget", string).commit();
                            activity.updateWidget();
                        }
                        catch (Throwable t3) {
                            // Each nested level records its failure before rethrowing, so the
                            // matching finally passes that failure to y.Z together with its
                            // resource.
                            outputFailure = t3;
                            throw t3;
                        }
                        finally {
                            y.Z(fileOutputStream, outputFailure);
                        }
                    }
                    catch (Throwable t2) {
                        inputFailure = t2;
                        throw t2;
                    }
                    finally {
                        y.Z(openInputStream, inputFailure);
                    }
                }
                catch (Throwable t) {
                    failure = t;
                    throw t;
                }
                finally {
                    y.Z(value, failure);
                }
            }
        } catch (Throwable thrown) {
            // An exception inside the loop stops processing of the remaining uris and leaves
            // unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Handles a failed location request. Kind 23 casts ex to ApiException: status 6 starts
     * resolution for result with request code 1, 8502 is only logged, and other codes are ignored.
     * Other kinds forward the failure to GoogleDeviceLocationProvider.f.
     */
    @Override
    public void onFailure(final Exception ex) {
        switch (this.kind) {
            case 23: {
                final MapboxActivity activity = (MapboxActivity)this.target;
                final Location lastLocation = MapboxActivity.lastLocation;
                x_2.h(activity, "this$0");
                x_2.h(ex, "it");
                switch (((ApiException)ex).getStatusCode()) {
                    case 8502: {
                        Log.e("MapboxActivity", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        break;
                    }
                    case 6: {
                        try {
                            ((ResolvableApiException)ex).startResolutionForResult(activity, 1);
                        }
                        catch (IntentSender.SendIntentException ex2) {
                            // A resolution intent that cannot be sent is logged and dropped.
                            Log.e("MapboxActivity", "PendingIntent unable to execute request.");
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                GoogleDeviceLocationProvider.f((GoogleDeviceLocationProvider)this.target, ex);
                break;
            }
        }
    }

    /**
     * Routes the settings screen's toolbar items. It returns false only for ids it does not know,
     * which leaves those items to other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem build) {
        final SettingsActivity target = (SettingsActivity) this.target;
        final int requestCode = SettingsActivity.REQUEST_CODE;
        x_2.h(target, "this$0");
        boolean handled = true;
        final int itemId = build.getItemId();
        if (itemId == R.id.top_item_payment) {
            final Intent intent = new Intent(target.getApplicationContext(), PaymentActivity.class);
            // The settings screen finishes before the payment screen starts, so it does not stay
            // underneath it.
            target.finish();
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6((Context) target, intent);
        }
        else if (itemId == R.id.top_item_clear) {
            final AlertBuilder builder = new AlertBuilder(target);
            final String title = target.getString(R.string.delete_all);
            final AlertController.AlertParams params = builder.params;
            // The delete_all text goes in d and delete_all_sum in f. Confirming runs
            // DialogClickHandler tagged 1, and the negative button gets NoActionDialogListener
            // tagged 2.
            params.d = title;
            params.f = target.getString(R.string.delete_all_sum);
            builder.setPositive(new DialogClickHandler(target, 1));
            builder.setNegative(new NoActionDialogListener(2));
            builder.show();
        }
        else if (itemId == R.id.top_item_rate) {
            // Opens the Play Store listing for this app's own package name through a VIEW intent.
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + target.getPackageName()));
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6((Context) target, intent);
        }
        else if (itemId == R.id.top_item_analytics) {
            final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(target);
            x_2.g(instance, "getInstance(...)");
            instance.a.zzj();
        }
        else if (itemId == R.id.top_item_ad) {
            final SharedPreferences c = target.sharePref;
            if (c != null) {
                // apply saves show_consent asynchronously. A null sharePref goes to x_2.D and then
                // throws a NullPointerException.
                c.edit().putBoolean("show_consent", true).apply();
            }
            else {
                x_2.D("sharePref");
                throw null;
            }
        }
        else {
            handled = false;
        }
        return handled;
    }

    /**
     * Changes the icon's accessibility only when the layout has an edit text whose input type is
     * 0. Any other input type, or a missing edit text, leaves the icon untouched.
     */
    @Override
    public void onTouchExplorationStateChanged(final boolean enabled) {
        final InputEndLayout layout = (InputEndLayout) this.target;
        if (layout.editText != null) {
            final boolean hasInputType = layout.editText.getInputType() != 0;
            boolean noInputType = true;
            if (hasInputType) {
                noInputType = false;
            }
            if (noInputType) {
                // With touch exploration on, the icon is hidden from accessibility; otherwise it is
                // exposed.
                ViewCompat.setImportantForAccessibility(layout.iconView, enabled ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Forwards camera changes to MapController.a, with the controller as target.
     */
    @Override
    public void run(CameraChanged cameraChanged) {
        MapController.a((MapController) this.target, cameraChanged);
    }

    /**
     * Signals the end of playback to MapboxMapRecorder.a, with the listener as target.
     */
    @Override
    public void run() {
        MapboxMapRecorder.a((PlaybackListener) this.target);
    }

    /**
     * Forwards style data events by kind. Kind 0 goes to a MapController, kind 1 to an
     * OnStyleDataLoadedListener through NativeObserver, and any other kind to Snapshotter with a
     * WeakReference target.
     */
    @Override
    public void run(StyleDataLoaded styleDataLoaded) {
        switch (this.kind) {
            case 0: {
                MapController.e((MapController) this.target, styleDataLoaded);
                break;
            }
            case 1: {
                NativeObserver.k((OnStyleDataLoadedListener) this.target, styleDataLoaded);
                break;
            }
            default: {
                Snapshotter.e((WeakReference) this.target, styleDataLoaded);
                break;
            }
        }
    }

    /**
     * Forwards style loaded events. Kind 0 goes to an OnStyleLoadedListener through
     * NativeObserver, and any other kind to Snapshotter with a WeakReference target.
     */
    @Override
    public void run(StyleLoaded styleLoaded) {
        switch (this.kind) {
            case 0: {
                NativeObserver.i((OnStyleLoadedListener) this.target, styleLoaded);
                break;
            }
            default: {
                Snapshotter.b((WeakReference) this.target, styleLoaded);
                break;
            }
        }
    }

    /**
     * Kind 27 reports the map loading error with a NativeObserver target, and any other kind with
     * a MapboxMap target.
     */
    @Override
    public void sendMapLoadingError(MapLoadingError mapLoadingError) {
        switch (this.kind) {
            case 27:
                MapboxMap.f((NativeObserver) this.target, mapLoadingError);
                break;
            default:
                MapboxMap.a((MapboxMap) this.target, mapLoadingError);
                break;
        }
    }

    /**
     * Ignores the continuation input and returns an already completed Task holding the target
     * result, so the chain continues with that fixed value.
     */
    @Override
    public Task then(final Object o) {
        final TaskResult result = (TaskResult) this.target;
        final TaskInput argument = (TaskInput) o;
        final int[] codes = TaskSource.codes;
        return Tasks.forResult(result);
    }

    // Rethrows checked exceptions from callbacks whose signatures do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
