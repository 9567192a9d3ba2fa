// Stand-in for the data-source type of the ExoPlayer copy inside the AnyThink ad SDK, short name h (not served by any registry).
package com.anythink.basead.exoplayer.j;

public interface h {
}
