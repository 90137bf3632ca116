/*
 * Runnable posted by SocialAgentManager.login(agentID) that looks up the agent when it runs, not
 * when it is built, and starts login with a LoginTaskCallback; an unregistered ID does nothing.
 */
package com.lorvovo.social;

import com.bravario.lifecycle.ActivityCallbacks;

public class LoginTask implements Runnable {
    public final int agentID;

    public LoginTask(SocialAgentManager owner, int agentID) {
        this.agentID = agentID;
    }

    @Override
    public void run() {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            socialAgent.login(new LoginTaskCallback(this));
        }
    }
}
