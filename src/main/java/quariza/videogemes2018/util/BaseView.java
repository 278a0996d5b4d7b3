/*
 * Lets a view receive its presenter, typed to a BasePresenter subtype.
 */
package quariza.videogemes2018.util;

public interface BaseView<T extends BasePresenter> {

  void setPresenter(T presenter);
}
