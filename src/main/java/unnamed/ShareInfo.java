/*
 * Groups the data for one share request: a title, a content item, and separate session and
 * timeline items whose scene value tells the two destinations apart. It also holds a sent flag
 * that starts false and an IntArrayHolder of parameters. Every item class inherits label and link
 * from BaseShareData.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.share.entity.ShareParam;

public class ShareInfo {
    public ShareContent imageItem;
    public SessionShareItem session;
    public boolean sent = false;
    public IntArrayHolder shareParam;
    public TimelineShareItem timeline;
    public String title;

    public static class ShareContent extends BaseShareData {
        public String description;
        public Bitmap thumbnail;
        public String targetUrl;
        public String content;
        public String url;

        public ShareContent() {
            ShareParam.DingDingParam.SendType type = ShareParam.DingDingParam.SendType.Unknown;
        }
    }

    public static abstract class ShareItem extends BaseShareData {
        private static transient IpChange $ipChange;
        public String caption;
        public MediaSource channel;
        public String content;
        public int flags;
        public Bitmap image;
        public int index;
        public int scene;

        /**
         * Returns the scene field unless the dispatch hook supplies the value instead.
         */
        public int getScene() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1431509207")) {
                return ((Integer) ipChange.ipc$dispatch("-1431509207", new Object[]{this})).intValue();
            }
            return this.scene;
        }
    }

    public static class SessionShareItem extends ShareItem {
        public SessionShareItem() {
            // Session items start with scene 1; the field is public, so callers can still
            // overwrite it.
            this.scene = 1;
        }
    }

    public static class TimelineShareItem extends ShareItem {
        public TimelineShareItem() {
            // Timeline items start with scene 0, which is what separates them from session items.
            this.scene = 0;
        }
    }

    public static class BaseShareData {
        public String label;
        public String link;
    }
}
