/*
 * Runnable posted by SocialAgentManager.updateUserInfo(agentID, type) that looks up the agent when
 * it runs; type 0 calls fetchInfo with UpdateUserInfoFallbackCallback, any other type calls
 * sendRequest with UpdateUserInfoCallback, and an unregistered ID does nothing.
 */
package com.lorvovo.social;

import com.bravario.lifecycle.ActivityCallbacks;

public class UpdateUserInfoTask implements Runnable {
    public final int agentID;
    public final int type;

    public UpdateUserInfoTask(SocialAgentManager owner, int agentID, int type) {
        this.agentID = agentID;
        this.type = type;
    }

    @Override
    public void run() {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            if (type == 0) {
                socialAgent.fetchInfo(new UpdateUserInfoFallbackCallback(this));
            } else {
                socialAgent.sendRequest(new UpdateUserInfoCallback(this), type);
            }
        }
    }
}
