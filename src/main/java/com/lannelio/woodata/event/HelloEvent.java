/*
 * Carries the string id of the user a greeting concerns.
 */
package com.lannelio.woodata.event;

public class HelloEvent {
    public String userStringId;

    public HelloEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
