/*
 * Builds a TextDetectionSettings from the default instance; resetMode calls zbn first and then
 * sets mode to 1 on the instance held in zba.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextDetectionSettingsBuilder extends zbue implements zbvy {
  public TextDetectionSettingsBuilder() {
    super(TextDetectionSettings.getDefaultInstance());
  }

  public final void resetMode() {
    zbn();
    TextDetectionSettings.resetMode((TextDetectionSettings) zba);
  }
}
