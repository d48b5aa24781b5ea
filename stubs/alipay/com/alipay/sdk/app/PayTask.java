/*
 * payInfo and the activity are ignored here, unlike the real SDK, which sends the order to Alipay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (the SDK isn't served). No payment app can be reached
 * here, so pay answers unpaid (resultStatus 6001, cancelled) unless a test has called
 * setPaidForTest(true) first.
 */
public class PayTask {

    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: makes the next pay answer paid (resultStatus 9000).
     */
    public static synchronized void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * Synchronous, like the SDK's: call it off the main thread. Answers in the form
     * "resultStatus={..};memo={..};result={..}".
     */
    public String pay(String payInfo) {
        synchronized (PayTask.class) {
            String status = paid ? "9000" : "6001";
            paid = false;
            return "resultStatus={" + status + "};memo={};result={}";
        }
    }
}
