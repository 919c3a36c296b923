/*
 * Provider whose get always returns the one value fixed at construction; of rejects null, while
 * NULL_FACTORY supplies null.
 */
package di.provider;

public final class InstanceFactory implements DependencyProvider {

  /**
   * Built through the constructor, which skips the null check done in of.
   */
  public static final InstanceFactory NULL_FACTORY = new InstanceFactory(null);

  public final Object value;

  public InstanceFactory(Object value) {
    this.value = value;
  }

  /** Returns an {@link InstanceFactory} for {@code instance}. */
  public static DependencyProvider of(Object instance) {
    return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public Object get() {
    return value;
  }

}
