/*
 * Receives the bundle that answers an alternative-billing-only availability query, turns it into a
 * BillingResult and hands that result to the listener once on every path. A null bundle or a
 * nonzero response code is first reported through eventSink.reportSuccess, tagged with sub-code
 * 14, the stored requestCode and an unspecified broadcast action. A zero code goes to the listener
 * with no report.
 */
package billing.internal;

import android.os.Bundle;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.zzbp;
import com.android.billingclient.api.zzcg;
import com.google.android.gms.internal.play_billing.c1_2;
import com.google.android.gms.internal.play_billing.c7_2;
import com.google.android.gms.internal.play_billing.h_2;
import com.google.android.gms.internal.play_billing.j7_2;

// 替代计费可用性回调类：处理替代计费专用可用性响应
public final class AlternativeBillingAvailabilityCallback extends h_2 {
    public final AlternativeBillingOnlyAvailabilityListener listener;
    public final BillingEventSink eventSink;
    /**
     * Passed unchanged as the second argument of each reportSuccess call made here.
     */
    public final int requestCode;

    // 构造函数
    public AlternativeBillingAvailabilityCallback(
            AlternativeBillingOnlyAvailabilityListener listener,
            BillingEventSink eventSink,
            int requestCode,
            zzbp signatureValidator) {
        this.listener = listener;
        this.eventSink = eventSink;
        this.requestCode = requestCode;
    }

    @Override
    public final void A(Bundle responseBundle) {
        final int responseCode;
        com.android.billingclient.api.BillingResult billingResult;

        // A null bundle skips parsing altogether and uses the fixed k_2.h result instead of one
        // built from bundle contents.
        if (responseBundle == null) {
            // 异常情况：返回包为null
            c7_2 stage = 
                c7_2.NULL_BUNDLE_FROM_IS_ALTERNATIVE_BILLING_ONLY_AVAILABLE_SERVICE_CALL;
            billingResult = k_2.h;
            int subErrorCode = 14;
            int classInitMarker = zzcg.zza;
            
            eventSink.reportSuccess(
                zzcg.zzb(stage, subErrorCode, billingResult, 
                        null, j7_2.BROADCAST_ACTION_UNSPECIFIED),
                requestCode);
            
            // 原监听器
            listener.onAlternativeBillingOnlyAvailabilityResponse(billingResult);
            
        } else {
            // 正常处理Phonesky返回的结果
            int errorCode = 14;
            // The code and message are both read from the bundle under the "BillingClient" tag and
            // then combined by k_2.a, and that same result object is what the listener later
            // receives.
            responseCode = c1_2.b(responseBundle, "BillingClient");
            String message = c1_2.j(responseBundle, "BillingClient");
            billingResult = k_2.a(responseCode, message);
            
            // Only nonzero codes are logged and reported: code 0 falls straight through to the
            // listener, while code 3 produces one log line and one sink event, then the listener
            // call.
            if (responseCode != 0) {
                // 有错误响应,错误日志
                int errorCodeInt = responseCode;
                c1_2.n("BillingClient", "isAlternativeBillingOnlyAvailableAsync() failed. " +
                        "Response code: " + errorCodeInt);
                
                // 错误事件
                com.android.billingclient.api.BillingResult errorResult = billingResult;
                c7_2 stage = 
                    c7_2.BILLING_RESULT_RECEIVED_FROM_PHONESKY;
                int subErrorCode = errorCode;
                int classInitMarker = zzcg.zza;
                
                eventSink.reportSuccess(
                    zzcg.zzb(stage, subErrorCode, errorResult,
                            null, j7_2.BROADCAST_ACTION_UNSPECIFIED),
                    requestCode);
            }
            
            // 通知原监听器   
            listener.onAlternativeBillingOnlyAvailabilityResponse(billingResult);
        }
    }
}
