/*
 * Declares four callbacks a listener implements: start, cancel, an AudioError, or a PlayableItem
 * result.
 */
package unnamed;

import com.talvovo.dingTalk.audio.api.AudioError;

public abstract interface AudioListener2
{
  public abstract void onAudioError(AudioError error);

  public abstract void onAudioResult(PlayableItem item);

  public abstract void onCancel();

  public abstract void onStart();
}
