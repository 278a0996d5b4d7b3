/*
 * Declares the single start hook that each presenter in the app implements.
 */
package quariza.videogemes2018.util;

public interface BasePresenter {

  void start();
}
