package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DetectorParams extends zbuk implements zbvy {
  private static final DetectorParams DEFAULT_INSTANCE = new DetectorParams();
  private int bitField;
  private float scale;
  /**
   * Defaults come from field initializers, so a new DetectorParams from zbb code 4 starts with -1
   * here, 0.3, 5, 0.5 and so on rather than zeros.
   */
  private int maxDetections = -1;
  private float minScore = 0.3f;
  private int windowSize = 5;
  private float overlap = 0.5f;
  private int mode = 1;
  private boolean useNms = true;
  private float confidence = 0.85f;
  private boolean verbose = true;

  static {
    zbuk.zbD(DetectorParams.class, DEFAULT_INSTANCE);
  }

  public static DetectorParams getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", "", "", "", "", LevelVerifier2.INSTANCE, "", "", "", ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new DetectorParams();
      case 4:
        return new MessageWrapper((DetectorConfig) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
