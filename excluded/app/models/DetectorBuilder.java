/*
 * Builds a DetectorSettings starting from its default instance, writing nested messages into the
 * instance held in zba; each setter calls zbn before the static DetectorSettings mutator, so that
 * call must stay first.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DetectorBuilder extends zbue implements zbvy {

  public DetectorBuilder() {
    super(DetectorSettings.getDefaultInstance());
  }

  public final void setMode(TextDetectionSettingsBuilder modeBuilder) {
    zbn();
    DetectorSettings.setMode((DetectorSettings) this.zba, (TextDetectionSettings) modeBuilder.zbk());
  }

  public final void setCandidate(ResultBuilder locationViewModelBuilder) {
    zbn();
    DetectorSettings.setCandidate((DetectorSettings) this.zba, (LocationViewModel) locationViewModelBuilder.zbk());
  }
}
