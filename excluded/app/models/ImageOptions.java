/*
 * Holds a mode integer and a nested PageConfig behind a default instance registered with zbuk when
 * the class loads; zbb maps codes to the initialization flag (1), the schema, a fresh instance, a
 * MessageBuilder or the default.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ImageOptions extends zbuk implements zbvy {
  private static final ImageOptions DEFAULT_INSTANCE = new ImageOptions();
  private int bitField;
  private int mode;
  private PageConfig pageConfig;

  static {
    zbuk.zbD(ImageOptions.class, DEFAULT_INSTANCE);
  }

  public static ImageOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // ScaleVerifier among the schema entries accepts only 0 and 1.
        Object[] objArr = {"", "", ScaleVerifier.INSTANCE, ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new ImageOptions();
      case 4:
        return new MessageBuilder((ModelMessage) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
