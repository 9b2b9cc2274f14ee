package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's recognised line of text (the SDK is not served by any registry).
 */
public class WordSimple {
    private String words;

    public String getWords() { return words; }
    public void setWords(String words) { this.words = words; }
}
