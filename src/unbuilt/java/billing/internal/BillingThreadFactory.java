/*
 * Thread factory that builds each thread with the platform default factory and renames it
 * PlayBillingLibrary-N, where N counts up from 1 separately for each factory instance.
 */
package billing.internal;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicInteger threadCount;

    /**
     * The client argument is only null-checked and is not kept.
     */
    public BillingThreadFactory(com.android.billingclient.api.a_2 billingClient) {
        Objects.requireNonNull(billingClient);
        this.delegate = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // 使用原子计数器生成唯一的线程ID
        final AtomicInteger atomicCounter = this.threadCount;
        
        // 委托给默认线程工厂创建基础线程
        final Thread newThread = this.delegate.newThread(runnable);
        
        // 定义线程名称前缀并附加计数器值
        final String threadNamePrefix = "PlayBillingLibrary-"; // Play Billing库标识前缀
        // getAndIncrement is atomic, so concurrent calls still get distinct numbers: the first
        // thread is named PlayBillingLibrary-1, the second PlayBillingLibrary-2, and so on.
        final String threadName = threadNamePrefix + atomicCounter.getAndIncrement();
        
        // 设置线程名称便于调试和监控
        newThread.setName(threadName);
        
        return newThread;
    }
}
