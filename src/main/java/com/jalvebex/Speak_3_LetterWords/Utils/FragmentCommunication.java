/*
 * Callback for passing a text value and a three-letter words string.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

public interface FragmentCommunication {
    void updateText(String text);
    void updateThreeLetterWords(String words);
}
