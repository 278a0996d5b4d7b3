package quariza.videogemes2018.util.usecase;

import quariza.videogemes2018.domain.repository.DataSource;

/**
 * A piece of work that {@link UseCaseHandler} runs off the main thread. Its result goes to the
 * callback that the handler sets.
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    private UseCaseCallback<P> mUseCaseCallback;

    protected UseCaseCallback<P> getUseCaseCallback() {
        return mUseCaseCallback;
    }

    void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    protected abstract void executeUseCase(Q requestValues);

    public interface RequestValues {
    }

    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(DataSource.NetworkError networkError);
    }
}
