package com.obdenor.obdenor.feature.auth;

import com.obdenor.obdenor.common.model.User;

import kotlin.coroutines.Continuation;

public interface AuthDataSource {
  boolean isLoggedIn();

  String getToken();

  Long getUserId();

  void saveAuthDataNew(String token, String email, User user, Integer userId);

  /**
   * Suspends, returning its result or a suspension marker through the continuation.
   */
  Object refreshSession(Continuation continuation);

  boolean isTokenExpired();

  void logout();

  void clearAuthData();

  boolean hasSavedAuthData();

  abstract class Defaults {
    /**
     * Each set bit in mask swaps one argument for its default: 1 token, 2 email, 4 user, 8 userId.
     * For example, mask 5 resets token and user. Any non-null handler throws.
     */
    public static void saveAuthDataNew(AuthDataSource auth, String token, String email, User user, Integer userId, int mask, Object handler) {
      if (handler == null) {
        if ((mask & 1) != 0) {
           token = null;
        }
        if ((mask & 2) != 0) {
           email = "";
        }
        if ((mask & 4) != 0) {
           user = null;
        }
        if ((mask & 8) != 0) {
           userId = null;
        }
        auth.saveAuthDataNew(token, email, user, userId);
     } else {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveAuthDataNew");
     }
    }
  }

  boolean isRememberMe();
}
