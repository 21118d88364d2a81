package com.obdenor.obdenor.feature.purchase;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.obdenor.obdenor.billing.PurchaseIntentResult;

import kd.p_2;
import kotlin.coroutines.Continuation;

public interface PurchaseManager {

  /**
   * request is typed Object, so the compiler does not check what callers pass.
   */
  Object verifyPurchase(
      Object request,
      Continuation continuation
  );

  Object queryPurchases(
      Continuation continuation
  );

  Object handlePurchase(
      Purchase purchase,
      Continuation continuation
  );

  void setBillingListener(
          t5.a_2 listener
  );

  void launchPurchaseFlow(p_2 action);

  void disconnectBilling();

  Object acknowledgePurchase(
          t5.b_2 purchase,
          Long amount,
          Continuation continuation
  );

  Object restorePurchases(Continuation continuation);

  boolean isPurchased(Object product);

  Object consumePurchase(Object item, Continuation continuation);

  /**
   * Data and signature are separate strings and must belong to the same purchase.
   */
  boolean isPurchaseDataValid(String data, String signature);

  PurchaseIntentResult parseResult(Intent data);
}
