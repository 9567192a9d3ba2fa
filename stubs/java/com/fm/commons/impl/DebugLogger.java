// Stand-in for the base library's DebugLogger (not served by any registry): classes that log only in debug builds.
package com.fm.commons.impl;

public interface DebugLogger {
    void logInfo(String message);
}
