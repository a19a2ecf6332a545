/*
 * Wraps a single TextBlock field behind a default instance registered with zbuk when the class
 * loads; zbb returns 1 for code 1, a two-entry schema from zbuk.zbA, a new instance, a
 * MessageBuilder, the default, or null for any other code.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class NestedOptions extends zbuk implements zbvy {
  private static final NestedOptions DEFAULT_INSTANCE = new NestedOptions();
  private int bitField;
  private TextBlock block;

  static {
    zbuk.zbD(NestedOptions.class, DEFAULT_INSTANCE);
  }

  public static NestedOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new NestedOptions();
      case 4:
        return new MessageBuilder((ScoreMessage) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
