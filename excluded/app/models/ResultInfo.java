/*
 * Holds a type number starting at 0, a payload typed only as Object and zbiy details, behind a
 * default instance registered with zbuk; zbb dispatches codes to the initialization flag, schema,
 * a new instance, a MessageBuilder or the default.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaja;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResultInfo extends zbuk implements zbvy {
  private static final ResultInfo DEFAULT_INSTANCE = new ResultInfo();
  private int bitField;
  private int type = 0;
  private Object payload;
  private zbiy details;

  static {
    zbuk.zbD(ResultInfo.class, DEFAULT_INSTANCE);
  }

  public static ResultInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // Besides the string entries, the schema carries the zbbq and zbaja class objects, which
        // zbuk.zbA receives with the default instance.
        Object[] objArr = {"", "", "", "", zbbq.class, zbaja.class};
        return zbuk.zbA(DEFAULT_INSTANCE,"", objArr);
      case 3:
        return new ResultInfo();
      case 4:
        return new MessageBuilder((MapEntryMessage) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
