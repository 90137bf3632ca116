package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

/** Stand-in for the data SDK's page record (the reporter keeps them as a trail; no member is read). */
public class PageBean {
}
