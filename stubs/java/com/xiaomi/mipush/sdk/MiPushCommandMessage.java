package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for MiPush's MiPushCommandMessage: the result of a command sent to the push server. The
 * stand-in has no server and sends no commands, so it never makes one.
 */
public class MiPushCommandMessage implements Serializable {
}
