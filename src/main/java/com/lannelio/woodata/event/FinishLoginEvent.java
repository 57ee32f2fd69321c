package com.lannelio.woodata.event;

/** The login is done: the login screens close. */
public class FinishLoginEvent {
}
