/*
 * Lets use cases run work and send a success response or a network error back to their callbacks
 * through one interchangeable scheduler.
 */
package quariza.videogemes2018.util.usecase;

import quariza.videogemes2018.domain.repository.DataSource;

public interface UseCaseScheduler {
    void execute(Runnable runnable);
    <V extends UseCase.ResponseValue>
    void notifyResponse(final V response, final UseCase.UseCaseCallback<V> useCaseCallback);
    <V extends UseCase.ResponseValue>
    void onError(DataSource.NetworkError networkError, final UseCase.UseCaseCallback<V> useCaseCallback);
}
