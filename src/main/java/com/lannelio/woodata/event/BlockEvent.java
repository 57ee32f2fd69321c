/*
 * Carries the string id of the user a block concerns.
 */
package com.lannelio.woodata.event;

public class BlockEvent {
    public String userStringId;

    public BlockEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
