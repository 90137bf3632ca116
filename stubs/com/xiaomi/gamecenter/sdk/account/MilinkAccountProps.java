package com.xiaomi.gamecenter.sdk.account;

/** Stand-in for the account properties of the SDK's long-connection server (not here). */
public class MilinkAccountProps {
}
