/*
 * Groups record sets, pages, a float record, errors, an enabled flag, a page range and two flag
 * messages into one message whose default instance is registered with zbuk at class load.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PipelineOptions extends zbuk implements zbvy {
  private static final PipelineOptions DEFAULT_INSTANCE = new PipelineOptions();
  private int bitField;
  private RecordSetList recordSets;
  private PageList pages;
  private FloatRecord floatRecord;
  private ErrorList errors;
  private boolean enabled;
  private PageRange range;
  private FlagRecord flagRecord;
  private FlagMessage2 flagMessage;

  static {
    zbuk.zbD(PipelineOptions.class, DEFAULT_INSTANCE);
  }

  public static PipelineOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zbb(int i, Object obj, Object obj2) {
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", "", "", "", "", "", "", ""};
        return zbuk.zbA(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new PipelineOptions();
      case 4:
        // The cast null only selects which MessageWrapper constructor runs, here the TextOptions
        // one.
        return new MessageWrapper((TextOptions) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // Any code outside 1 and 3 to 6 falls through to null, with no state changed.
        return null;
    }
  }
}
