package com.xiaomi.onetrack.util;

/** Stand-in for the onetrack SDK's second logger name: the same members as Logger2. */
public class Logger extends Logger2 {
}
