/*
 * Holds a long timestamp and an entries collection behind a default instance registered with zbuk
 * at class load; zbb returns 1 for code 1, a three-entry schema, a new instance, a MessageWrapper
 * or the default.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TimestampedList extends zbuk implements zbvy {
  private static final TimestampedList DEFAULT_INSTANCE = new TimestampedList();
  private int bitField;
  private long timestamp;
  /**
   * Initialized from zbuk.zby, so a new TimestampedList from zbb code 4 starts with that value
   * rather than null.
   */
  private zbut entries = zbuk.zby();

  static {
    zbuk.zbD(TimestampedList.class, DEFAULT_INSTANCE);
  }

  public static TimestampedList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new TimestampedList();
      case 4:
        return new MessageWrapper((ItemMessage) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
