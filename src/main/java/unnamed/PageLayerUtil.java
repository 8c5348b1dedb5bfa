/*
 * Returns an activity's navigation view holder if the activity is a NaviPageHost, otherwise null,
 * also for a null activity.
 */
package unnamed;

import android.app.Activity;

public class PageLayerUtil {

    public static final NaviViewHolder getLayer(Activity context){
        if(context instanceof NaviPageHost){
            return ((NaviPageHost) context).getNaviView();
        }else{
            return null;
        }
    }
}
