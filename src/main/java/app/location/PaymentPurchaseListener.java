/*
 * Receives the billing callbacks for `PaymentActivity`. For product-detail responses, `mode` picks
 * the role: mode 1 starts the purchase flow, and any other value fills in the price label and
 * enables the subscribe button. Both roles walk from products to their subscription offers, then
 * to the one-year base plan. `onPurchasesUpdated` launches one coroutine on the main thread for
 * each purchase and hands it to `PurchaseHandlerTask`. The activity's `subPurchase` and
 * `billingClient` fields must be set before the callbacks that read them arrive.
 */
package app.location;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dordero.location.PaymentActivity;
import com.dordero.location.R;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentPurchaseListener implements PurchasesUpdatedListener, ProductDetailsResponseListener {
   public final PaymentActivity activity;
   public final int mode;

   public PaymentPurchaseListener(PaymentActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   public final void onProductDetailsResponse(BillingResult result, List productDetailsList) {
      Iterator productIterator;
      switch(this.mode) {
      default:
         // Shows the yearly price and enables the subscribe button.
         if (result.getResponseCode() == 0) {
            productIterator = productDetailsList.iterator();

            while(productIterator.hasNext()) {
               ProductDetails details = (ProductDetails)productIterator.next();
               // Only the product with this id is used. Any other product in the list is skipped.
               if (Intrinsics.areEqual(details.getProductId(), "dordero.location.go")) {
                  List offers = details.getSubscriptionOfferDetails();
                  // The offer list is null for non-subscription products, and this check throws in
                  // that case.
                  Intrinsics.checkNotNull(offers);
                  Iterator offerIterator = offers.iterator();

                  while(offerIterator.hasNext()) {
                     ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails)offerIterator.next();
                     if (Intrinsics.areEqual(offer.getBasePlanId(), "go-sub-prepaid-one-year")) {
                        Iterator phaseIterator = ((Iterable)offer.getPricingPhases().getPricingPhaseList()).iterator();

                        // Each pricing phase overwrites the label. For example, a trial phase
                        // followed by a paid phase leaves the paid phase's price on screen.
                        while(phaseIterator.hasNext()) {
                           ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase)phaseIterator.next();
                           TextView priceView = (TextView)this.activity.findViewById(R.id.sub_price);
                           // A missing price view only skips the text. The button is still
                           // enabled.
                           if (priceView != null) {
                              StringBuilder text = new StringBuilder();
                              text.append(phase.getFormattedPrice());
                              text.append(" / ");
                              text.append(this.activity.getString(R.string.year));
                              priceView.setText((CharSequence)text.toString());
                           }

                           View subPurchase = this.activity.subPurchase;
                           if (subPurchase == null) {
                              // Throws if the activity has not set `subPurchase` before this
                              // response arrives.
                              Intrinsics.throwUninitializedPropertyAccessException("subPurchase");
                              throw null;
                           }

                           subPurchase.setEnabled(true);
                        }
                     }
                  }
               }
            }
         }
         return;
      case 1:
         // Starts the purchase flow for the yearly subscription.
         Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
         Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
         productIterator = productDetailsList.iterator();

         while(productIterator.hasNext()) {
            ProductDetails details = (ProductDetails)productIterator.next();
            if (Intrinsics.areEqual(details.getProductId(), "dordero.location.go")) {
               List offers = details.getSubscriptionOfferDetails();
               Intrinsics.checkNotNull(offers);
               Iterator offerIterator = offers.iterator();

               while(offerIterator.hasNext()) {
                  ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails)offerIterator.next();
                  if (Intrinsics.areEqual(offer.getBasePlanId(), "go-sub-prepaid-one-year")) {
                     // The offer token ties the flow to this base plan's offer, not just to the
                     // product.
                     BillingFlowParams.ProductDetailsParams detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offer.getOfferToken()).build();
                     List paramsList = CollectionsKt.listOf(detailsParams);
                     BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
                     Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
                     BillingClient billingClient = this.activity.billingClient;
                     if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                     }
                     // Launches once for each offer whose base plan id matches.
                     billingClient.launchBillingFlow(this.activity, flowParams);
                  }
               }
            }
         }
         return;
      }
   }

   public final void onPurchasesUpdated(BillingResult result, List purchases) {
      Intrinsics.checkNotNullParameter(result, "billingResult");
      // A null list or a non-zero code, such as a cancelled purchase, is ignored.
      if (result.getResponseCode() == 0 && purchases != null) {
         Iterator purchaseIterator = purchases.iterator();

         while(purchaseIterator.hasNext()) {
            Purchase purchase = (Purchase)purchaseIterator.next();
            // Each purchase gets its own scope with a fresh Job on the main dispatcher, so a
            // failure while handling one does not cancel the others.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PurchaseHandlerTask(this.activity, purchase).run(continuation));
         }
      }

   }
}
