package com.igexin.sdk.message;

/**
 * Stand-in for Getui's GTTransmitMessage: the payload of a message sent to the app.
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
