package io.dcloud.yuanpei.util;

/**
 * Installs a default uncaught-exception handler that hands each uncaught exception to the app's
 * CustomExceptionHandler instead of ending the process.
 */
public class ExceptionHandler {

    public interface CustomExceptionHandler {
        void handlerException(Thread t, Throwable e);
    }

    public static void install(final CustomExceptionHandler handler) {
        // This replaces any earlier default handler. The throwing thread still ends after this
        // returns, and with a null handler the exception is dropped.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (handler != null) {
                    handler.handlerException(t, e);
                }
            }
        });
    }
}
