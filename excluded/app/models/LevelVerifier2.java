/*
 * Accepts only 0, 1 and 2: zba returns true for those and false for any other value, such as 3.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

public final class LevelVerifier2 implements zbuo {
  public static final LevelVerifier2 INSTANCE = new LevelVerifier2();

  @Override
  public final boolean zba(int i) {
    return (i != 0 ? i != 1 ? i != 2 ? 0 : 1 : 1 : 1) != 0;
  }
}
