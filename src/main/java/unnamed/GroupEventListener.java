/*
 * Callback contract for changes to group conversations. Each method receives the batch of affected
 * items; kick and dismiss events deliver plain strings rather than IMConversation objects.
 */
package unnamed;

import java.util.List;

public interface GroupEventListener {
    void OnMemberCountChanged(List<IMConversation> list);

    void OnOwnerChanged(List<IMConversation> list);

    void OnKicked(List<String> list);

    void OnDismissed(List<String> list);

    void OnGroupSilencedStatusChanged(List<IMConversation> list);

    void OnGroupSilenceAllChanged(List<IMConversation> list);

    void OnGroupSilencedEndtimeChanged(List<IMConversation> list);

    void OnGroupAdminChanged(List<IMConversation> list);

    void OnIconChanged(List<IMConversation> list);

    void OnTitleChanged(List<IMConversation> list);
}
