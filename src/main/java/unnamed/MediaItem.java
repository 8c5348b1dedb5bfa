/*
 * Plain mutable holder for one media entry: its path, title, label, MIME type, thumbnail bitmap,
 * index, rotation, progress, selection flag and source.
 */
package unnamed;

import android.graphics.Bitmap;

public class MediaItem {
    public String path;
    public String title;
    public String label;
    public Bitmap thumbnail;
    public String mimeType;
    public int index;
    public int rotation = 0;
    /**
     * Starts as the string "0", not null, including for entries built with the no-argument
     * constructor.
     */
    public String sortKey="0";
    public int progress = 0;
    public boolean selected;
    public MediaSource source;

    public MediaItem(int index, String path, String titleName, String  mimeType, boolean selected,
            int progress, String fileLabel,String uniLabel,int liveBoosModel,int type,int  liveChoose) {
        this.index = index;
        this.path = path;
        this.mimeType = mimeType;
        this.title = titleName;
        this.selected = selected;
        this.label = fileLabel;
        this.rotation = liveBoosModel;
    }

    public MediaItem() {
    }

}
