/*
 * Holds a level integer, a zbdg label collection and a ScoreInfo, with a default instance
 * registered with zbuk at class load and a zbb dispatcher returning the schema, new instances, a
 * MessageWrapper or the default.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdg;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RecognitionOptions extends zbuk implements zbvy {
  private static final RecognitionOptions DEFAULT_INSTANCE = new RecognitionOptions();
  private int bitField;
  private int level;
  private zbdg labels;
  private ScoreInfo scoreInfo;

  static {
    zbuk.zbD(RecognitionOptions.class, DEFAULT_INSTANCE);
  }

  public static RecognitionOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // StatusVerifier sits among the schema entries and accepts only 0 and 1, so any other
        // integer fails its check.
        Object[] objArr = {"", "", StatusVerifier.INSTANCE, "", ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new RecognitionOptions();
      case 4:
        return new MessageWrapper((RecognizerOptions) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
