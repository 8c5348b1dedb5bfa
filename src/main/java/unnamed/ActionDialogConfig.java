package unnamed;

public class ActionDialogConfig {

 public String title;
 public String message;
 public String positiveText;
 public String negativeText;
 public String extra;
 public String iconUrl;
 
}
