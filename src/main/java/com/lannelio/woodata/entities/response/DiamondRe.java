package com.lannelio.woodata.entities.response;

/** The diamond balance. */
public class DiamondRe {
    public int stone;
}
