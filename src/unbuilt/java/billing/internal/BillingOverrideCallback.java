/*
 * Completes an asynchronous billing-override lookup, where success delivers an Integer response
 * code and failure delivers a Throwable. A code for which j_2.A1 returns true is turned into a
 * BillingResult by j_2.C1 using the stored requestType and passed to resultListener. A code for
 * which A1 returns false, or any failure, runs onFallback instead, so each completion ends in one
 * of the two callbacks.
 */
package billing.internal;

import com.android.billingclient.api.k_2;
import com.google.android.gms.internal.play_billing.c1_2;
import com.google.android.gms.internal.play_billing.c7_2;
import com.google.android.gms.internal.play_billing.f2_2;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

import util.ObjectConsumer;

// 计费覆盖服务调用结果回调
public final class BillingOverrideCallback implements f2_2 {
    public final int requestType;   // 请求类型标识
    public final ObjectConsumer resultListener;   // BillingResult结果回调
    public final Runnable onFallback;        // 未得到覆盖结果时的fallback回调
    public final com.android.billingclient.api.j_2 client;        // BillingClient客户端实例

    // 客户端-请求类型-结果回调-fallback回调
    public BillingOverrideCallback(com.android.billingclient.api.j_2 client, int requestType, ObjectConsumer resultListener,
                                  Runnable onFallback) {
        this.requestType = requestType;
        this.resultListener = resultListener;
        this.onFallback = onFallback;
        // Only the client is null-checked, so a null listener or fallback fails only when a
        // completion actually calls it.
        this.client = Objects.requireNonNull(client);
    }

    // 错误回调
    @Override
    public final void a(Throwable catchedError) {
        // Timeouts and every other Throwable get different c7_2 tags and log messages, but both
        // pass 28 and k_2.F to E1 and both end by running onFallback.
        if (catchedError instanceof TimeoutException) {
            // 覆盖超时
            com.android.billingclient.api.j_2.E1(this.client, c7_2.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT, 28, k_2.F);
            // 关联异常对象错误的堆栈信息
            c1_2.o("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", catchedError);
        } else {
            // 其他异常
            com.android.billingclient.api.j_2.E1(this.client, c7_2.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, 28, k_2.F);
            // 关联异常对象错误的堆栈信息
            c1_2.o("BillingClientTesting",
                    "An error occurred while retrieving billing override.", catchedError);
        }
        this.onFallback.run(); // 异常时执行fallback回调
    }

    // 成功回调
    @Override
    public final void c(Object resultData) {
        // Unboxing throws if the delivered object is null or not an Integer.
        final int responseCode = (Integer) resultData;
        com.android.billingclient.api.BillingResult result;// 得到覆盖的BillingResult
        if (com.android.billingclient.api.j_2.A1(this.client, responseCode)) {
            // 用规定的requestType生成BillingResult
            result = com.android.billingclient.api.j_2.C1(this.client, this.requestType, (Integer) resultData);
            // 调用回调
            this.resultListener.accept(result);
        } else {
            // 否则直接fallback、按原规则调用回调
            this.onFallback.run();
        }
    }
}
