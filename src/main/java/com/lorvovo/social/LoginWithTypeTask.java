/*
 * Runnable posted by SocialAgentManager.login(agentID, type) that finds the agent by ID when it
 * runs and calls loginWithType with the stored type and a LoginWithTypeCallback; an unregistered
 * ID does nothing.
 */
package com.lorvovo.social;

import com.bravario.lifecycle.ActivityCallbacks;

public class LoginWithTypeTask implements Runnable {
    public final int agentID;
    public final int loginType;

    public LoginWithTypeTask(SocialAgentManager owner, int agentID, int loginType) {
        this.agentID = agentID;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            socialAgent.loginWithType(loginType, new LoginWithTypeCallback(this));
        }
    }
}
