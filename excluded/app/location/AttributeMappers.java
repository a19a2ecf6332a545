/*
 * Static helpers, most of which register one inspectable attribute name with its resource id on a
 * PropertyMapper and return the property id the mapper assigns. The rest wrap single platform
 * calls. Those calls set whether the system enforces contrast behind the navigation and status
 * bars, or promote the location or photo widget service to the foreground with a typed
 * notification.
 */
package app.location;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import com.dordero.location.LocationService;
import com.dordero.location.PhotoWidgetService;
import com.dordero.location.R;

import java.util.function.IntFunction;

public abstract class AttributeMappers {

    public static int mapAutoSizeMaxTextSize(PropertyMapper conf) {
        return conf.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper conf) {
        return conf.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper conf) {
        return conf.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity);
    }

    /**
     * enumMapping turns the stored int value into the name the inspector shows for it.
     */
    public static int mapAutoSizeTextType(PropertyMapper conf, IntFunction enumMapping) {
        return conf.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, enumMapping);
    }

    /**
     * The tints and tint modes are mapped as objects because their values are color state lists
     * and mode enums, not plain ints.
     */
    public static int mapBackgroundTint(PropertyMapper conf) {
        return conf.mapObject("backgroundTint", R.attr.backgroundTint);
    }

    public static int mapBackgroundTintMode(PropertyMapper conf) {
        return conf.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
    }

    /**
     * Unlike the others, this attribute comes from the platform's android.R, not the app's own R.
     */
    public static int mapBaselineAligned(PropertyMapper conf) {
        return conf.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapButtonTint(PropertyMapper conf) {
        return conf.mapObject("buttonTint", R.attr.buttonTint);
    }

    public static int mapButtonTintMode(PropertyMapper conf) {
        return conf.mapObject("buttonTintMode", R.attr.buttonTintMode);
    }

    public static int mapCheckMarkTint(PropertyMapper conf) {
        return conf.mapObject("checkMarkTint", R.attr.checkMarkTint);
    }

    public static int mapCheckMarkTintMode(PropertyMapper conf) {
        return conf.mapObject("checkMarkTintMode", R.attr.checkMarkTintMode);
    }

    public static int mapDrawableTint(PropertyMapper conf) {
        return conf.mapObject("drawableTint", R.attr.drawableTint);
    }

    public static int mapDrawableTintMode(PropertyMapper conf) {
        return conf.mapObject("drawableTintMode", R.attr.drawableTintMode);
    }

    public static int mapTint(PropertyMapper conf) {
        return conf.mapObject("tint", R.attr.tint);
    }

    public static int mapTintMode(PropertyMapper conf) {
        return conf.mapObject("tintMode", R.attr.tintMode);
    }

    /**
     * An inspection companion throws this when asked to read properties before its property map
     * has been set up.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Keeps the system contrast scrim behind the navigation bar.
     */
    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void startLocationForeground(LocationService locationService, Notification notification) {
        // Notification id 3; the foreground type must match what the service declares, or the
        // platform refuses to start it.
        locationService.startForeground(3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }

    /**
     * Lets content behind a transparent status bar show without the system scrim.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * The short-service type lets the platform stop the service after a limited run time, unlike
     * the location type used above.
     */
    public static void startPhotoWidgetForeground(PhotoWidgetService photoWidgetService, Notification notification) {
        // Notification id 4, so it does not replace the location service's notification (id 3).
        photoWidgetService.startForeground(4, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
    }
}
