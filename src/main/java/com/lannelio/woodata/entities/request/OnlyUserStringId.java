/*
 * A request body that names one user by string id.
 */
package com.lannelio.woodata.entities.request;

public class OnlyUserStringId {
    public String userStringId;

    public OnlyUserStringId(String userStringId) {
        this.userStringId = userStringId;
    }
}
