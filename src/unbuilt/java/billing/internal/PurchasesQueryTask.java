/*
 * Callable that runs one purchases query, reports to the listener once and returns null. It first
 * checks a_2.k0 with 30000L, then rejects a missing product type, and only then calls a_2.m0. Each
 * early failure is recorded through a_2.n0 with its c7_2 tag, 9 and its fixed result, and the
 * listener then receives v0_2.m() as the list.
 */
package billing.internal;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.zzcw;
import com.google.android.gms.internal.play_billing.c1_2;
import com.google.android.gms.internal.play_billing.c7_2;
import com.google.android.gms.internal.play_billing.v0_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class PurchasesQueryTask implements Callable<Void> {
    public final a_2 billingClient;
    public final PurchasesResponseListener listener;
    public final String productType;

    public PurchasesQueryTask(a_2 billingClient, PurchasesResponseListener listener, String productType, boolean requiresPurchasesUpdated) {
        this.listener = listener;
        this.productType = productType;
        this.billingClient = Objects.requireNonNull(billingClient);
    }

    @Override  // java.util.concurrent.Callable
    public Void call() {
        // 检查服务连接状态
        if (!a_2.k0(this.billingClient, 30000L)) {
            // 连接不可用, 服务未就绪错误
            c7_2 errorType = c7_2.SERVICE_CONNECTION_NOT_READY;
            BillingResult result = k_2.j;
            a_2.n0(this.billingClient, errorType, 9, result);
            listener.onQueryPurchasesResponse(result, v0_2.m());
        } else if (TextUtils.isEmpty(this.productType)) {
            // 产品类型参数为空
            c1_2.n("BillingClient", "Please provide a valid product type.");
            // TextUtils.isEmpty treats both null and the empty string as missing, so neither
            // reaches m0.
            c7_2 errorType = c7_2.EMPTY_PRODUCT_TYPE;
            BillingResult result = k_2.e;
            a_2.n0(this.billingClient, errorType, 9, result);
            listener.onQueryPurchasesResponse(result, v0_2.m());
        } else {
            zzcw result = a_2.m0(this.billingClient, this.productType, false, 9);
            // A null list from the query is replaced with v0_2.m(), so the listener never receives
            // null from this branch.
            if (result.zzb() != null) {
                listener.onQueryPurchasesResponse(result.zza(), result.zzb());
            } else {
                listener.onQueryPurchasesResponse(result.zza(), v0_2.m());
            }

        }

        return null;
    }
}
