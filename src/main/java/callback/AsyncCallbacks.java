/*
 * Declares a generic nested callback whose onResult receives an AlbumPickCallback of the same type
 * parameter.
 */
package callback;

public interface AsyncCallbacks<T> {

    public interface ResultCallback<T> {
        void onResult(AlbumPickCallback<T> albumPickCallback);
    }
}
