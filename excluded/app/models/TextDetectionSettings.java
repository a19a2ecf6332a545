/*
 * Holds an enabled flag and a mode defaulting to 1; newBuilder gets a TextDetectionSettingsBuilder
 * through the default instance's zbq, resetMode is the mutator that builder calls, and zbb maps
 * codes to the schema, instances or a new builder.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextDetectionSettings extends zbuk implements zbvy {
  private static final TextDetectionSettings DEFAULT_INSTANCE = new TextDetectionSettings();
  private int bitField;
  private boolean enabled;
  private int mode = 1;

  static {
    zbuk.zbD(TextDetectionSettings.class, DEFAULT_INSTANCE);
  }

  public static TextDetectionSettingsBuilder newBuilder() {
    return (TextDetectionSettingsBuilder) DEFAULT_INSTANCE.zbq();
  }

  public static TextDetectionSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Sets mode back to 1 and ORs 1 into bitField, leaving other bits set; a bitField of 2 becomes
   * 3.
   */
  public static void resetMode(TextDetectionSettings builder) {
    builder.mode = 1;
    builder.bitField |= 1;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", ScaleVerifier.INSTANCE, ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new TextDetectionSettings();
      case 4:
        return new TextDetectionSettingsBuilder();
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
