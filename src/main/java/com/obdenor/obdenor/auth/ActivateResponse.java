package com.obdenor.obdenor.auth;

/**
 * Reply of the old API's set_new_password; callers read only the HTTP outcome.
 */
public class ActivateResponse {
}
