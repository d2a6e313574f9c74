/*
 * Callback pair to start and stop a microphone animation.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

public interface MicAnimationInterface {
    void animateOn();
    void animateOff();
}
