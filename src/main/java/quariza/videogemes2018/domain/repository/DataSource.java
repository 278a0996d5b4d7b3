/*
 * Declares the success-or-error callback the repositories use, and the network error kinds they
 * report on failure.
 */
package quariza.videogemes2018.domain.repository;

public interface DataSource {

    // region Object definitions

    enum NetworkError {NO_CONNECTION, NO_VIDEOS, GENERIC}

    interface Callback<T, E> {
        void onSuccess(T params);

        void onError(E params);
    }

    // endregion
}
