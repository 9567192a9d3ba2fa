// Stand-in for the HTTP data source of the ExoPlayer copy inside the AnyThink ad SDK, short name s (not served by any registry): its factory b makes an h.
package com.anythink.basead.exoplayer.j;

public interface s {
    interface b {
        h b();
    }
}
