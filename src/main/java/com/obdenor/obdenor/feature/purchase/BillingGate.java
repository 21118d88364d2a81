package com.obdenor.obdenor.feature.purchase;

import com.obdenor.obdenor.common.model.ShouldPurchaseReq;

import kotlin.coroutines.Continuation;

public interface BillingGate {

  boolean isPurchaseRequired();

  Object fetchEntitlement(String surface, Continuation continuation);

  Object shouldPurchase(
          ShouldPurchaseReq request,
          Continuation continuation
  );

  Object refreshPurchaseStatus(Continuation continuation);

  abstract class Defaults {
    /**
     * With bit 1 set in mask, a default request built as (null, null, 3, null) replaces the passed
     * one. A non-null handler always throws.
     */
    public static Object shouldPurchase(BillingGate billingGate, ShouldPurchaseReq shouldPurchaseReq, Continuation continuation, int mask, Object handler) {
      if (handler == null) {
        if ((mask & 1) != 0) {
           shouldPurchaseReq = new ShouldPurchaseReq(null, null, 3, null);
        }
        return billingGate.shouldPurchase(shouldPurchaseReq, continuation);
      }
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shouldPurchase");
    }
  }
}
