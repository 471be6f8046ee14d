/*
 * Performs an unchecked generic cast, so a wrong type fails only where the result is used.
 */
package checks;

public final class Casts {

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object instance) {
        return (T) instance;
    }

}
