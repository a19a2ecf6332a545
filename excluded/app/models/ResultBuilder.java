/*
 * Builds a LocationViewModel, starting from its default instance, which is passed to zbuf's
 * constructor. Each setter first calls zbn() and then writes into the message held in zba through
 * a static LocationViewModel setter.
 */
package app.models;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiv;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;

public final class ResultBuilder extends zbuf {
    public ResultBuilder() {
        super(LocationViewModel.getDefaultInstance());
    }

    public final void setLines(zbiv lines) {
        zbn();
        // zbk() is called on the incoming zbiv, and its result, cast to zbiy, is what gets stored
        // as lines.
        LocationViewModel.setLines((LocationViewModel) this.zba, (zbiy) lines.zbk());
    }

    public final void setLanguage(zbbb language) {
        zbn();
        // The language value likewise comes from zbk() on the zbbb argument and is cast to zbbe.
        LocationViewModel.setLanguage((LocationViewModel) this.zba, (zbbe) language.zbk());
    }
}
