/*
 * Runs each use case on a cached thread pool and posts every success or error through a Handler on
 * the main looper. Callbacks therefore run on the UI thread, in the order they were posted.
 */
package quariza.videogemes2018.util.usecase;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import quariza.videogemes2018.domain.repository.DataSource;

/**
 * Runs use cases on a thread pool and posts their results to the main thread.
 */
public class UseCaseThreadPoolScheduler implements UseCaseScheduler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A cached pool reuses idle threads, creates new ones without a limit when none is free, and
     * drops threads that have been idle for 60 seconds.
     */
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
            final UseCase.UseCaseCallback<V> useCaseCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                useCaseCallback.onSuccess(response);
            }
        });
    }

    @Override
    public <V extends UseCase.ResponseValue> void onError(final DataSource.NetworkError networkError,
            final UseCase.UseCaseCallback<V> useCaseCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                useCaseCallback.onError(networkError);
            }
        });
    }
}
