package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for SMSSDK (the SDK isn't served, and no SMS is sent here). getVerificationCode makes a
 * random 4-digit code for the phone number and writes it to the log (tag "SMSSDK") instead of
 * texting it; submitVerificationCode accepts only that code. Each call reports to the event
 * handler registered last (unless it was unregistered since), on the calling thread.
 */
public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Random random = new Random();
    private static EventHandler eventHandler;

    /**
     * Ignores the key and secret, which SMSSDK needs before its other calls work.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    /**
     * Replaces any earlier handler, while SMSSDK keeps and notifies every registered one.
     */
    public static void registerEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public static void unregisterEventHandler(EventHandler handler) {
        if (eventHandler == handler) {
            eventHandler = null;
        }
    }

    /**
     * Only China (86) is served.
     */
    public static void getSupportedCountries() {
        ArrayList<String> countries = new ArrayList<String>();
        countries.add("86");
        report(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, countries);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + phone, code);
        }
        Log.i("SMSSDK", "verification code for +" + country + " " + phone + ": " + code);
        // Reports at once, whereas SMSSDK reports only after its server replies, on its own
        // thread.
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /**
     * Accepts only the code last made for this phone number, once.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        boolean right;
        synchronized (codes) {
            right = code != null && code.equals(codes.get(country + phone));
            if (right) {
                codes.remove(country + phone);
            }
        }
        if (right) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code"));
        }
    }

    private static void report(int event, int result, Object data) {
        if (eventHandler != null) {
            eventHandler.afterEvent(event, result, data);
        }
    }
}
