/*
 * Narrows Hilt's generated-component-manager contract so that generatedComponent returns T.
 */
package checks;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentProvider<T> extends GeneratedComponentManager<T> {
    T generatedComponent();
}
