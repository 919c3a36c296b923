/*
 * Forwards each y(int) callback it receives to delegate.b with the same versionCode, holding no
 * other state.
 */
package billing.internal;

import com.google.android.gms.internal.play_billing.w_2;
import com.google.android.gms.internal.play_billing.z8_2;

public final class ProxyCallback extends w_2 {
    public final z8_2 delegate;

    public ProxyCallback(z8_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void y(int versionCode) {
        this.delegate.b(versionCode);
    }
}
