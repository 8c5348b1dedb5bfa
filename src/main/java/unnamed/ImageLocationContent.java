/*
 * Holds a location message with a map image: coordinates, place name, and the image's local path,
 * URL, size and file type. The AIMMsgGeoContent constructor copies these fields from the IM SDK
 * object and marks the content type as geo. fillJSON writes the fields into a JSONObject under
 * fixed keys. Width and height default to -1, the file type to unknown and the coordinates to 0.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMMsgGeoContent;
import com.alibaba.android.ark.AIMMsgImageFileType;
import com.talvovo.dingTalk.im.message.IMImageFileType;
import com.talvovo.dingTalk.im.message.IMMessageContentType;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageLocationContent extends MessageContent {
  
  public String localPath;
  public IMImageFileType imageFileType;
  public int imageWidth;
  public int imageHeight;

  public String imageUrl;
  public double latitude;

  public double longitude;

  public String locationName;

  /**
   * This constructor only sets defaults and leaves contentType unset.
   */
  public ImageLocationContent() {
    imageWidth = -1;
    imageHeight = -1;
    imageFileType = IMImageFileType.IMAGE_FILE_TYPE_UNKNOWN;
    latitude = 0f;
    longitude = 0f;
  }

  @Override
  public void fillJSON(JSONObject json) throws JSONException {
    json.put("imageLocalPath", localPath);
    json.put("imageFileType", imageFileType.getValue());
    json.put("imageWidth", imageWidth);
    json.put("imageHeight", imageHeight);

    // imageUrl is written only when non-empty, with an "im_" prefix, so "abc" becomes "im_abc".
    // For the other string fields, JSONObject.put with null removes the key, so a null localPath
    // or locationName is left out.
    if (!TextUtils.isEmpty(imageUrl)) {
      json.put("imageUrl", "im_" + imageUrl);
    }

    json.put("latitude", latitude);
    json.put("longitude", longitude);
    json.put("locationName", locationName);
  }

  public ImageLocationContent(AIMMsgGeoContent iContentData) {
    this.imageWidth = -1;
    this.imageHeight = -1;
    this.imageFileType = IMImageFileType.IMAGE_FILE_TYPE_UNKNOWN;
    this.latitude = 0f;
    this.longitude = 0f;

    this.contentType = IMMessageContentType.CONTENT_TYPE_GEO;
    // A null source keeps all defaults, but contentType is still set to geo.
    if (iContentData != null) {
      this.localPath = iContentData.picLocalPath;
      String mimeType = iContentData.mimeType;
      this.imageUrl = iContentData.picUrl;

      String picMediaId = iContentData.picMediaId;
      this.imageWidth = iContentData.picWidth;
      this.imageHeight = iContentData.picHeight;

      AIMMsgImageFileType imageFileType = iContentData.picFileType;
      // Without a file type from the source, imageFileType stays unknown.
      if (imageFileType != null) {
        this.imageFileType = IMImageFileType.map(imageFileType.getValue());
      }

      this.latitude = iContentData.latitude;
      this.longitude = iContentData.longitude;
      this.locationName = iContentData.locationName;
    }
  }

  public String getLocalPath() {
    return localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public IMImageFileType getImageFileType() {
    return imageFileType;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public String getLocationName() {
    return locationName;
  }

  public void setLocationName(String locationName) {
    this.locationName = locationName;
  }
}
