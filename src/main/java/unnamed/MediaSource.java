package unnamed;

/**
 * Where a media item or a shared item came from; no caller reads more than the reference.
 */
public class MediaSource {
}
