package di.provider;

import javax.inject.Provider;

/**
 * Marker type that adds nothing to Provider.
 */
public interface DependencyProvider extends Provider {

}
