package unnamed;

import com.autonavi.minimap.ajx3.loader.picasso.Downloader;

/**
 * The image downloader handed to the AJX engine's picasso loader (see
 * DelegateListener.getPicassoImageDownloader).
 */
public class PicassoImageDownloader implements Downloader {
}
