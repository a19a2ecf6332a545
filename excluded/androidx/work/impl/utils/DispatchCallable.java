/*
 * Runs one of six jobs picked by kind, each reading target as the type it needs. The jobs are an
 * alarm-id allocation from a WorkDatabase, a long start-up sequence for the com.facebook classes,
 * a DeferredCall, a JSON file load from a FileStore, and two static calls on ad classes. Every
 * case except the start-up sequence returns its call's result. The start-up sequence restores a
 * cached token and profile, loads user info when needed, logs setup events and then returns null.
 */
package androidx.work.impl.utils;

import ads.VungleArgs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import auth.Sessions;

import com.applovin.impl.sdk.f0_2;
import com.bumptech.glide.c_2;
import com.facebook.appevents.j_2;
import com.facebook.appevents.n_2;
import com.facebook.appevents.q_2;
import com.facebook.c0;
import com.facebook.e0_2;
import com.facebook.g0;
import com.facebook.h_2;
import com.facebook.internal.a0_2;
import com.facebook.internal.w_2;
import com.facebook.internal.y;
import com.facebook.k0_2;
import com.facebook.o_2;
import kotlin.jvm.internal.Intrinsics;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import common.Values;

import guard.Safe;

import handlers.UserInfoHandler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;
import storage.KeyedValue;

import tasks.DeferredCall;

/**
 * The work done depends on kind, and target is cast to whatever that case needs. A wrong pairing
 * throws ClassCastException.
 */
public final class DispatchCallable implements Callable {
    /**
     * Values 0 to 4 pick a case; any other value treats target as an UnclosedAdDetector.
     */
    public final int kind;
    /**
     * Its runtime type must match the case chosen by kind, because it is only cast and never
     * checked.
     */
    public final Object target;

    public DispatchCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                {
                    IdGenerator generator = (IdGenerator) target;
                    // Uses the alarm-id key, separate from the job-scheduler key in JobSchedulerIdCallable.
                    return IdGeneratorKt.a(generator.a, "next_alarm_manager_id");
                }
            case 1:
                {
                    Values.consume(target);
                    // Static reads below load the SDK classes before they are used.
                    o_2 sdk = o_2.a;
                    h_2 tokenManager = h_2.f.p();
                    SharedPreferences preferences = tokenManager.b.a;
                    com.facebook.a_2 token;
                    // A token is restored only when the key exists, its string is non-null and it
                    // parses as JSON. A missing key, a null string or malformed JSON all leave
                    // token null, so tokenManager.c is skipped.
                    if (preferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                        String cachedToken = preferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
                        if (cachedToken != null) {
                            try {
                                JSONObject object = new JSONObject(cachedToken);
                                Date date = com.facebook.a_2.n;
                                token = Sessions.tokenFromJson(object);
                            } catch (JSONException e) {
                                token = null;
                            }
                        } else {
                            token = null;
                        }
                    } else {
                        token = null;
                    }
                    if (token != null) {
                        tokenManager.c(token, false);
                    }
                    g0 profileManager = g0.d.getProfileManager();
                    String cachedProfile = profileManager.b.a.getString("com.facebook.ProfileManager.CachedProfile", null);
                    e0_2 profile;
                    // The profile follows the same pattern: a missing entry or bad JSON yields
                    // null and skips profileManager.a.
                    if (cachedProfile != null) {
                        try {
                            JSONObject object = new JSONObject(cachedProfile);
                            profile = new e0_2(object);
                        } catch (JSONException e) {
                            profile = null;
                        }
                    } else {
                        profile = null;
                    }
                    if (profile != null) {
                        profileManager.a(profile, false);
                    }
                    Date date = com.facebook.a_2.n;
                    // User info is loaded only when a token is active and the profile manager's
                    // field c is null. The active check is repeated after the current token is
                    // read, and a failed repeat calls a(null, true) instead.
                    if (Sessions.isTokenActive()) {
                        String profileField = e0_2.j;
                        Sessions sessions = g0.d;
                        if (sessions.getProfileManager().c == null) {
                            com.facebook.a_2 currentToken = Sessions.currentToken();
                            if (currentToken != null) {
                                if (!Sessions.isTokenActive()) {
                                    sessions.getProfileManager().a(null, true);
                                } else {
                                    UserInfoHandler handler = new UserInfoHandler();
                                    String accessToken = currentToken.g;
                                    // Info already cached under the access token in w_2.a is
                                    // handled at once with no request; only a cache miss builds
                                    // the GET request to the me path.
                                    JSONObject cachedInfo = (JSONObject) w_2.a.get(accessToken);
                                    if (cachedInfo != null) {
                                        UserInfoHandler.handleUserInfo(cachedInfo);
                                    } else {
                                        y callback = new y(handler, accessToken);
                                        Bundle bundle = new Bundle();
                                        com.facebook.a_2 latestToken = Sessions.currentToken();
                                        String domain;
                                        // The domain falls back to "facebook" when there is no
                                        // current token or its domain is null; only the
                                        // "instagram" domain gets the shorter field list with
                                        // profile_picture.
                                        if (latestToken == null || (domain = latestToken.m) == null) {
                                            domain = "facebook";
                                        }
                                        bundle.putString("fields",
                                                Intrinsics.areEqual(domain, "instagram") ? "id,name,profile_picture"
                                                : "id,name,first_name,middle_name,last_name");
                                        bundle.putString("access_token", accessToken);
                                        com.facebook.d requestData = new com.facebook.d(null, 2);
                                        com.facebook.x_2 request = new com.facebook.x_2(null, "me", null, null, requestData);
                                        // The parameters and the GET method are set on the request
                                        // before j(callback) and d() are called on it.
                                        request.d = bundle;
                                        request.h = c0.GET;
                                        request.j(callback);
                                        request.d();
                                    }
                                }
                            }
                        }
                    }
                    Context context = o_2.a();
                    String appId = o_2.d;
                    ScheduledThreadPoolExecutor sharedExecutor = n_2.c;
                    // The logger work runs only when k0_2.c() is true and goes to the executor
                    // from n_2.b(). A null executor ends the whole call with IllegalStateException
                    // before any later step runs.
                    if (k0_2.c()) {
                        n_2 logger = new n_2(context, appId);
                        ScheduledThreadPoolExecutor executor = n_2.b();
                        if (executor == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        executor.execute(new f0_2(16, context, logger));
                    }
                    if (!Safe.isBlocked(k0_2.class)) {
                        try {
                            Context appContext = o_2.a();
                            ApplicationInfo applicationInfo = appContext.getPackageManager()
                                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                            BaseBundle metaData = applicationInfo.metaData;
                            // Auto app link logging needs this manifest meta-data flag set to
                            // true; absent meta-data or a false flag skips it.
                            if (metaData != null
                                    && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                                n_2 logger = new n_2(appContext, null);
                                Bundle bundle = new Bundle();
                                // When a0_2.s() is false, a SchemeWarning entry is added and a
                                // warning is logged. The bundle is logged as fb_auto_applink only
                                // when k0_2.c() is true.
                                if (!a0_2.s()) {
                                    bundle.putString("SchemeWarning",
                                            "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                                    Log.w("com.facebook.k0",
                                            "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                                }
                                if (k0_2.c()) {
                                    logger.d(bundle, "fb_auto_applink");
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {} catch (Throwable e) {
                            Safe.handle(k0_2.class, e);
                        }
                    }
                    Context applicationContext = o_2.a().getApplicationContext();
                    n_2 eventsLogger = new n_2(applicationContext, null);
                    // This guard is keyed on the new logger instance rather than on a class,
                    // unlike the guard above.
                    if (!Safe.isBlocked(eventsLogger)) {
                        try {
                            c_2 state = j_2.a;
                            j_2.c(q_2.EXPLICIT);
                        } catch (Throwable e) {
                            Safe.handle(eventsLogger, e);
                        }
                    }
                    return null;
                }
            case 2:
                // Exceptions thrown by compute pass straight out of call.
                return ((DeferredCall) target).compute();
            case 3:
                {
                    FileStore store = (FileStore) target;
                    // Locking on the store keeps reads of the same FileStore instance from running
                    // at once with other code that takes this lock.
                    synchronized (store) {
                        FileInputStream stream = null;
                        try {
                            stream = store.context.openFileInput(store.fileName);
                            int available = stream.available();
                            // The buffer is sized from available(), and the bytes read are decoded
                            // as UTF-8 and parsed as JSON.
                            byte[] bytes = new byte[available];
                            stream.read(bytes, 0, available);
                            String json = new String(bytes, "UTF-8");
                            return KeyedValue.fromJson(new JSONObject(json));
                        } catch (JSONException | FileNotFoundException e) {
                            return null;
                        } finally {
                            // The finally block closes the stream on every path, including the
                            // early null return.
                            if (stream != null) {
                                stream.close();
                            }
                        }
                    }
                }
            case 4:
                return VungleInternal.a((VungleArgs) target);
            default:
                return UnclosedAdDetector.c((UnclosedAdDetector) target);
        }
    }
}
