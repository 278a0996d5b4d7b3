/*
 * Runs a UseCase off the caller's thread and routes its outcome back. execute first wraps the
 * caller's callback on the use case, then schedules executeUseCase. The wrapper hands success and
 * error to the scheduler, which delivers them to the caller's callback.
 */
package quariza.videogemes2018.util.usecase;

import quariza.videogemes2018.domain.repository.DataSource;

/**
 * Runs use cases through a {@link UseCaseScheduler} and hands their results and errors to the
 * caller's callback on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler INSTANCE;

    private final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    public static UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            // By default the shared handler uses a thread-pool scheduler. The public constructor
            // accepts any other scheduler.
            INSTANCE = new UseCaseHandler(new UseCaseThreadPoolScheduler());
        }
        return INSTANCE;
    }

    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> void execute(
            final UseCase<Q, P> useCase, final Q values, final UseCase.UseCaseCallback<P> callback) {
        // The callback is set before scheduling, because executeUseCase may report through
        // getUseCaseCallback as soon as it starts.
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                mUseCaseScheduler.notifyResponse(response, callback);
            }

            @Override
            public void onError(DataSource.NetworkError networkError) {
                mUseCaseScheduler.onError(networkError, callback);
            }
        });

        mUseCaseScheduler.execute(new Runnable() {
            @Override
            public void run() {
                useCase.executeUseCase(values);
            }
        });
    }
}
