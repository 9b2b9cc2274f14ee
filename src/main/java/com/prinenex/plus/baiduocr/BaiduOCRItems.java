/*
 * Gson model of a business-card recognition response: words_result holds one string list per card
 * field, and error_msg carries the service's error text.
 */
package com.prinenex.plus.baiduocr;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 百度云名片识别的返回结果
 */
public class BaiduOCRItems {

    @Expose
    private WordsResultBean words_result;
    @Expose
    private String error_msg;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * The upper-case field names mirror the response keys; each field is a list, so one key can
     * carry several recognised strings.
     */
    public static class WordsResultBean {
        @Expose
        private List<String> ADDR;
        @Expose
        private List<String> FAX;
        @Expose
        private List<String> MOBILE;
        @Expose
        private List<String> NAME;
        @Expose
        private List<String> PC;
        @Expose
        private List<String> TEL;
        @Expose
        private List<String> URL;
        @Expose
        private List<String> EMAIL;

        public List<String> getADDR() {
            return ADDR;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public List<String> getPC() {
            return PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public List<String> getURL() {
            return URL;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }
    }
}
