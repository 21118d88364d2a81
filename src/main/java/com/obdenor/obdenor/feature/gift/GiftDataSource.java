package com.obdenor.obdenor.feature.gift;

import com.obdenor.obdenor.common.model.ProcessUserConsentRequest;
import com.obdenor.obdenor.common.model.UseRedeemCreditRequest;

import kotlin.coroutines.Continuation;

/**
 * Every call suspends and returns its result, or a suspension marker, through the passed
 * continuation.
 */
public interface GiftDataSource {

  Object fetchGiftState(
          Continuation continuation
  );

  Object processUserConsent(
          ProcessUserConsentRequest request,
          Continuation continuation
  );

  Object useRedeemCredit(
          UseRedeemCreditRequest request,
          Continuation continuation
  );
}
