/*
 * Single callback used to ask the implementer for a premium purchase.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

public interface PurchasePremiumInterface {
    void purchasePremiumRequest();
}
