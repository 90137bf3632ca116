package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

/** Stand-in for the data SDK's list item of a page event (no member is read). */
public class ItemBean {
}
