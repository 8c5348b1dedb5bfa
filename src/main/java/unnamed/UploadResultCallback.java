package unnamed;

/**
 * Receives an upload outcome as a code, a message and data.
 */
public abstract interface UploadResultCallback
{
  public abstract void onResult(int code, String message, String data);
}
