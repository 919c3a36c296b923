/*
 * Lists the default call adapter and converter factories, built with a callback executor. The base
 * class gives only an ExecutorCallAdapterFactory and no converters. Android puts
 * DefaultCallAdapterFactory before the executor-based one and adds BuiltInConverters. Every
 * returned list is fixed-size or immutable.
 */
package app.network;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Platform-specific methods.
 */
public class Platform {

    public List callAdapterFactories(Executor callbackExecutor) {
        return Collections.singletonList(new ExecutorCallAdapterFactory(callbackExecutor));
    }

    public List converterFactories() {
        return Collections.EMPTY_LIST;
    }

    public static final class Android extends Platform {
        @Override
        public List callAdapterFactories(Executor callbackExecutor) {
            return Arrays.asList(new CallAdapter.Factory[]{new DefaultCallAdapterFactory(), new ExecutorCallAdapterFactory(callbackExecutor)});
        }

        @Override
        public List converterFactories() {
            return Collections.singletonList(new BuiltInConverters());
        }
    }
}
