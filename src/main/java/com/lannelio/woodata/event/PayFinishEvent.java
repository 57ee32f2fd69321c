package com.lannelio.woodata.event;

/** A payment ended: the VIP state is asked again. */
public class PayFinishEvent {
}
