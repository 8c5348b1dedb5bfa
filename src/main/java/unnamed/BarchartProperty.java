/*
 * Binds the barchartData attribute of an Ajx3Barchart view: a JSON array string is parsed and
 * handed to the view, while every other key falls through to the base property handling.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3Barchart;

import org.json.JSONArray;
import org.json.JSONException;

public class BarchartProperty extends BaseProperty<Ajx3Barchart> {

  public BarchartProperty(@NonNull Ajx3Barchart view, @NonNull IAjxContext context) {
    super(view, context);
  }

  @Override public void updateAttribute(String key, Object value) {
    switch (key) {
      case "barchartData":
        // Null, empty or unparsable values leave the chart's current data as it was; a parse error
        // is only printed.
        if (value != null) {
          String jsonString = (String) value;
          if (!TextUtils.isEmpty(jsonString)) {
            try {
              JSONArray data = new JSONArray(jsonString);
              mView.setData(data);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

        }
        break;
      default:
        super.updateAttribute(key, value);
        break;
    }
  }
}
