/*
 * Swipe modes for CustomViewPager; left and right each block one drag direction.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

public enum SwipeDirection {
    all, left, right, none ;
}
