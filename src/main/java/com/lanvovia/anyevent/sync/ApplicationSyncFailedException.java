/*
 * Unchecked exception carrying a message and cause for a failed sync.
 */
package com.lanvovia.anyevent.sync;

class ApplicationSyncFailedException extends RuntimeException {

    ApplicationSyncFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
