/*
 * Builds one Retrofit proxy of RequestorInterface on the first request, using the api_url string
 * resource as the base endpoint. Every later call returns that same proxy.
 */
package quariza.videogemes2018.domain.repository.remote.requestor;

import retrofit.RestAdapter;

import quariza.videogemes2018.FunnyVideosApplication;
import quariza.videogemes2018.R;

public class RequestorClient {

    // region Variable Definitions

    private static RequestorInterface sRequestorClient = null;

    // endregion

    // region Static Setter & Getter Methods

    public static RequestorInterface getRequestorClient() {
        // The application context must be available on the first call, because the endpoint is
        // read from resources then and never read again.
        if(sRequestorClient == null) {
            RestAdapter clientAdapter = new RestAdapter.Builder()
                    .setEndpoint(FunnyVideosApplication.getContext().getString(R.string.api_url))
                    .build();
            sRequestorClient = clientAdapter.create(RequestorInterface.class);
        }
        return sRequestorClient;
    }

    // endregion
}
