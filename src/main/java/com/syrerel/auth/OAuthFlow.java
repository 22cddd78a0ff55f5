/*
 * Enumerates four OAuth flow kinds; declaration order fixes their ordinals.
 */
package com.syrerel.auth;

public enum OAuthFlow {
  accessCode, implicit, password, application
}
