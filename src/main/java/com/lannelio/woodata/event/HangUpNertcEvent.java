package com.lannelio.woodata.event;

/** The call in channel chatId hangs up. */
public class HangUpNertcEvent {
    public String chatId;

    public HangUpNertcEvent(String chatId) {
        this.chatId = chatId;
    }
}
