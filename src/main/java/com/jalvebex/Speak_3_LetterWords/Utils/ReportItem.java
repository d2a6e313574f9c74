/*
 * Plain holder of one alphabets string, null until setAlphabets is called.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

public class ReportItem {
    private String alphabets;

    public String getAlphabets() {
        return alphabets;
    }

    public void setAlphabets(String alphabets) {
        this.alphabets = alphabets;
    }
}
