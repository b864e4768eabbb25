/*
 * Contract for handling an OkHttp request and returning its response.
 */
package app.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpInterceptor {
    Response intercept(Request request) throws IOException;
}
