// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.MemoryPolicy):
// whether a request reads from or writes to the memory cache.
package com.autonavi.minimap.ajx3.loader.picasso;

public enum MemoryPolicy {
    NO_CACHE,
    NO_STORE
}
