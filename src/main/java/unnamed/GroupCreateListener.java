/*
 * Adapts the IM SDK's group-creation result to a ConversationCallback, wrapping a created
 * conversation in IMConversation or an error in IMException.
 */
package unnamed;

import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupCreateGroupConvListener;
import com.talvovo.dingTalk.im.IMException;

/**
 * 创建群聊监听
 */
public class GroupCreateListener extends AIMGroupCreateGroupConvListener {
  public ConversationCallback callback;

  public GroupCreateListener(ConversationCallback callback) {
    this.callback = callback;
  }

  @Override
  public void OnFailure(AIMError error) {
    // The SDK error's code and developerMessage become the IMException's code and message.
    callback.onFailure(new IMException(error.code, error.developerMessage));

  }

  @Override
  public void OnSuccess(AIMConversation conversation) {
    callback.onSuccess(new IMConversation(conversation));
  }
}
