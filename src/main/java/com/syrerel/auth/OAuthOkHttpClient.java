/*
 * Adapts an OkHttp client to the Oltu OAuth HttpClient interface. execute builds a synchronous
 * OkHttp request from the Oltu request. It then hands the response text, content type, status and
 * headers to Oltu's response factory to build the typed response. One OkHttpClient is created per
 * instance and reused for every call until shutdown releases its threads and pooled connections.
 */
package com.syrerel.auth;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.oltu.oauth2.client.HttpClient;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.apache.oltu.oauth2.client.response.OAuthClientResponse;
import org.apache.oltu.oauth2.client.response.OAuthClientResponseFactory;
import org.apache.oltu.oauth2.common.exception.OAuthProblemException;
import org.apache.oltu.oauth2.common.exception.OAuthSystemException;

public class OAuthOkHttpClient implements HttpClient {
  private OkHttpClient client = new OkHttpClient();

  /**
   * Sends the OAuth request (token or authorization call) with OkHttp and parses the answer into
   * the requested response class. A Content-Type header sets the body's media type.
   */
  @Override
  public <T extends OAuthClientResponse> T execute(OAuthClientRequest request, Map<String, String> headers,
                                                   String requestMethod, Class<T> responseClass)
      throws OAuthSystemException, OAuthProblemException {
    MediaType mediaType = MediaType.parse("application/json");
    Request.Builder builder = new Request.Builder().url(request.getLocationUri());
    if (headers != null) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        // A Content-Type header is not copied as a header. Instead it replaces the default
        // application/json media type of the body, and OkHttp sends the body's type itself.
        if ("Content-Type".equalsIgnoreCase(header.getKey())) {
          mediaType = MediaType.parse(header.getValue());
        } else {
          builder.addHeader(header.getKey(), header.getValue());
        }
      }
    }
    RequestBody body = request.getBody() != null ? RequestBody.create(mediaType, request.getBody()) : null;
    builder.method(requestMethod, body);

    // Try-with-resources closes the response after its body has been read into a string. Network
    // failures surface as OAuthSystemException.
    try (Response response = client.newCall(builder.build()).execute()) {
      ResponseBody responseBody = response.body();
      String text = responseBody != null ? responseBody.string() : null;
      MediaType contentType = responseBody != null ? responseBody.contentType() : null;
      Map<String, List<String>> responseHeaders = response.headers().toMultimap();
      return OAuthClientResponseFactory.createCustomResponse(
          text, contentType != null ? contentType.toString() : null, response.code(), responseHeaders, responseClass);
    } catch (IOException e) {
      throw new OAuthSystemException(e);
    }
  }

  @Override
  public void shutdown() {
    // Stops the dispatcher's executor and drops idle pooled connections.
    client.dispatcher().executorService().shutdown();
    client.connectionPool().evictAll();
  }
}
