/*
 * The reply to a check of whether the diamonds are enough.
 */
package com.lannelio.woodata.entities.response;

public class DiamondEnoughRe {
    public boolean enough;
}
