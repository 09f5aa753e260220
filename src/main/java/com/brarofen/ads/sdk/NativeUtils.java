/*
 * Declares only a private checked exception that carries a failure reason and its cause.
 */
package com.brarofen.ads.sdk;

public class NativeUtils {

    private static class LoadLibraryException extends Exception {
        public LoadLibraryException(final String reason, Throwable throwable) {
            super(reason, throwable);
        }
    }
}
