/*
 * Lists the three kinds of logout the view layer can tell apart.
 */
package com.obdenor.obdenor.mvp.view

enum class LogoutType {
    PASSIVE, EXPIRED, AUTH_FAILED
}
