package unnamed;

/**
 * 录音机启停监听
 * AudioErrorHandler calls logError(id) when a recording starts and log(id) when it stops, with the
 * recording's id; both are handed on here as onRecordStart and onRecordStop.
 */
public abstract class PublishIdListener implements LogSink {

    public abstract void onRecordStart(String orderId);

    public abstract void onRecordStop(String orderId);

    @Override
    public void logError(String orderId) {
        onRecordStart(orderId);
    }

    @Override
    public void log(String orderId) {
        onRecordStop(orderId);
    }
}
