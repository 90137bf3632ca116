package com.qq.e.base;

/** Stand-in for the ad SDK's marker interface of the same name; it has no members of its own and marks an {@link IBase} activity. */
public interface IStart extends IBase {
}
