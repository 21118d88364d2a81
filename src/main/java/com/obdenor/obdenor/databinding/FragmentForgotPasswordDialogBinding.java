/*
 * Typed handle onto the fragment_forgot_password_dialog view tree: header and error text views,
 * three edit texts (etCode, etPassword, etPassword2), and send and dismiss buttons. Static inflate
 * overloads build the tree from the layout resource, and bind overloads wrap an existing one. Each
 * route goes through ViewDataBinding, which creates the concrete subclass and passes the found
 * views to the protected constructor. The variants taking no component argument substitute
 * DataBindingUtil's default component and are the ones not marked deprecated.
 */
package com.obdenor.obdenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdenor.obdenor.R;

public abstract class FragmentForgotPasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * Plain text view held as a field; nothing here sets its text or visibility.
   */
  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Separate edit text from etPassword; this class does not compare the two, which is left to
   * callers.
   */
  @NonNull
  public final AppCompatEditText etPassword2;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Argument order must line up with the slot casts in the subclass constructor; swapping two
   * views of the same type, such as the edit texts, would compile but bind the wrong widget.
   */
  protected FragmentForgotPasswordDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDismiss, AppCompatButton btnSend,
      AppCompatTextView error, AppCompatEditText etCode, AppCompatEditText etPassword,
      AppCompatEditText etPassword2, AppCompatTextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDismiss = btnDismiss;
    this.btnSend = btnSend;
    this.error = error;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.header = header;
  }

  @NonNull
  public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is not added to any view
    // group.
    return (FragmentForgotPasswordDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forgot_password_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding still refers
    // to the layout's own root view.
    return (FragmentForgotPasswordDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forgot_password_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects the root view of fragment_forgot_password_dialog; the cast assumes the layout id
   * resolves to this binding type.
   */
  public static FragmentForgotPasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentForgotPasswordDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_forgot_password_dialog);
  }
}
