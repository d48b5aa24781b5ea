package cn.smssdk;

/**
 * Stand-in for SMSSDK's EventHandler (the SDK isn't served): told how each SMSSDK call ended.
 */
public class EventHandler {

    /**
     * @param event  the SMSSDK.EVENT_* of the call
     * @param result SMSSDK.RESULT_COMPLETE, or another value when the call failed
     * @param data   the call's data, or a Throwable when it failed
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
