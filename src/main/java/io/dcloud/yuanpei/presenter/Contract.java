package io.dcloud.yuanpei.presenter;

/**
 * What presenters and the screens they report to agree on.
 */
public interface Contract {

    /**
     * Implementations override these names as they are spelt, so renaming one breaks every screen.
     */
    interface BaseView {
        /** The request answered; the object is the parsed bean. */
        void onScuess(Object object);

        /** The request failed; the text says why. */
        void onFaile(String msg);
    }

    interface BasePresenter {
        void start();
    }
}
