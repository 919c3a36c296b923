package di.provider;

import inject.ObjectProvider;

/**
 * Marker type that adds nothing to ObjectProvider.
 */
public interface DependencyProvider extends ObjectProvider {

}
