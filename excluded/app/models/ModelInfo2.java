/*
 * Holds a zbbk model type, two zbiy models and metadata, and unlike its neighbours tracks
 * initialization in memoizedIsInitialized, which zbb reports for code 1 and records for unhandled
 * codes.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ModelInfo2 extends zbuk implements zbvy {
  private static final ModelInfo2 DEFAULT_INSTANCE = new ModelInfo2();
  private int bitField;
  private zbbk modelType;
  private zbiy primaryModel;
  private zbagf metadata;
  private zbiy secondaryModel;
  /**
   * Starts at 2, neither value the default branch writes, so code 1 returns 2 until a store
   * happens.
   */
  private byte memoizedIsInitialized = 2;

  static {
    zbuk.zbD(ModelInfo2.class, DEFAULT_INSTANCE);
  }

  public static ModelInfo2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return Byte.valueOf(this.memoizedIsInitialized);
      case 2:
        Object[] objArr = {"", "", "", "", ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new ModelInfo2();
      case 4:
        return new MessageWrapper((KeyValueMessage) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // Any code other than 1, 3, 4, 5 and 6, including 2, lands here, storing 1 for a non-null
        // obj and 0 for null, then returning null.
        this.memoizedIsInitialized = (byte) (obj != null ? 1 : 0);
        return null;
    }
  }
}
