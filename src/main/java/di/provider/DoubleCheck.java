/*
 * Memoizes a delegate provider across threads. The first get calls the delegate under the lock,
 * stores the result in a volatile field and drops the delegate. Later calls read the stored value
 * without locking.
 */
package di.provider;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;

  public volatile Object instance = UNINITIALIZED;

  public DoubleCheck(Provider delegate) {
    this.delegate = delegate;
  }

  public static Provider wrap(Provider delegate) {

    // Providers that already memoize are returned as they are, which avoids a second layer of
    // caching.
    if (delegate instanceof DoubleCheck || delegate instanceof SingleCheck) {
      return delegate;
    }
    return new DoubleCheck((Provider) Preconditions.requireNonNull(delegate));
  }

  @Override
  public Object get() {

    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
      result = instance;
      if (result == UNINITIALIZED) {
      Provider provider = delegate;
      // Reached when the delegate is null and no value is stored, as with a DoubleCheck built
      // directly on null; the sentinel itself is then returned.
      if (provider == null) {

        return instance;
      }
      instance = result = provider.get();
      delegate = null;
      }
      }
    }
    return result;
  }

}
