/*
 * Immutable holder that pairs a numeric response code and a debug message with two lists. Each
 * value is exposed both as a public final field and through a getter that returns the same
 * reference.
 */
package billing.internal;

import java.util.List;

public final class PurchasesResult {
    public final int responseCode; // 响应代码
    public final String debugMessage; // 调试消息
    /**
     * These are raw List types, so nothing here checks element types, and a null list is stored
     * and returned unchanged.
     */
    public final List purchases;
    public final List items;

    // 响应代码、调试消息及两个结果列表
    public PurchasesResult(int responseCode, String debugMessage, List purchases, List items) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.purchases = purchases;
        this.items = items;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final String getDebugMessage() {
        return this.debugMessage;
    }

    public final List getPurchases() {
        return this.purchases;
    }

    public final List getItems() {
        return this.items;
    }
}
