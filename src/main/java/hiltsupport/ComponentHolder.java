package hiltsupport;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Marks a class that hands out its generated component, so Hilt's entry points can reach it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
