// Stand-in for the app's HTTP API: a refused request, answered as a failure envelope with this code and message.
package stub.server;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(String message) {
        this(400, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
