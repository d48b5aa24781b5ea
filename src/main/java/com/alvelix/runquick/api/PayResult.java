/*
 * Keeps the raw Alipay string and, once parseResult has run, its resultStatus; getResultStatus
 * returns null before that, for a null string, or when no field matches.
 */
package com.alvelix.runquick.api;

/**
 * Alipay's answer to PayTask.pay, in the form "resultStatus={9000};memo={...};result={...}".
 * resultStatus 9000 means paid, 8000 still being confirmed; anything else failed.
 */
public class PayResult {

    private String rawResult;

    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Reads resultStatus out of the raw answer; memo and result are not used by the app.
     */
    public void parseResult() {
        if (rawResult == null)
            return;
        for (String field : rawResult.split(";")) {
            if (field.startsWith("resultStatus={") && field.endsWith("}")) {
                // "resultStatus={9000}" yields 9000 once the prefix and the closing brace are cut
                // off; with several matching fields the last one wins.
                resultStatus = field.substring("resultStatus={".length(), field.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
