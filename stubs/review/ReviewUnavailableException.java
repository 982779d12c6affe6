// Stand-in: Play Core ReviewException (with its error code).
package review;

public final class ReviewUnavailableException extends Exception {
    public final int errorCode;

    public ReviewUnavailableException(int errorCode) {
        super("Review Error Code: " + errorCode);
        this.errorCode = errorCode;
    }
}
