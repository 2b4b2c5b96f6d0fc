/*
 * Declares an accessor for a value of type T and a boolean isInitialized query, without
 * implementing them.
 */
package lazy;

public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
