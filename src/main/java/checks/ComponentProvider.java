package checks;

/**
 * Exposes the generated injection component; callers cast the result to their injector type.
 */
public interface ComponentProvider<T> {
    T generatedComponent();
}
