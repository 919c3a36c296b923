/*
 * Handles the bundle that answers an external-offer availability query, following the same steps
 * as the alternative-billing callback but reporting sub-code 23. A null bundle is reported as
 * NULL_BUNDLE_FROM_IS_EXTERNAL_PAYMENT_AVAILABLE_SERVICE_CALL with k_2.h and returns early.
 * Otherwise a response code and message read from the bundle form the BillingResult, and a nonzero
 * code is logged and reported. On every path the listener receives the BillingResult once, after
 * any report.
 */
package billing.internal;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.zzbp;
import com.android.billingclient.api.zzcg;
import com.google.android.gms.internal.play_billing.c1_2;
import com.google.android.gms.internal.play_billing.c7_2;
import com.google.android.gms.internal.play_billing.j7_2;
import com.google.android.gms.internal.play_billing.j_2;
import com.google.android.gms.internal.play_billing.u6_2;

public final class ExternalOfferAvailabilityCallback extends j_2 {

    /* 常量定义 */
    private static final String LOG_TAG = "BillingClient";

    /* 成员变量 */
    public final ExternalOfferAvailabilityListener listener;
    public final BillingEventSink eventSink;
    public final int requestCode;

    // 构造函数
    public ExternalOfferAvailabilityCallback(ExternalOfferAvailabilityListener listener,
                                            BillingEventSink eventSink,
                                            int requestCode,
                                            zzbp ignored) {
        this.listener = listener;
        this.eventSink = eventSink;
        this.requestCode = requestCode;
    }

    // 处理服务调用返回的结果包
    @Override
    public void A(Bundle result) {

        // 处理空结果包的特殊情况
        if (result == null) {
            // 调用事件接收器
            final BillingEventSink eventSink = this.eventSink;

            // The early return below keeps a null bundle away from the bundle readers, and the
            // listener gets the fixed k_2.h result.
            final c7_2 errorCode = c7_2.NULL_BUNDLE_FROM_IS_EXTERNAL_PAYMENT_AVAILABLE_SERVICE_CALL;
            final BillingResult billingResult = k_2.h;

            int classInitMarker = zzcg.zza;

            // Sub-code used in both events reported here, whereas the alternative-billing callback
            // uses 14 in the same position.
            final int serviceErrorZone = 23;
            final u6_2 event = zzcg.zzb(
                    errorCode,
                    serviceErrorZone,
                    billingResult,
                    null,
                    j7_2.BROADCAST_ACTION_UNSPECIFIED
            );

            final int requestCode = this.requestCode;

            eventSink.reportSuccess(event, requestCode);


            final ExternalOfferAvailabilityListener externalOfferListener = this.listener;
            externalOfferListener.onExternalOfferAvailabilityResponse(billingResult);

            return;
        }

        // 解析响应码
        int responseCode = c1_2.b(result, LOG_TAG);

        // 调用通用方法生成BillingResult
        String debugMessage = c1_2.j(result, LOG_TAG);
        // The code and message, both read with LOG_TAG, build the single BillingResult used for
        // the report and for the listener.
        BillingResult billingResult = k_2.a(responseCode, debugMessage);

        // 处理失败情况
        if (responseCode != 0) {
            // 记录错误日志
            final StringBuilder logBuilder = new StringBuilder();
            // Reached only for nonzero codes: for example, code 7 logs
            // "isExternalOfferAvailableAsync() failed. Response code: 7" and reports an event
            // before the listener call.
            final String errorLog = logBuilder
                    .append("isExternalOfferAvailableAsync() failed. Response code: ")
                    .append(responseCode)
                    .toString();
            c1_2.n(LOG_TAG, errorLog);

            // 调用事件接收器
            final BillingEventSink eventSink = this.eventSink;

            final c7_2 errorCode = c7_2.BILLING_RESULT_RECEIVED_FROM_PHONESKY;
            final BillingResult currentBillingResult = billingResult;
            int classInitMarker = zzcg.zza;
            final int serviceErrorZone = 23;
            final u6_2 event = zzcg.zzb(
                    errorCode,
                    serviceErrorZone,
                    currentBillingResult,
                    null,
                    j7_2.BROADCAST_ACTION_UNSPECIFIED
            );
            final int requestCode = this.requestCode;

            eventSink.reportSuccess(event, requestCode);
        }

        // 通知监听器
        final ExternalOfferAvailabilityListener externalOfferListener = this.listener;
        // Reached for every non-null bundle, whether the code is zero or not.
        externalOfferListener.onExternalOfferAvailabilityResponse(billingResult);
    }
}
