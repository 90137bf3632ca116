/*
 * Fans analytics calls out to a list of TrackerPlugin objects and also forwards selected events to
 * FeedAdLoader as key-behavior events. applicationAttachBaseContext must run first, because it
 * reads remote XML configs, collects plugin class names and creates the plugins by reflection;
 * until then every plugin loop does nothing. The three event overloads funnel into one another,
 * and the level, player-level and plain event paths also call sendKeyBehavior. sendKeyBehavior
 * probes FeedAdLoader once and caches the outcome in initState. The instance is shared through
 * BaseSingleton.
 */
package com.zenlebex.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.common.base.util.codec.StringDecoder;
import app.common.base.util.codec.StringDecoder2;
import app.framework.util.core.singleton.BaseSingleton;
import app.sdk.internal.support.data.Session;
import app.sdk.internal.support.data.ConfigParser;
import app.sdk.core.common.utils.PrefsStore;
import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.core.config.ConfigStore;

public class AnalyticsHub extends BaseSingleton {

	/**
	 * Filled only by registerPlugin, which adds without checking for an instance of the same class
	 * already in the list.
	 */
	private final List<TrackerPlugin> plugins = new ArrayList<TrackerPlugin>();
	/**
	 * Starting at -1 makes the first sendKeyBehavior call run the availability probe.
	 */
	private int initState = -1;

	/**
	 * Makes init run its plugin setup and launch events once per hub instance.
	 */
	private boolean initialized = false;

	/**
	 * Each remote config is an XML string whose first matching element holds a class name. The try
	 * wraps the whole loop, so a parse failure stops reading later configs, but names already
	 * collected are still registered below.
	 */
	private void loadPlugins(Context ctx) {
		List<String> pluginClassNames = new ArrayList<String>();
		try {
			/**
			 * 加载远程配置
			 */
			List<String> remoteIdentifierList = ConfigParser.loadRemoteIdentifier(ctx, ConfigStore.getInstance().get(StringDecoder.decode(new byte[] {}, 123)));
			// 如果都空了，那么返回
			if (remoteIdentifierList == null || remoteIdentifierList.size() == 0) {
				return;
			}

			// 解析出统计的插件来
			for (String configXml : remoteIdentifierList) {
				// A new factory and builder per config string.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// getBytes uses the platform default charset to turn the config back into bytes
				// for the parser.
				Element documentElement = factory.newDocumentBuilder().parse(new ByteArrayInputStream(configXml.getBytes())).getDocumentElement();
				if (documentElement == null) {
					continue;
				}

				// item(0) is null when the tag is absent, so such configs are skipped.
				Element className = (Element) documentElement.getElementsByTagName(StringDecoder2.decode(new byte[] {}, 46)).item(0);
				if (className == null) {
					continue;
				}
				// 这次的统计插件如果已经存在了，那么就不加载了
				if (!pluginClassNames.contains(className.getTextContent())) {
					// Keeps first-seen order without repeats, e.g. configs naming A, B, A register
					// [A, B].
					pluginClassNames.add(className.getTextContent());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		// 开始加载统计插件
		for (String className : pluginClassNames) {
			// Runs outside the try, so it also runs after a parse error.
			registerPlugin(className, ctx);
		}
	}

	public void registerPlugin(String className, Context context) {
		if (className == null) {
			return;
		}
		// Plugin classes must be reachable from the class loader that loaded this hub.
		ClassLoader classLoader = this.getClass().getClassLoader();
		try {
			Class<TrackerPlugin> cls = TrackerPlugin.class;
			Class<?> loadClass = classLoader.loadClass(className);
			// Classes that do not implement TrackerPlugin are skipped without notice.
			if (cls.isAssignableFrom(loadClass)) {
				// Needs an accessible no-argument constructor; any failure is caught below, and no
				// plugin is added.
				TrackerPlugin plugin = (TrackerPlugin) loadClass.newInstance();
				plugins.add(plugin);
			}
		} catch (Exception e) {
		}
	}

	public static AnalyticsHub getInstance() {
		return (AnalyticsHub) BaseSingleton.getInstance(AnalyticsHub.class);
	}

	/**
	 * 转发关键行为事件
	 */
	public void sendKeyBehavior(String key, HashMap<String, String> kvMap) {
		// FeedAdLoader 是否可用：-1 未检测，0 不可用，1 可用
		if (initState == -1) {
			// Set to 0 before probing, so a throwing probe leaves it at 0 and it is never retried.
			initState = 0;
			try {
				// The result is discarded; the call only tests that FeedAdLoader can be obtained,
				// and catching Throwable also covers linkage errors.
				FeedAdLoader.getInstance();
				initState = 1;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		if (initState == 1) {
			// kvMap may be null, since several callers pass null.
			FeedAdLoader.getInstance().keyBehaviorEvent(key, kvMap);
		}
	}

	/**
	 * The lifecycle methods forward to each plugin in registration order.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnCreate(Activity activity) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onCreate(activity);
		}

	}

	public void activityOnDestroy(Activity activity) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onDestroy(activity);
		}
	}

	public void activityOnPause(Activity activity) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onPause(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onResume(activity);
		}
	}

	/**
	 * Populates the plugin list. The list is not cleared, so a second call appends another
	 * instance per configured class.
	 */
	public void applicationAttachBaseContext(Application app, Context base) {
		// 先初始化插件
		this.loadPlugins(app);
		// Plugins receive only the Application; the base context is not forwarded.
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.applicationAttachBaseContext(app);
		}
	}

	public void applicationOnCreate(Application app) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.applicationOnCreate(app);
		}
	}

	/**
	 * Plain fan-out with no key-behavior event, like the other trade methods.
	 */
	public void bonus(double coin, int source) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.bonus(coin, source);
		}
	}

	public void bonus(String item, int number, double price, int source) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.bonus(item, number, price, source);
		}
	}

	public void buy(String item, int number, double price) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.buy(item, number, price);
		}
	}

	public void event(Context context, String id) {
		// Ids starting with the decoded prefix are turned into a parameter event carrying the
		// launch count.
		if (!TextUtils.isEmpty(id) && id.startsWith(StringDecoder2.decode(new byte[] {}, 195))) {
			HashMap<String, String> parameters = new HashMap<String, String>();
			int launchTime = Session.firstLaunchTime().getCount();

			// Counts above 40 are capped, e.g. 57 stores "40" plus an extra fixed pair, while 12
			// stores "12" under a different key.
			if (launchTime > 40) {
				String launchCount = "" + 40;
				parameters.put(StringDecoder.decode(new byte[] {}, 41), launchCount);
				parameters.put(StringDecoder.decode(new byte[] {}, 104), StringDecoder.decode(new byte[] {}, 78));
			} else {
				String launchCount = "" + launchTime;
				parameters.put(StringDecoder2.decode(new byte[] {}, 240), launchCount);

			}

			// The uncapped count is always added as well, e.g. 57 gives "57".
			String labelStr = "" + launchTime;
			parameters.put(StringDecoder2.decode(new byte[] {}, 245), labelStr);

			// The map overload handles both the plugin fan-out and sendKeyBehavior for this path.
			event(context, id, parameters);

		} else {
			// All other ids, including null or empty ones, go to plugins unchanged and to
			// sendKeyBehavior with no map.
			for (TrackerPlugin trackerPlugin : this.plugins) {
				trackerPlugin.event(context, id);
			}

			// sendkeyBehavior
			this.sendKeyBehavior(id, null);
		}
	}

	public void event(Context context, String id, String label) {
		// A null label falls back to the two-argument overload.
		if (label == null) {
			this.event(context, id);
		} else {
			for (TrackerPlugin trackerPlugin : this.plugins) {
				trackerPlugin.event(context, id, label);
			}

			// sendkeyBehavior
			HashMap<String, String> kvMap = new HashMap<String, String>(1);
			// The key-behavior map uses the id as key and the label as value, e.g. id "x" and
			// label "y" give {x=y}.
			kvMap.put(id, label);
			this.sendKeyBehavior(id, kvMap);

		}
	}

	public void event(Context context, String id, HashMap<String, ?> parameters) {
		try {

			// Values are converted with String.valueOf, so a null value becomes "null". A null map
			// throws inside the try, and nothing is sent.
			HashMap<String, String> clone = new HashMap<String, String>();
			for (Map.Entry<String, ?> entry : parameters.entrySet()) {
				clone.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
			for (TrackerPlugin trackerPlugin : this.plugins) {
				// Each plugin gets its own copy, so a plugin that changes its map does not affect
				// the others or the key-behavior map.
				trackerPlugin.event(context, id, new HashMap<String, String>(clone));
			}
			// sendkeyBehavior
			this.sendKeyBehavior(id, new HashMap<String, String>(clone));

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller's map is shared with all plugins, and no key-behavior event is sent.
	 */
	public void eventValue(Context context, String id, HashMap<String, String> parameters, int value) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.eventValue(context, id, parameters, value);
		}
	}

	/**
	 * The key-behavior id is a decoded prefix joined to the level text.
	 */
	public void failLevel(String level, String detail) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.failLevel(level, detail);
		}

		// sendkeyBehavior
		this.sendKeyBehavior(StringDecoder2.decode(new byte[] {}, 210) + level, null);

	}

	public void finishLevel(String level, String detail) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.finishLevel(level, detail);
		}
		// sendkeyBehavior
		this.sendKeyBehavior(StringDecoder2.decode(new byte[] {}, 37) + level, null);
	}

	public void init(Context context) {
		if (!this.initialized) {
			this.initialized = true;
			for (TrackerPlugin trackerPlugin : this.plugins) {
				trackerPlugin.init(context);
			}

			// 首次发送事件
			int count = PrefsStore.getInt(StringDecoder.decode(new byte[] {}, 239), 0);
			// The first-run branch depends on a stored counter that defaults to 0.
			if (count == 0) {
				PrefsStore.putInt(StringDecoder.decode(new byte[] {}, 37), 1);
				this.event(context, StringDecoder.decode(new byte[] {}, 105));
			}

			// Sent on the first init call of every hub instance, after the optional first-run
			// event.
			this.event(context, StringDecoder2.decode(new byte[] {}, 203));
		}
	}

	/**
	 * A non-null map from the caller is changed in place.
	 */
	public void limitedEvent(Context context, String id, HashMap<String, String> parameters) {
		if (parameters == null)
			parameters = new HashMap<String, String>();

		// Device readings are added as strings and overwrite any caller values under the same
		// keys.
		String wifiSSID = DeviceInfo.getWifiSsid();
		parameters.put(StringDecoder.decode(new byte[] {}, 138), wifiSSID);

		String volume = "" + DeviceInfo.getMusicVolume();
		parameters.put(StringDecoder.decode(new byte[] {}, 43), volume);

		String broadcastBatteryLevel = "" + DeviceInfo.getBroadcastBatteryLevel();
		parameters.put(StringDecoder2.decode(new byte[] {}, 113), broadcastBatteryLevel);

		String batteryLevel = "" + DeviceInfo.getBatteryLevel();
		parameters.put(StringDecoder2.decode(new byte[] {}, 13), batteryLevel);

		// All plugins share one map instance, and no key-behavior event is sent.
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.event(context, id, parameters);
		}
	}

	/**
	 * Page tracking is forwarded with no other handling.
	 */
	public void onPageEnd(String pageName) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onPageEnd(pageName);
		}
	}

	public void onPageStart(String pageName) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.onPageStart(pageName);
		}
	}

	/**
	 * Both pay overloads forward only to plugins.
	 */
	public void pay(double cash, double coin, int source) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.pay(cash, coin, source);
		}
	}

	public void pay(double cash, String item, int number, double price, int source) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.pay(cash, item, number, price, source);
		}
	}

	/**
	 * The profile methods forward only to plugins.
	 */
	public void profileSignIn(String userId) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.profileSignIn(userId);
		}
	}

	public void profileSignIn(String provider, String userId) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.profileSignIn(provider, userId);
		}
	}

	public void profileSignOff() {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.profileSignOff();
		}
	}

	public void setAccountId(String accountId) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.setAccountId(accountId);
		}
	}

	public void setFirstLaunchEvent(Context context, List<String> events) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.setFirstLaunchEvent(context, events);
		}
	}

	public void setOpenGLContext(GL10 gl) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.setOpenGLContext(gl);
		}

	}

	/**
	 * Also sends a key-behavior event made of a decoded prefix plus the level number.
	 */
	public void setPlayerLevel(int level) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.setPlayerLevel(level);
		}

		// sendkeyBehavior
		this.sendKeyBehavior(StringDecoder2.decode(new byte[] {}, 182) + level, null);
	}

	/**
	 * The key-behavior id is a decoded prefix joined to the level text.
	 */
	public void startLevel(String level) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.startLevel(level);
		}
		// sendkeyBehavior
		this.sendKeyBehavior(StringDecoder2.decode(new byte[] {}, 65) + level, null);
	}

	/**
	 * The same map object is handed to every plugin.
	 */
	public void trackCommonParameter(Map<String, Object> parameters) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.trackCommonParameter(parameters);
		}
	}

	public void trackCustomParameter(String parameter) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.trackCustomParameter(parameter);
		}
	}

	/**
	 * Plain fan-out with no key-behavior event.
	 */
	public void use(String item, int number, double price) {
		for (TrackerPlugin trackerPlugin : this.plugins) {
			trackerPlugin.use(item, number, price);
		}
	}

}
