package com.lannelio.woodata.entities.response;

/** The reply to a greeting; position is the greeted row, set by the caller. */
public class HelloRe {
    public int position;
}
