/*
 * Attribute handler for the SVG view: "src" goes to the picture helper, and every other key goes
 * to the base property handling.
 */
package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3Svg;

public class SvgProperty extends BaseProperty<Ajx3Svg> {

    public SvgProperty(Ajx3Svg view, IAjxContext ajxContext) {
        super(view, ajxContext);
    }

    @Override
    public void updateAttribute(String key, Object obj) {

        if ("src".equals(key)) {
            // A null value becomes an empty source, and any other value is passed on as its
            // toString() result.
            String url = (obj == null)?"":obj.toString();
            mPictureHelper.updateSVGSrc(url);
        } else {
            super.updateAttribute(key, obj);
        }
    }
}
