package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Progress: how far a transfer has come.
 */
public class Progress {

    /** Share done, 0 to 1. */
    public float fraction;
}
