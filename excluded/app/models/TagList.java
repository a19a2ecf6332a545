/*
 * Holds a tags collection started from zbuk.zby rather than null, with a default instance
 * registered at class load; zbb's schema names TagMessage as the element class.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TagList extends zbuk implements zbvy {
  private static final TagList DEFAULT_INSTANCE = new TagList();
  private zbut tags = zbuk.zby();

  static {
    zbuk.zbD(TagList.class, DEFAULT_INSTANCE);
  }

  public static TagList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", TagMessage.class};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new TagList();
      case 4:
        // Unlike the other builders here, MessageWrapper is chosen by the integer 26 with a null
        // second argument.
        return new MessageWrapper(26, null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
