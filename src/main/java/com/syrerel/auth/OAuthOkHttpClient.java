package com.syrerel.auth;

import okhttp3.OkHttpClient;

import org.apache.oltu.oauth2.client.HttpClient;

public class OAuthOkHttpClient implements HttpClient {
  /**
   * Each instance builds its own OkHttpClient rather than sharing one.
   */
  private OkHttpClient client = new OkHttpClient();
}
