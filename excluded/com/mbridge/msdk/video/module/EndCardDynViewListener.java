/*
 * Receives the result of building a dynamic view for a native end card: success mounts the view
 * and runs the end card's setup steps, while failure only logs the message.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.tools.LogUtils;
import com.mbridge.msdk.video.dynview.DynView;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.DynViewListener;

final class EndCardDynViewListener implements DynViewListener {
    final MBridgeNativeEndCardView endCardView;

    public EndCardDynViewListener(MBridgeNativeEndCardView view) {
        endCardView = view;
    }

    // Attaches the created dynamic view to the end card and hands over its data.
    @Override
    public final void onSuccess(DynView dynView) {
        // A null result is ignored: nothing is added, prepared or reported.
        if (dynView != null) {
            endCardView.addView(dynView.getView());
            MBridgeNativeEndCardView.setDynViewExtra(endCardView, dynView.getExtra());
            // Runs after addView, so the view is already attached when prepared, and the result is
            // stored on the end card.
            endCardView.preparedDynView = MBridgeNativeEndCardView.prepareDynView(endCardView, dynView.getView());
            MBridgeNativeEndCardView.notifyDynViewShown(endCardView);
        }
    }

    @Override
    public final void onError(DynViewError error) {
        LogUtils.d("MBridgeBaseView", "errorMsg:" + error.getErrorMessage());
    }
}
