/*
 * Declares the REST calls that Retrofit turns into asynchronous HTTP requests: fetch an app's
 * configuration, fetch a category's videos, and post an action on one video. Results arrive
 * through Retrofit callbacks.
 */
package quariza.videogemes2018.domain.repository.remote.requestor;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.model.Video;

public interface RequestorInterface {

    // region Requests

    @GET("/apps/{app}")
    void getConfiguration(@Path("app") String app, Callback<Configuration> cb);

    /**
     * The sortby=random query parameter is sent with every category request.
     */
    @GET("/categories/{category}?sortby=random")
    void getVideos(@Path("category") String category, Callback<List<Video>> cb);

    @POST("/items/{video}/{action}")
    void updateVideo(@Path("video") String videoId, @Path("action") String action, Callback<Response> cb);

    // endregion
}
