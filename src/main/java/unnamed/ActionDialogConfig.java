/*
 * Plain mutable holder of public string fields for a dialog's texts and icon plus connection
 * settings, with no behavior.
 */
package unnamed;

public class ActionDialogConfig {

 public String title;
 public String message;
 public String positiveText;
 public String negativeText;
 public String extra;
 public String iconUrl;
 // IM 连接配置
 public String appKey;
 public String deviceId;
 public String appName;
 public String longLink;
 public String shortLink;
 public String downloadHost;
 
}
