// Stand-in for the Umeng social SDK's log switch: the flag is kept and nothing is logged.
package com.umeng.socialize.utils;

public final class Log {

    public static boolean LOG = false;

    private Log() {
    }
}
