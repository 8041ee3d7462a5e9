// Stand-in for the app's HTTP API: one endpoint's work; returns the envelope's result or throws ApiError.
package stub.server;

import com.google.gson.JsonElement;

public interface Handler {
    JsonElement handle(Call call);
}
