/*
 * Each kind, 0 to 2 and any other, returns at once, so neither kind nor the pressed button changes
 * anything and any dismissal comes from the dialog itself.
 */
package app.location;

import android.content.DialogInterface;

/**
 * Each button performs no action of its own; the dialog just closes.
 */
public final class NoActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoActionDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
