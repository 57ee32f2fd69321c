package com.lannelio.woodata.entities.response;

import java.util.List;

/** The gifts a user received. */
public class UserGiftsRe {
    public List<UserGiftBean> gifts;
}
