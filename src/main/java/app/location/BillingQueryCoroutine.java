/*
 * Coroutine body that builds a product-details query from the supplied builder and submits it to
 * the payment activity's billing client, with the answer going to a PaymentPurchaseListener
 * created with the activity and the value 2. create copies the activity and builder into a fresh
 * instance bound to the given continuation, and invoke builds that instance and runs it at once
 * with Unit. The body never suspends: it returns Unit as soon as the asynchronous query has been
 * started.
 */
package app.location;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dordero.location.PaymentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class BillingQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentActivity activity;
    public final QueryProductDetailsParams.Builder builder;

    public BillingQueryCoroutine(PaymentActivity activity, QueryProductDetailsParams.Builder builder, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillingQueryCoroutine(this.activity, this.builder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BillingQueryCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the billing client is
        // touched.
        ResultKt.throwOnFailure(obj);
        BillingClient billingClient = this.activity.billingClient;
        // A billingClient not yet assigned aborts the coroutine with an uninitialized-property
        // exception instead of a plain null dereference.
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        billingClient.queryProductDetailsAsync(builder.build(), new PaymentPurchaseListener(activity, 2));
        return Unit.INSTANCE;
    }
}
