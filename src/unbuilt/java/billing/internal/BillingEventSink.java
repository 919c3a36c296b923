/*
 * Declares the reporting interface that the billing callbacks hand their events to, with methods
 * grouped by event type and variants that take extra code, time and flag arguments. Initializing
 * the interface runs registerBroadcastActions once, which passes three broadcast action strings
 * and their j7_2 constants to y0_2.c.
 */
package billing.internal;

import com.google.android.gms.internal.play_billing.h7_2;
import com.google.android.gms.internal.play_billing.j7_2;
import com.google.android.gms.internal.play_billing.n8_2;
import com.google.android.gms.internal.play_billing.r8_2;
import com.google.android.gms.internal.play_billing.u6_2;
import com.google.android.gms.internal.play_billing.y0_2;
import com.google.android.gms.internal.play_billing.z6_2;

public interface BillingEventSink {

    /**
     * Exists so that registerBroadcastActions runs during interface initialization, and its value
     * is always true.
     */
    boolean broadcastActionsRegistered = registerBroadcastActions();

    static boolean registerBroadcastActions() {
        // 注册广播动作与类型的对应表
        final String broadcastAction0 = "com.android.vending.billing.PURCHASES_UPDATED";
        final j7_2 purchaseUpdatedAction = j7_2.PURCHASES_UPDATED_ACTION;

        final String broadcastAction1 = "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED";
        final j7_2 localPurchaseUpdatedAction = j7_2.LOCAL_PURCHASES_UPDATED_ACTION;

        // 替代计费
        final String broadcastAction2 = "com.android.vending.billing.ALTERNATIVE_BILLING";
        final j7_2 alternativeBillingWithinActionsFlag = j7_2.ALTERNATIVE_BILLING_ACTION;
        //------------------------------------------------------
        y0_2.c(
                broadcastAction0,
                purchaseUpdatedAction,

                broadcastAction1,
                localPurchaseUpdatedAction,

                broadcastAction2,
                alternativeBillingWithinActionsFlag
        );
        // Reached only after y0_2.c returns, having been given three pairs that alternate an
        // action string with its j7_2 constant.
        return true;
    }
    void reportCreation(z6_2 event);
    void reportSetup(n8_2 event);
    void reportPurchase(h7_2 event);
    void reportAlternativeBilling(r8_2 event);
    void reportEvent(u6_2 event);
    void reportResult(u6_2 event, int code, long time, boolean flag);
    /**
     * The availability callbacks in this document send each of their failure events through this
     * method, together with their own requestCode.
     */
    void reportSuccess(u6_2 event, int requestCode);

    /**
     * Computed by defaultValue during initialization and always 0.
     */
    int DEFAULT_VALUE = defaultValue();

    static int defaultValue() {
        return 0;
    }

    void reportError(z6_2 event, int code);
    void reportTiming(u6_2 event, int code, long time);
    void reportPurchaseTiming(z6_2 event, long time, boolean flag);
    void reportDuration(u6_2 event, long time, boolean flag);
}
