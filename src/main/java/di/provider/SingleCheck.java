/*
 * Memoizes a delegate provider. The first get stores the delegate's result and drops the delegate,
 * and later calls return the stored value. The lock lets one thread compute the value, and
 * reentrantCheck rejects a recursive get that yields a different object.
 */
package di.provider;

import javax.inject.Provider;

public final class SingleCheck implements Provider {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;

  public volatile Object instance = UNINITIALIZED;

  public SingleCheck(Provider delegate) {
    this.delegate = delegate;
  }

  /** Returns a memoizing provider using the given {@code provider} as the delegate. */
  public static Provider wrap(Provider provider) {
    Preconditions.requireNonNull(provider);
    // Only a SingleCheck is returned as it is; a DoubleCheck is wrapped again.
    if (provider instanceof SingleCheck) {
      return provider;
    }
    return new SingleCheck(provider);
  }

  /**
   * If a recursive get through the delegate already stored a value, the outer result must be that
   * same object; an equal but distinct object still throws.
   */
  private static Object reentrantCheck(Object currentInstance, Object newInstance) {
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {

      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }

    return newInstance;
  }

  @Override
  public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If this throws, delegate and instance stay unchanged, so the next get retries the
          // delegate.
          result = delegate.get();
          instance = reentrantCheck(instance, result);
          delegate = null;
        }
      }
    }
    return result;
  }

}
