/*
 * Declares a class with no fields or methods.
 */
package com.obdenor.obdenor.auth.newpassword;

public class NewPasswordDialog {
}
