// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.Downloader):
// fetches image bytes for a url.
package com.autonavi.minimap.ajx3.loader.picasso;

public interface Downloader {
}
