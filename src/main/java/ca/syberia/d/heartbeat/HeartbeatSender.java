package ca.syberia.d.heartbeat;

/**
 * Implementations send one heartbeat per call to send.
 */
public interface HeartbeatSender {
    /**
     * Four bytes with a fixed value to identify the heartbeat.
     */
    byte[] payload = {(byte) -2, (byte) -36, (byte) -70, (byte) -104};
    
    /**
     * Called by the heartbeat timer task each time its status condition holds.
     */
    public void send();
}
