/*
 * Fetches the Configuration for one app identifier and reports it through the use case callback.
 * executeUseCase reads the identifier from RequestValues and asks ConfigurationRepository for it.
 * In the repository callback it either wraps the result in a ResponseValue or passes the
 * NetworkError on unchanged.
 */
package quariza.videogemes2018.domain.usecases;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.repository.ConfigurationRepository;
import quariza.videogemes2018.domain.repository.DataSource;
import quariza.videogemes2018.util.usecase.UseCase;

public class GetConfiguration extends UseCase<GetConfiguration.RequestValues, GetConfiguration.ResponseValue> {

    private final ConfigurationRepository mConfigurationRepository;

    /**
     * The repository is checked for null once here, so executeUseCase can call it without a check.
     */
    public GetConfiguration(@NonNull ConfigurationRepository configurationRepository) {
        mConfigurationRepository = $Gson$Preconditions.checkNotNull(configurationRepository);
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        String app = values.getApp();

        // The method returns nothing itself; the outcome reaches the caller only when the
        // repository invokes one of these two callbacks.
        mConfigurationRepository.getConfiguration(app, new DataSource.Callback<Configuration, DataSource.NetworkError>() {
            @Override
            public void onSuccess(Configuration configuration) {
                ResponseValue responseValue = new ResponseValue(configuration);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(DataSource.NetworkError networkError) {
                // Errors skip ResponseValue entirely and reach the use case callback as the
                // repository's own NetworkError.
                getUseCaseCallback().onError(networkError);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mApp;

        public RequestValues(@NonNull String app) {
            mApp = $Gson$Preconditions.checkNotNull(app);
        }

        public String getApp() {
            return mApp;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private Configuration mConfiguration;

        /**
         * A null configuration from the repository fails here, inside onSuccess, before any use
         * case callback is called.
         */
        public ResponseValue(@NonNull Configuration configuration) {
            mConfiguration = $Gson$Preconditions.checkNotNull(configuration);
        }

        public Configuration getConfiguration() {
            return mConfiguration;
        }
    }
}
