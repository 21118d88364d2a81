package com.obdenor.obdenor.feature.purchase;

public interface PurchasePrefs {

  void setPurchaseTime(long purchaseTime);

  long getTrialEndTime();

  /**
   * Takes a nullable Integer, while getPurchaseCount returns a primitive int.
   */
  void setPurchaseCount(Integer i);

  int getPurchaseCount();

  void setReceiptData(String data);

  String getReceiptData();

  void setPurchaseToken(String token);

  /**
   * Boxed Integer, so callers must handle null.
   */
  Integer getPurchaseLevel();

  void setDeviceId(String id);
  void setPurchaseState(int state);
  void setProductId(String productId);

  boolean isTrialActive();
  boolean isRestored();

  int getPurchaseState();
  void setOrderId(String orderId);

  boolean isPremium();
  String getPurchaseToken();
  String getProductId();

  void setPremium(boolean premium);
}
