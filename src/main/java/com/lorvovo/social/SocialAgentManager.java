/*
 * Registry and dispatcher for social agents. init runs once: it reads XML entries named by a
 * ConfigStore key, loads each listed class that implements ActivityCallbacks, and adds an agent to
 * the list only when that agent's own init signals completion; a separate asset XML picks the
 * default agent ID. Public methods look up an agent by ID and forward login, sharing, invites,
 * user info and Activity lifecycle events to it, with the action methods posted to the main thread
 * through MainThreadPoster. Callbacks registered before the wx appid is set are queued and flushed
 * when it arrives.
 */
package com.lorvovo.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravario.lifecycle.ActivityCallbacks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import appruntime.core.core.util.util.StringDecoder;
import appruntime.core.core.util.util.StringDeobfuscator;
import appruntime.platform.bridge.SocialCallback;
import appruntime.platform.bridge.SocialResult;
import appruntime.platform.bridge.WxConfigCallback;
import app.platform.common.context.activity.ActivityProvider;
import appruntime.platform.core.util.helper.ConfigParser;
import appruntime.platform.core.util.helper.MainThreadPoster;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.core.config.ConfigStore;

public class SocialAgentManager {
    /**
     * Lazily created by getInstance; every task and callback in the package reaches the manager
     * through it rather than through the owner they are given.
     */
    private static SocialAgentManager instance = null;

    /**
     * Holds only agents whose init completion Runnable has already run, in the order they
     * finished; getAgent searches it from the front.
     */
    private List<ActivityCallbacks> agents = new ArrayList<ActivityCallbacks>();

    /**
     * Set before any loading, so a second init call returns at once even if loading failed part
     * way.
     */
    private boolean initialized = false;

    /**
     * Treated as an agent ID by getDefaultAgent; 0 before init, then 1 unless the asset XML names
     * one of the other recognized values.
     */
    private int defaultAgentType = 0;

    //在设置微信appid之前注册的回调先记录下来
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks = null;
    /**
     * Volatile so a value written by setWxAppid is seen by registerWxConfigCallback on another
     * thread before it takes the lock.
     */
    private volatile String wxAppid;

    /**
     * Any value, including null or empty, is stored and then handed to every queued callback,
     * which drains the queue.
     */
    public void setWxAppid(String appid) {
        wxAppid = appid;
        notifyWxConfigCallbacks();
    }

    /**
     * Either answers the callback at once with a non-empty appid or queues it for
     * notifyWxConfigCallbacks; the class-level lock keeps a callback from being queued after the
     * queue has just been flushed.
     */
    public void registerWxConfigCallback(WxConfigCallback callback) {
        synchronized (SocialAgentManager.class) {
            // Created lazily, even for a null callback, so notifyWxConfigCallbacks can tell "never
            // registered" from "queue empty" only by the null check.
            if (wxConfigCallbacks == null) {
                wxConfigCallbacks = new CopyOnWriteArrayList<>();
            }
            if (callback == null) {
                return;
            }
            // Empty and null appids both count as not yet set, so the callback is queued instead
            // of answered.
            if (!TextUtils.isEmpty(wxAppid)) {
                callback.onWxAppid(wxAppid);
            } else {
                wxConfigCallbacks.add(callback);
            }
        }
    }

    /**
     * Delivers the current appid to each queued callback once and removes it, so a later
     * setWxAppid reaches only callbacks registered after this flush.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (SocialAgentManager.class) {
            // Nothing queued: only a debug log is written.
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.debugMessage(StringDeobfuscator.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 40));
                return;
            }

            // Removing inside the loop works because a CopyOnWriteArrayList iterator walks a
            // snapshot taken when the loop starts and never throws on concurrent change.
            for (WxConfigCallback callback : wxConfigCallbacks) {
                callback.onWxAppid(wxAppid);
                wxConfigCallbacks.remove(callback);
            }

        }
    }

    /**
     * Loads and registers agents, then sets the default agent ID; activityOnCreate calls it, so
     * the first created Activity triggers the load.
     */
    public void init() {
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                // Fills xmlValues with class names before the loop below reads them; if the config
                // is missing the loop simply registers nothing.
                loadXmlConfig(ActivityProvider.getInstance().getApplication());
                for (String className : xmlValues) {
                    // Agents whose init finishes later are added later, so getAgent can return
                    // null for a listed ID until then.
                    registerAgent(className);
                }

                // Fallback that stays in force if the asset is missing, unparsable or has no
                // matching tag.
                defaultAgentType = 1;

                // try-with-resources closes the asset stream whether parsing succeeds or throws.
                try (InputStream in = ActivityProvider.getInstance().getApplication().getAssets().open(StringDeobfuscator.decode(new byte[]{}, 183))) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(in);
                    Element root = document.getDocumentElement();
                    if (root != null) {
                        // Only the first element with this tag name is read; item(0) returns null
                        // when there is none, which the check below handles.
                        Element enable = (Element) root.getElementsByTagName(StringDeobfuscator.decode(new byte[]{}, 125)).item(0);
                        if (enable != null) {
                            String defaultAgentString = enable.getTextContent();
                            // Case-insensitive match of the tag text against four values maps them
                            // to IDs 1 to 4 in order; for example the third value gives 3, and any
                            // other text keeps 1.
                            if (defaultAgentString.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 26))) {
                                defaultAgentType = 1;
                            } else if (defaultAgentString.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 201))) {
                                defaultAgentType = 2;
                            } else if (defaultAgentString.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 106))) {
                                defaultAgentType = 3;
                            } else if (defaultAgentString.equalsIgnoreCase(StringDeobfuscator.decode(new byte[]{}, 221))) {
                                defaultAgentType = 4;
                            }
                        }
                    }

                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Creates the instance on first call; there is no lock around the null check.
     */
    public static SocialAgentManager getInstance() {
        if (null == instance) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    /**
     * Linear scan that returns the first agent with a matching ID, so with duplicates the one
     * added first wins; null when no agent matches.
     */
    public ActivityCallbacks getAgent(int agentID) {
        for (ActivityCallbacks agent : agents) {
            if (agent.getAgentId() == agentID) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Uses defaultAgentType directly as an agent ID, so it returns null until an agent with that
     * ID has been added.
     */
    public ActivityCallbacks getDefaultAgent() {
        return getAgent(defaultAgentType);
    }

    /**
     * Result comes from the agent's isActive, and is false when no agent has this ID.
     */
    public boolean isSupportSocialAgent(int agentID) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            return socialAgent.isActive();
        }
        return false;
    }

    /**
     * Result comes from the agent's isEnabled, and is false when no agent has this ID.
     */
    public boolean isInited(int agentID) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            return socialAgent.isEnabled();
        }
        return false;
    }

    /**
     * Result comes from the agent's isReady, and is false when no agent has this ID.
     */
    public boolean isLogined(int agentID) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            return socialAgent.isReady();
        }
        return false;
    }

    /**
     * Runs on the caller's thread; an unknown ID silently drops the map.
     */
    public void setUserInfo(int agentID, HashMap<String, String> info) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            socialAgent.onParamsUpdated(info);
        }
    }

    /**
     * The agent's SocialResult fills a new map through dispatch and that map is returned; null
     * means either no agent or no result.
     */
    public HashMap<String, String> getUserInfo(int agentID) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            SocialResult result = socialAgent.getUserInfo();
            if (null != result) {
                HashMap<String, String> info = new HashMap<String, String>();
                result.dispatch(info);
                return info;
            }
        }
        return null;
    }

    /**
     * Same dispatch-into-new-map pattern as getUserInfo, but for the agent's stored login result.
     */
    public HashMap<String, String> getLoginResult(int agentID) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            SocialResult result = socialAgent.getLoginResult();
            if (null != result) {
                HashMap<String, String> info = new HashMap<String, String>();
                result.dispatch(info);
                return info;
            }
        }
        return null;
    }

    /**
     * Not posted, so the agent is called on the caller's thread; the callback dispatches its
     * result into a new map that is not kept.
     */
    public void askPeopleForSomething(int requestCode, String[] permissions, String successMsg, String failureMsg, int agentID) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
        if (null != socialAgent) {
            socialAgent.askPeopleForSomething(requestCode, permissions, successMsg, failureMsg, new SocialCallback() {
                @Override
                public void onResult(SocialResult result) {
                    result.dispatch(new HashMap<String, String>());
                }
            });
        }
    }

    /**
     * Only a non-null params map with the checked key can reach an agent; every other case returns
     * false.
     */
    public Boolean inviteEnable(HashMap<String, String> params) {
        if (null != params && (null != params.get(StringDeobfuscator.decode(new byte[]{}, 237)))) {
            ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(Integer.parseInt(params.get(StringDeobfuscator.decode(new byte[]{}, 144))));
            if (null != socialAgent) {
                return socialAgent.isInviteEnabled();
            }
        }
        return false;
    }

    /**
     * Checks, lookup and the agent call all run later on the main thread; the callback given to
     * invite ignores its result.
     */
    public void invite(final HashMap<String, String> params) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (null != params && (null != params.get(StringDeobfuscator.decode(new byte[]{}, 97)))) {
                    ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 175))));
                    if (null != socialAgent) {
                        socialAgent.invite(params, new SocialCallback() {
                            @Override
                            public void onResult(SocialResult result) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posted to the main thread like invite; the agent ID is read from params by Integer.parseInt,
     * which throws on missing or non-numeric text.
     */
    public void share(final HashMap<String, String> params) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (null != params && (null != params.get(StringDeobfuscator.decode(new byte[]{}, 104)))) {
                    ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 139))));
                    if (null != socialAgent) {
                        socialAgent.share(params, new SocialCallback() {
                            @Override
                            public void onResult(SocialResult result) {
                                if (null != result) {
                                    result.getData();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posted to the main thread; an unknown ID does nothing.
     */
    public void logout(final int agentID) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
                if (null != socialAgent) {
                    socialAgent.logout();
                }
            }
        });
    }

    /**
     * Posts a LoginTask, so login starts on the main thread and its result goes to
     * LoginTaskCallback rather than to the caller.
     */
    public void login(int agentID) {
        MainThreadPoster.post(new LoginTask(this, agentID));
    }

    /**
     * Unlike login(int), the caller's callback receives the result, and a null result when no
     * agent with this ID exists, so the callback must accept null.
     */
    public void login(final int agentID, final SocialCallback callback) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
                if (null != socialAgent) {
                    socialAgent.login(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Posts a LoginWithTypeTask carrying the type to the agent's loginWithType.
     */
    public void login(int agentID, int type) {
        MainThreadPoster.post(new LoginWithTypeTask(this, agentID, type));
    }

    /**
     * Caller's callback gets the agent's fetchInfo result, or null on the main thread when no
     * agent has this ID.
     */
    public void updateUserInfo(final int agentID, final SocialCallback callback) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
                if (null != socialAgent) {
                    socialAgent.fetchInfo(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * The type picks the path inside UpdateUserInfoTask: 0 uses fetchInfo, anything else uses
     * sendRequest with that type.
     */
    public void updateUserInfo(int agentID, int type) {
        MainThreadPoster.post(new UpdateUserInfoTask(this, agentID, type));
    }

    public void openWxCustomer(final String customerId, final String password, final SocialCallback callback) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Always agent ID 1, independent of defaultAgentType.
                ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(1);
                if (null != socialAgent) {
                    socialAgent.openWxCustomer(customerId, password, callback);
                } else {
                    // Callback gets null when agent 1 is not registered.
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and does nothing for an unknown ID.
     */
    public void launchMiniProgram(int agentId, String appId, String path) {
        ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentId);
        if (null != socialAgent) {
            socialAgent.launchMiniProgram(appId, path);
        }
    }

    public void launchPage(int agentId, String page, String params) {
        // Every other agent ID is ignored.
        if (agentId == 3) {
            try {
                // getPackageInfo throws when the named package is not installed, which sends
                // control straight to the fallback without trying the first Intent.
                ActivityProvider.getInstance().getApplication().getPackageManager().getPackageInfo(StringDeobfuscator.decode(new byte[]{}, 7), 0);
                Context context = ActivityProvider.getInstance().getApplication();
                String action = StringDecoder.decode(new byte[]{}, 250);
                Intent intent = new Intent(action, Uri.parse(StringDeobfuscator.decode(new byte[]{}, 26) + page));
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                // application context, not an Activity.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } catch (Exception e) {
                //应用未安装或打开失败时改用备用链接
                Context context = ActivityProvider.getInstance().getApplication();
                // The fallback URI is built from params, while the first attempt used page, so
                // callers must supply both; a failure here is not caught.
                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 88) + params);
                String action = StringDeobfuscator.decode(new byte[]{}, 96);
                context.startActivity(new Intent(action, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    public void openApplication(final int agentID) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks socialAgent = SocialAgentManager.getInstance().getAgent(agentID);
                if (null != socialAgent) {
                    socialAgent.openApplication();
                }
            }
        });
    }

    public void activityOnCreate(Activity activity) {
        // init is idempotent, so calling it on every create is harmless after the first.
        init();
        for (ActivityCallbacks agent : agents) {
            // Forwarded to each registered agent in list order; agents still initializing miss the
            // event.
            agent.onActivityCreate(activity);
        }
    }

    public void activityOnStop(Activity activity) {
        // This and the lifecycle forwarders below pass the event to every agent currently in the
        // list, in order, and do nothing when the list is empty.
        for (ActivityCallbacks agent : agents) {
            agent.onActivityStop(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityResume(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityRestart(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityStart(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityDestroy(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityNewIntent(activity, intent);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        for (ActivityCallbacks agent : agents) {
            // Each agent sees every result and has to recognize its own requestCode.
            agent.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityConfigChanged(activity, newConfig);
        }
    }

    //按类名加载代理，初始化完成后再加入列表
    private void registerAgent(String className) {
        // Logged before the null check, so a null name is still logged.
        Logger2.debugAlt(StringDeobfuscator.decode(new byte[]{}, 176), StringDeobfuscator.decode(new byte[]{}, 53) + className);
        if (className == null)
            return;

        Class<?> supercls = ActivityCallbacks.class;
        ClassLoader cl = getClass().getClassLoader();
        try {
            // Uses the manager's own class loader; a name it cannot find throws and is swallowed
            // by the catch below.
            Class<?> cls = cl.loadClass(className);
            // A loadable class that does not implement ActivityCallbacks is skipped without a log
            // entry.
            if (supercls.isAssignableFrom(cls)) {
                // newInstance needs an accessible no-argument constructor; otherwise it throws and
                // the agent is dropped.
                final ActivityCallbacks agent = (ActivityCallbacks) cls.newInstance();
                Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 29));
                agent.init(ActivityProvider.getInstance().getApplication(), new Runnable() {
                    @Override
                    public void run() {
                        Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 141) + className);
                        // The agent joins the list only when its init runs this Runnable; if init
                        // never calls it, the agent is never reachable by ID.
                        agents.add(agent);
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while loading, creating or starting the agent skips it silently, so the
            // remaining class names are still processed.
            return;
        }
    }

    /**
     * Static and cleared on each load, so it holds only the class names from the latest
     * loadXmlConfig call.
     */
    private static final List<String> xmlValues = new ArrayList<String>();

    /**
     * Reads a file name from ConfigStore, gets that file's entries as XML strings from
     * ConfigParser, and adds the text of the first tag with a fixed name in each entry to
     * xmlValues.
     */
    private void loadXmlConfig(Context context) {
        Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 153));
        if (context == null)
            return;

        // Cleared before any check that can return early, so an empty or missing config leaves no
        // stale names.
        xmlValues.clear();

        try {
            String file = ConfigStore.getInstance().get(StringDecoder.decode(new byte[]{}, 64));

            Logger2.debugAlt(StringDeobfuscator.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 231) + file);

            // Each list element is parsed as a whole XML document in the loop below.
            List<String> list = ConfigParser.loadEntries(context, file);
            Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 106), StringDeobfuscator.decode(new byte[]{}, 61) + list);
            // Null and empty lists both end loading with no agents to register.
            if (list == null || list.size() == 0) {
                Logger2.debugAlt(StringDeobfuscator.decode(new byte[]{}, 211), StringDeobfuscator.decode(new byte[]{}, 156));
                return;
            }

            for (String xml : list) {
                // getBytes uses the platform default charset, so entries are decoded with that
                // charset when parsed.
                InputStream in = new ByteArrayInputStream(xml.getBytes());

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // A new factory and builder are made for every entry.
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(in);
                Element root = document.getDocumentElement();
                if (root != null) {
                    Logger2.debugAlt(StringDeobfuscator.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 220));
                    // Entries without this tag add nothing; an entry whose tag text is empty still
                    // adds an empty class name.
                    Element enable = (Element) root.getElementsByTagName(StringDeobfuscator.decode(new byte[]{}, 234)).item(0);
                    if (enable != null) {
                        xmlValues.add(enable.getTextContent());
                        Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 127) + enable.getTextContent());
                    }
                }
            }
        } catch (IOException exception) {
            // A checked failure on one entry stops the loop, but names already added stay in
            // xmlValues and init still registers them.
            exception.printStackTrace();
        } catch (ParserConfigurationException exception) {
            exception.printStackTrace();
        } catch (SAXException exception) {
            exception.printStackTrace();
        } catch (Throwable throwable) {
            Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 89), StringDeobfuscator.decode(new byte[]{}, 225));
            // Any other error is logged and rethrown, escaping init after initialized has already
            // been set.
            throw throwable;
        }
        Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 246), StringDeobfuscator.decode(new byte[]{}, 171));
    }
}
