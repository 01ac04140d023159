/*
 * Checked exception carrying either a message text or a wrapped cause.
 */
package app.errors;

public final class AppException extends Exception {


    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable error) {
        super(error);
    }

}
