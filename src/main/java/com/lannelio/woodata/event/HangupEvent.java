package com.lannelio.woodata.event;

/** The call on this device hangs up; isExitLogin when the user signs out. */
public class HangupEvent {
    public boolean isExitLogin;

    public HangupEvent(boolean isExitLogin) {
        this.isExitLogin = isExitLogin;
    }
}
