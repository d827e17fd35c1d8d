package com.igexin.sdk.message;

/**
 * Stand-in for Getui's GTCmdMessage: the result of a command sent to the push server. The stand-in
 * has no server and sends no commands, so it never makes one.
 */
public class GTCmdMessage {
}
