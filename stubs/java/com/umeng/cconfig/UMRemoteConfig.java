// Stand-in for Umeng's remote config UMRemoteConfig (not served by any registry): nothing is fetched; it counts the activations asked for.
package com.umeng.cconfig;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    /** How often the fetched config was made active. */
    public int activations;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void activeFetchConfig() {
        activations++;
    }
}
