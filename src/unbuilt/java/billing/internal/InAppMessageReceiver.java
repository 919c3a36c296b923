/*
 * ResultReceiver that converts each delivered result bundle into a BillingResult with c1_2.i and
 * forwards it to the listener, running on the given handler when one is supplied.
 */
package billing.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.c1_2;

import java.util.Objects;

public final class InAppMessageReceiver extends ResultReceiver {
    public final InAppMessageResponseListener listener;

    /**
     * The client is only null-checked and is not stored.
     */
    public InAppMessageReceiver(a_2 billingClient, Handler handler, InAppMessageResponseListener listener) {
        super(handler);
        this.listener = listener;
        Objects.requireNonNull(billingClient);
    }

    // 收到结果后转换为BillingResult并通知监听器
    @Override
    public final void onReceiveResult(int externalResultCode, Bundle resultData) {
        // 处理应用内消息操作结果
        com.android.billingclient.api.BillingResult billingResult = c1_2.i(resultData, "BillingClient");
        // The integer result code is ignored, and only the bundle shapes the BillingResult passed
        // on.
        final InAppMessageResponseListener responseListener = this.listener;
        responseListener.onInAppMessageResponse(billingResult);
    }
}
