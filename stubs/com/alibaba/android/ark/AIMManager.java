// Stands in for the IM SDK's AIMManager (com.alibaba.android.ark): one signed-in user's services.
package com.alibaba.android.ark;

public class AIMManager {
    private final AIMUserId userId;
    private final AIMAuthService authService;
    private final AIMUtService utService = new AIMUtService();
    private final AIMConvService convService;
    private final AIMMsgService msgService;
    private final AIMGroupService groupService;
    private final AIMMediaService mediaService = new AIMMediaService();

    public AIMManager(AIMUserId userId) {
        this.userId = userId;
        this.authService = new AIMAuthService(userId);
        this.convService = new AIMConvService(userId);
        this.msgService = new AIMMsgService(userId, convService);
        this.groupService = new AIMGroupService(userId, convService);
        this.msgService.members = groupService;
    }

    public AIMAuthService GetAuthService() {
        return authService;
    }

    public AIMUtService GetUtService() {
        return utService;
    }

    public AIMConvService GetConvService() {
        return convService;
    }

    public AIMMsgService GetMsgService() {
        return msgService;
    }

    public AIMGroupService GetGroupService() {
        return groupService;
    }

    public AIMMediaService GetMediaService() {
        return mediaService;
    }
}
