package di.provider;

import javax.inject.Provider;

/**
 * Placeholder provider whose real delegate is installed later, at most once.
 */
public final class DelegateFactory implements DependencyProvider {
  public Provider delegate;

  /**
   * Installs {@code delegate} on {@code delegateFactory}, which must be a {@link DelegateFactory}
   * without a delegate yet.
   */
  public static void setDelegate(Provider delegateFactory, Provider delegate) {
    Preconditions.requireNonNull(delegate);
    // Throws ClassCastException if delegateFactory is not a DelegateFactory.
    DelegateFactory asDelegateFactory = (DelegateFactory) delegateFactory;
    if (asDelegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    asDelegateFactory.delegate = delegate;
  }

  @Override
  public Object get() {
    // Calling get() before setDelegate is a usage error.
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

}
