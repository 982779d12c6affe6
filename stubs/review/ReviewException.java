// Stand-in: Play Core ReviewException (with its error code).
package review;

public final class ReviewException extends Exception {
    public final int errorCode;

    public ReviewException(int errorCode) {
        super("Review Error Code: " + errorCode);
        this.errorCode = errorCode;
    }
}
