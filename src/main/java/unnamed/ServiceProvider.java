/*
 * A ByteSink2 that can also hand out a RecordingResult through getService.
 */
package unnamed;

public interface ServiceProvider extends ByteSink2 {
    RecordingResult getService();
}
