/*
 * Accepts only 0 and 1: zba returns true for either and false for any other value, such as 5.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class StatusVerifier implements zbuo {
  public static final StatusVerifier INSTANCE = new StatusVerifier();

  @Override
  public final boolean zba(int number) {
    return (number != 0 ? number != 1 ? 0 : 1 : 1) != 0;
  }

}
