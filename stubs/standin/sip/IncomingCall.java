/*
 * Stands in for the SIP server's side of an incoming call: the INVITE the server sends to the
 * app's registered account when someone calls it. The native half is in the SIP stack stand-in
 * (stubs/native/data.c, library "data"), which then calls inComingCall/ringStartCallback on the
 * account's callback object as the real stack does. For tests and the start command.
 */
package standin.sip;

public final class IncomingCall {

    static {
        System.loadLibrary("data");
    }

    private IncomingCall() {
    }

    /**
     * Rings the registered account with a call from remoteUri (e.g. "sip:202@example.org").
     * Returns the new call's id, or -1 when no account is registered or the line is busy.
     */
    public static native int raise(String remoteUri);
}
