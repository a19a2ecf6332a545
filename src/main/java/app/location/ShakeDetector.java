/*
 * Shake detection from accelerometer samples. Each event is marked as accelerating or not, then
 * added to a time-ordered queue of pooled nodes that is pruned by age. A shake fires when the
 * queue spans enough time and enough of its samples are accelerating. A shake returns every queued
 * node to the pool and then drives the listener, which must be a LocationService, through optional
 * spoken location and time announcements limited by a shared mute interval. start registers only
 * when an accelerometer exists, and stop unregisters only when start did.
 */
package app.location;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.speech.tts.TextToSpeech;

import com.dordero.location.LocationService;

import core.ShakeListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ShakeDetector implements SensorEventListener {

    public final ShakeListener listener;

    /**
     * Magnitude threshold in m/s². 10.5 is just above standard gravity, so a device at rest reads
     * about 9.8 and does not count as accelerating.
     */
    public final double thresholdHigh;

    public final double thresholdMedium;

    public final double thresholdLow;

    public double accelerationThreshold;

    public SensorManager sensorManager;

    public Sensor sensor;

    /**
     * Sliding window of recent samples plus a pool of reusable nodes, so most events reuse a node
     * instead of allocating a new one.
     */
    public final ShakeSampleQueue sampleQueue = new ShakeSampleQueue();

    public ShakeDetector(ShakeListener shakeListener) {
        Intrinsics.checkNotNullParameter(shakeListener, "listener");
        this.listener = shakeListener;
        this.thresholdHigh = 10.5d;
        this.thresholdMedium = 9.9d;
        this.thresholdLow = 9.85d;
        this.accelerationThreshold = this.thresholdHigh;
    }

    /** Listens to the accelerometer, when the device has one. */
    public final void start(SensorManager sensorManager) {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            this.sensor = accelerometer;
            this.sensorManager = sensorManager;
            // SENSOR_DELAY_GAME gives a fast sample rate, so the quarter-second window collects
            // several samples.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public final void stop() {
        // sensor doubles as the registered flag, so calling stop before start, or calling it
        // twice, does nothing.
        if (this.sensor != null) {
            this.sensorManager.unregisterListener(this, this.sensor);
            this.sensorManager = null;
            this.sensor = null;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        Intrinsics.checkNotNullParameter(sensor, "sensor");
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        double threshold = this.accelerationThreshold;
        // squared magnitude compared against the squared threshold
        boolean accelerating = ((double) (ay * ay + ax * ax)) + az * az > threshold * threshold;
        long timestamp = event.timestamp;
        // SensorEvent timestamps are in nanoseconds, so subtracting 500000000 gives the point half
        // a second earlier.
        long cutoff = timestamp - 500000000;
        boolean shaking = false;
        ShakeSampleQueue queue;
        int size;
        ShakeSampleQueue.SamplePool pool;
        // drop samples older than half a second, keeping at least four
        while (true) {
            queue = this.sampleQueue;
            size = queue.sampleCount;
            pool = queue.pool;
            if (size < 4) {
                break;
            }
            TimedNode oldest = queue.oldest;
            // Pruning stops at the first sample whose timestamp is at or after the cutoff, and it
            // only ever removes from the oldest end.
            if (oldest == null || cutoff - oldest.timestamp <= 0) {
                break;
            }
            // The accelerating count drops together with its sample, so it always equals the
            // number of accelerating nodes still queued.
            if (oldest.accelerating) {
                queue.acceleratingCount--;
            }
            size--;
            queue.sampleCount = size;
            queue.oldest = oldest.next;
            if (queue.oldest == null) {
                queue.newest = null;
            }
            // The removed node is pushed onto the pool's stack for later reuse.
            oldest.next = pool.head;
            pool.head = oldest;
        }
        // reuse a pooled node when one is available
        TimedNode timedNode = pool.head;
        if (timedNode == null) {
            timedNode = new TimedNode();
        } else {
            pool.head = timedNode.next;
        }
        // All three fields are reset because a pooled node still holds its previous sample and
        // link.
        timedNode.timestamp = timestamp;
        timedNode.accelerating = accelerating;
        timedNode.next = null;
        TimedNode newest = queue.newest;
        if (newest != null) {
            newest.next = timedNode;
        }
        queue.newest = timedNode;
        if (queue.oldest == null) {
            queue.oldest = timedNode;
        }
        // size already reflects any pruning, so adding one counts the new sample.
        queue.sampleCount = size + 1;
        if (accelerating) {
            queue.acceleratingCount++;
        }
        // a shake needs a quarter second of samples, at least three quarters of them accelerating
        TimedNode first = queue.oldest;
        if (first != null) {
            Intrinsics.checkNotNull(first);
            // Example: if the oldest sample is 300 ms old, the window qualifies. With 8 samples
            // the required count is 4 + 2 = 6; with 5 samples it is 2 + 1 = 3, because each shift
            // rounds down.
            if (timestamp - first.timestamp >= 250000000) {
                int acceleratingCount = queue.acceleratingCount;
                int sampleCount = queue.sampleCount;
                if (acceleratingCount >= (sampleCount >> 1) + (sampleCount >> 2)) {
                    shaking = true;
                }
            }
        }
        if (shaking) {
            // Every queued node moves onto the pool, so the next shake needs a fresh quarter
            // second of samples.
            while (true) {
                TimedNode head = queue.oldest;
                if (head == null) {
                    break;
                }
                queue.oldest = head.next;
                head.next = pool.head;
                pool.head = head;
            }
            queue.newest = null;
            queue.sampleCount = 0;
            queue.acceleratingCount = 0;
            // The listener must be a LocationService; any other ShakeListener makes this cast
            // throw ClassCastException.
            LocationService locationService = (LocationService) this.listener;
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = locationService.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            String muteValue = sharedPreferences.getString("mute_value", "30000");
            // mute_value is a string of milliseconds, 30000 by default. A non-numeric value throws
            // NumberFormatException here.
            long muteInterval = muteValue != null ? Long.valueOf(muteValue).longValue() : 30000L;
            // Example: if the last announcement was at 100000 and now is 125000, the gap of 25000
            // is below 30000, so nothing is spoken. abs makes a large backward clock jump count as
            // elapsed time.
            boolean canAnnounce = Math.abs(currentTimeMillis - locationService.lastAnnounceTime) >= muteInterval;
            SharedPreferences sharedPreferences2 = locationService.preferences;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            boolean announcerShake = sharedPreferences2.getBoolean("announcer_shake", false);
            SharedPreferences sharedPreferences3 = locationService.preferences;
            if (sharedPreferences3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            boolean timeAnnouncer = sharedPreferences3.getBoolean("time_announcer", false);
            SharedPreferences sharedPreferences4 = locationService.preferences;
            if (sharedPreferences4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            boolean textSpeech = sharedPreferences4.getBoolean("text_speech", true);
            // A shake only announces the location for a subscriber or while a reward runs.
            if (announcerShake && canAnnounce && (locationService.getSubscribed() || locationService.getRewarded())) {
                locationService.announce();
            }
            // The time is spoken only when text_speech is on, which is the default. A locale_value
            // of off selects the device locale.
            if (timeAnnouncer && canAnnounce && textSpeech) {
                SharedPreferences sharedPreferences5 = locationService.preferences;
                if (sharedPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                String localeValue = sharedPreferences5.getString("locale_value", "off");
                if (!Intrinsics.areEqual(localeValue, "off")) {
                    TextToSpeech textToSpeech = locationService.textToSpeech;
                    if (textToSpeech == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                        throw null;
                    }
                    // locale_value is used as a language code; for example, fr gives new
                    // Locale("fr").
                    textToSpeech.setLanguage(new Locale(String.valueOf(localeValue)));
                } else {
                    TextToSpeech textToSpeech2 = locationService.textToSpeech;
                    if (textToSpeech2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                        throw null;
                    }
                    textToSpeech2.setLanguage(Locale.getDefault());
                }
                String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
                Intrinsics.checkNotNull(time);
                // Turns the short time into speakable text. For example, 9:00 AM becomes 9 00 AM,
                // then 9 00 without the suffix, then 9 once 00 is removed, with trailing spaces
                // left over.
                String withoutAm = time.replace(":", " ").replace("AM", "");
                String spokenTime = withoutAm.replace("PM", "").replace("00", "");
                TextToSpeech textToSpeech3 = locationService.textToSpeech;
                if (textToSpeech3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                    throw null;
                }
                // QUEUE_ADD places this after any speech already queued instead of interrupting
                // it. The utterance id is time.
                textToSpeech3.speak(spokenTime, TextToSpeech.QUEUE_ADD, null, "time");
            }
            // The mute window restarts whenever the gap allowed speech and either announcement
            // kind is enabled. This holds even when the subscription check blocked the location
            // announcement or text_speech is off.
            if (canAnnounce && (announcerShake || timeAnnouncer)) {
                locationService.lastAnnounceTime = currentTimeMillis;
            }
        }
    }
}
