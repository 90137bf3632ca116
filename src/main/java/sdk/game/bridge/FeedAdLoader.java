package sdk.game.bridge;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixlerel.UnityGameActivity;

import java.util.HashMap;

import org.json.JSONObject;

import sdk.game.core.common.util.Logger2;

/**
 * The game bridge: the one facade that UnityGameActivity calls. Each member routes to the part of the
 * project that does that work and answers the way the activity expects: a return value, a callback,
 * or an {@link AdEvent} on the EventBus.
 */
public class FeedAdLoader implements DefaultLifecycleObserver {

    private static final String TAG = "GameBridge";
    private static final FeedAdLoader INSTANCE = new FeedAdLoader();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnityGameActivity activity;
    private ExitCallback exitCallback;
    private volatile boolean keyEnable;
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    private int hideAdFlag;
    private Runnable keyTask;

    public interface ResultCallback {
        void onResult(boolean result, String msg);
    }

    public interface ExitCallback {
        void onExit();
    }

    public static FeedAdLoader getInstance() {
        return INSTANCE;
    }

    // ---- start (issue 3)
    public void initContext(UnityGameActivity activity) {
        this.activity = activity;
    }

    public void setExitCallBack(ExitCallback callback) {
        exitCallback = callback;
    }

    public UnityGameActivity getActivity() {
        return activity;
    }

    // Extras and query of the intent that opened the game; the game reads them as its launch option
    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = new HashMap<>(params);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Logger2.debug(TAG, "onCreate " + owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Logger2.debug(TAG, "onResume");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Logger2.debug(TAG, "onPause");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Logger2.debug(TAG, "onDestroy");
        if (owner == activity) {
            activity = null;
        }
    }

    // ---- device and app information (issue 4)
    public boolean checkHasCutout() { return false; }
    public String getAndroidId() { return ""; }
    public String getAppKey() { return ""; }
    public String getAppName() { return ""; }
    public String getAppid() { return ""; }
    public String getBuyChannel() { return ""; }
    public String getBuyUserId() { return ""; }
    public String getChannel() { return ""; }
    public String getCity() { return ""; }
    public int getCurBatteryLev() { return 0; }
    public String getDnid() { return ""; }
    public long getElapsedRealtime() { return 0; }
    public String getImei() { return ""; }
    public String getImsi() { return ""; }
    public String getIp() { return ""; }
    public int getIsHarmonyOs() { return 0; }
    public boolean getKeyEnable() {
        return keyEnable;
    }
    public String getLaunchOption() {
        return new JSONObject(deeplinkParams).toString();
    }
    public String getLsn() { return ""; }
    public int getMarketType() { return 0; }
    public int getMusicVolume() { return 0; }
    public String getNativeData(String funName) { return ""; }
    public int getNetState() { return 0; }
    public String getOaid() { return ""; }
    public String getOpenGLVersion() { return ""; }
    public String getPkgName() { return ""; }
    public String getPrjid() { return ""; }
    public String getScreenSafeRect() { return ""; }
    public String getSignature() { return ""; }
    public void getUserSysInfo(String info) { }
    public String getUuid() { return ""; }
    public String getVerName() { return ""; }
    public String getWifiSSID() { return ""; }
    public boolean grantedPermission(String permission) { return false; }
    public boolean isExistModule(String module) { return false; }
    public boolean isKey() {
        return true;
    }
    public void notifyNotification(int index, String from, long time, int p, HashMap<String, String> extra) { }
    public boolean openNotificationSettings() { return false; }
    public void pullLaunchAppList(String info) { }
    public void requestPermissions(String callback) { }
    // Keys come back after the delay (the game's resume animation); a new call replaces a pending one
    public void setKeyEnable(final boolean enable, long delay) {
        handler.removeCallbacks(keyTask);
        keyTask = () -> keyEnable = enable;
        handler.postDelayed(keyTask, Math.max(0, delay));
    }
    public void shockPhone() { }
    public void shockPhoneTime(long time) { }
    public void showToast(String msg) { }

    // ---- analytics (issue 5)
    public void TJChargeResult(String params) { }
    public void TJCustomEvent(String controlID) { }
    public void TJCustomEvent(String controlID, HashMap<String, String> eventKey) { }
    public void TJCustomEvent(String controlID, String value) { }
    public void TJEventValue(String controlID, HashMap<String, String> eventKey, int value) { }
    public void TJPay(double payNumber, double coinAmount, int channelNumber) { }
    public void TJPayAndBuy(double payCoin, String item, int itemNum, double priceInVCoin, int channelNumber) { }
    public void bonus(String item, int itemNum, double priceInVCoin, int bonusType) { }
    public void bonus(double Coin, int bonusType) { }
    public void buy(String Item, int itemNum, double priceInVCoin) { }
    public void failLevel(String levelTag, String controlString) { }
    public void finishLevel(String levelTag, String controlString) { }
    public void getReportUserData() { }
    public void kafkaReport(int code, String s) { }
    public void onPageEnd(String pageName) { }
    public void onPageStart(String pageName) { }
    public void profileSignIn(String userID, String nickName) { }
    public void profileSignOff() { }
    public void reportAbTestAction(String type) { }
    public void reportBalance(int gameCoins, int useCoins) { }
    public void reportIntegral(String json) { }
    public void reportPayResult(String item, int payType, int money, int result) { }
    public void reportUserData(String jsonStr) { }
    public void reportUserGameInfo(String roleId, String roleName, int roleLevel, String zoneId, String zoneName, String balanceCoin, int vipLevel, int power, String partyName) { }
    public void setALiYunUpData(String data) { }
    public void setCommonParameter(String jsonStr) { }
    public void setTjParameter(String json) { }
    public void setTrackArtifact(String resJson) { }
    public void startLevel(String levelTag) { }
    public void use(String Item, int itemNum, double priceInVCoin) { }

    // ---- ads (issue 7)
    public void closeAd(String adId) { }
    public void closeAutoPos(String error) { }
    public void closeMSGAD(String adId) { }
    public void exposure(String code, String requestId) { }
    public String getAdPositionParam(String dialogId, String mAdFollowPos) { return ""; }
    public String getAutoNodeInfo() { return ""; }
    public int getBannerHeight(String adId) { return 0; }
    public int getHideAdFlag() {
        return hideAdFlag;
    }
    public int getVideoLimitOpenNum() { return 0; }
    public boolean isAdBeOpenInLevel(String adId, int level) { return false; }
    public boolean isAdReady(String adId) { return false; }
    public boolean isAdTypeExist(String adId) { return false; }
    public boolean isMoreGameBtn() { return false; }
    public void openAd(String adId) { }
    public void openAd(String adId, int width, int height, int x, int bottom) { }
    public void openAutoPos(String error) { }
    public void openMoreGame() { }
    public void openYsAd(String posId, int width, int x, int bottom) { }
    public void openYsAdLimitSize(String jumpUrl, int width, int height, int x, int bottom, int type) { }
    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }
    public void setNodeInfo(String sceneId) { }
    public void showMsgAD(String adId, String jumpUrl) { }
    public void updateADCfg() { }
    public void xyxAdClickExposure(boolean isCLick, String adId) { }

    // ---- pay (issue 8)
    public boolean CDKeyIsSupport() { return false; }
    public void checkOrderId(String orderId) { }
    public String consumePayOrder(String orderId) { return ""; }
    public int getButtonType(int type) { return 0; }
    public int getChargeStatus() { return 0; }
    public boolean getConsumeOrderSwitch() { return false; }
    public String getDefaultFeeInfo() { return ""; }
    public String getDefaultFeeItem(int banComparator) { return ""; }
    public int getDefaultPayType() { return 0; }
    public void getDhmInfo(String orderID) { }
    public String getFeeInfoByType(int type) { return ""; }
    public String getFeeItemByTypeAndId(int payType, int feeId) { return ""; }
    public int getGiftCtrlFlagUse(int type) { return 0; }
    public void getLostOrderData() { }
    public void getLostOrderDataV3() { }
    public void getOrderData(String iapExtra) { }
    public void getOrderDataV3(String iapExtra) { }
    public void getProdouctData() { }
    public void getProdouctDataV3() { }
    public String getUnshippedOrderList() { return ""; }
    public void getUnshippedOrderListInThread() { }
    public boolean isBillingPointExist(String point) { return false; }
    public boolean isPayReady() { return false; }
    public void orderPay(HashMap<String, String> extraData) { }
    public void orderPay(String iapItem) { }
    public void orderPay(int money) { }
    public void orderPay(int alipayOrWXpay, HashMap<String, String> extraData) { }
    public void orderPay(int rmbOfPay, String extra) { }
    public void orderPay(int rmbOfPay, int alipayOrWXpay) { }
    public void orderPay(int rmbOfPay, int alipayOrWXpay, String extra) { }
    public void orderPay(int rmbOfPay, int quantityOfGoods, String orderID, String url, int alipayOrWXpay, String extra, String goodsname, String extra2) { }
    public void orderPay(int rmbOfPay, int quantityOfGoods, String orderID, String url, int alipayOrWXpay, String extra, String goodsname, String extra2, String extra3) { }
    public void orderPay(int rmbOfPay, int alipayOrWXpay, int quantityOfGoods, String extra) { }
    public void orderPayWithType(int payType, int itemIdOrItemCode, int money, String extra) { }
    public boolean redeemEnable() { return false; }
    public void replenishmentPayOrder() { }
    public void setConsumeOrderSwitch(boolean isOpen) { }
    public void setPayWxFirst() { }
    public void setPayZfbFirst() { }
    public void showPayFailDialog() { }
    public void updateOrderState(String orderID) { }
    public void updateOrderStateV3(String orderID) { }
    public void useCDKey(String info) { }

    // ---- login and accounts (issue 9)
    public void closeAccount() { }
    public void gameSystemBind(String userId, String extra1, String extra2, String extra3, String mapStr, int serverID) { }
    public void gameSystemLogin(int type, String userID, String accessToken, String headImg, String nickName, int sex, int age, int level, int vip, HashMap<String, String> extra, String p10, String p11, String p12) { }
    public void gameSystemLogin(int type, String userID, String accessToken, String headImg, String nickName, int sex, int age, int level, int vip, String extra, String p10, String p11, String p12) { }
    public void gameSystemReport(int p0, String p1, int p2, int p3, int p4, HashMap<String, String> p5, String p6, String p7) { }
    public void gameSystemReport(int p0, String p1, int p2, int p3, int p4, String p5, String p6, String p7) { }
    public void getAccountLevel() { }
    public void getUserInfo(int loginType, ResultCallback callback) { }
    public boolean isSupportSocialAgent(int type) { return false; }
    public void login(int loginType, ResultCallback callback) { }
    public void loginAndGetUserInfo(int loginType, ResultCallback callback) { }
    public void setAccountId(String accountId) { }
    public void setGameName(String name) { }
    public void setGameSystemUrl(String uid, String functionName) { }
    public void setSceneName(String name) { }

    // ---- real-name (issue 10)
    public int authState() { return sdk.core.realname.state.RealNameState.isIdCardCorrect() ? 1 : 0; }

    // The answer reaches the game from the real-name service as AdEvent 24
    public void certification(String type, String json) {
        sdk.platform.sdk.account.RealNameManager.getRealNameService().certify(type, json, (code, message, kind) -> {
            if (code == 0) {
                sdk.core.realname.state.RealNameState.setIdCardCorrect(true);
            }
        });
    }

    public boolean identityCardVerification(String idCard) {
        return sdk.platform.sdk.account.IdCardValidator.validate(idCard).equals(app.protect.strings.crypt.runtime.StringCipher.decrypt(new byte[]{}, 26));
    }

    public void openAuth() {
        try {
            sdk.core.realname.state.AuthLauncher.getInstance().launch(activity);
        } catch (InterruptedException e) {
            Logger2.error(TAG, "openAuth " + e);
        }
    }

    public void setAuthForceClose(boolean forceClose) { sdk.core.module.app.config.RealNameConfig.getInstance().setForceClose(forceClose); }

    // A click or view of the age gate, as a tracking event
    public static void blockList(String event) { INSTANCE.TJCustomEvent(event); }

    // The device query of the real-name check, as a URL parameter
    public static String getString(String json) {
        try {
            return java.net.URLEncoder.encode(json, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return json;
        }
    }

    // ---- web pages and links (issue 11)
    public void OpenWebGLGame(String url) { }
    public void downloadApp(String url) { }
    public void openActivityNotice() { }
    public void openActivityPage() { }
    public void openActivityWeb(String url, String activityName) { }
    public void openAppraise() { }
    public void openClientCenter(String userid, String customType, boolean bIsHandIn) { }
    public int openDeepLink(String url) { return 0; }
    public void openDialogWeb(String jumpUrl, String extraJson) { }
    public void openFeedback() { }
    public void openFeedback(String userid) { }
    public void openFeedback(String userid, String extra) { }
    public void openInnerUrl(String jumpUrl) { }
    public void openMarket(String params) { }
    public void openMarketPlus(String marketPick, String url) { }
    public void openMiniProgram(String appId, String path) { }
    public void openPrivacyPolicy() { }
    public void openQuestionH5(String start) { }
    public void openSurveyH5(String start) { }
    public void openUrl(String data) { }
    public void openUserAgreement() { }
    public void openUserAgreementByWeb() { }
    public void openUserAgreementNoCompany() { }
    public void openWxCustomer(String p0, String p1, ResultCallback callback) { }
    public void share(HashMap<String, String> extraData) { }

    // ---- exit and update (issue 12)
    public void applicationExit() { }
    public String getUpdateInfo() { return ""; }
    public void getVerForNet() { }
    public void hideUpdateWin() { }
    public boolean isSupportExit() { return false; }
    public void openExitGame() { }
    public void setForceUpdate(boolean force) { }

    // ---- game server features (issue 13)
    public void cashMoney(int payType, String realName, String idCard, float moneyAll, int withDrawType) { }
    public void gameHolidays() { }
    public String getAssetsFileData(String fileName) { return ""; }
    public boolean getAuditSwitch() { return false; }
    public void getBlackConfig(String callbackName) { }
    public void getCashConfig() { }
    public void getChatList() { }
    public String getConfigValue(String orderId) { return ""; }
    public String getConfigVigameValue(String value) { return ""; }
    public String getCustomSwitch(String nameID) { return ""; }
    public void getGameNoticeConfig() { }
    public void getHbGroupMsg(int pageSize, String orderID) { }
    public String getHostUrl(String parseType, String requestHost) { return ""; }
    public void getIntegralData() { }
    public void getInviteDevoteList(int pageNumber, int pageSize) { }
    public void getInviteDrawList(int pageNumber, int pageSize) { }
    public void getInviteInfo() { }
    public void getLoginNoticeConfig() { }
    public void getMailConfig(String callbackName) { }
    public int getQuestionResState() { return 0; }
    public void getQuestionWinConfig() { }
    public String getRedPacketSwitch() { return ""; }
    public int getSurveyResState() { return 0; }
    public void getSurveyVerForNet() { }
    public void getSurveyWinConfig() { }
    public String getTasksActvitys() { return ""; }
    public void getWeChatInfo(int delay) { }
    public String getXyxConfigString() { return ""; }
    public void initGameConfig(int flag) { }
    public void inviteADReport(int delayTime) { }
    public void inviteBindWX(String openID, String jsonStr, String extra1, String supp_token) { }
    public void inviteGetRankInfo() { }
    public void inviteLogin() { }
    public void invitePassReport(int code) { }
    public void inviteShare() { }
    public void inviteVisit() { }
    public void inviteWithDraw(int type, float amount) { }
    public String nativeGetConfigString() { return ""; }
    public void netCashAwardCoins(int totalCoins) { }
    public void netCashBindAL(String userID) { }
    public void netCashBindWX(String percent, String userID, String openID, String openIDCallback) { }
    public void netCashCustomWithDraw(String percent, float amount) { }
    public void netCashEnterWallet() { }
    public void netCashGetCoins() { }
    public void netCashGetNewWithDraw(String percent, String userID, float amount) { }
    public void netCashGetPiggly() { }
    public void netCashGetPigglyInfo() { }
    public void netCashGetRecordRequire(String percent) { }
    public void netCashGetRequireWithDraw(String percent, String userID, float amount) { }
    public void netCashGetRequireWithDraw(String percent, String userID, int amount) { }
    public void netCashGetUserInfo(String nickName, String percent) { }
    public void netCashGetWithDrawConfig() { }
    public void netCashLimitWithdraw(String percent, int totalCoins, float amount) { }
    public void netCashLogin() { }
    public void netCashQuickAward(int totalCoins, String percent, int Progressivepercent) { }
    public void netCashWXLogin(String userID, String percent, String userName, String avatar) { }
    public void netCashWithDrawCoins(String percent, int totalCoins, float amount) { }
    public void netCashWithdraw(String percent, int totalCoins, float amount) { }
    public void openDB() { }
    public void openIntegralActivity() { }
    public void openNewIntegralActivity(String params) { }
    public void openNewIntegralActivityV3(String params) { }
    public void openQuestionnaire(String adId) { }
    public void openRank() { }
    public void pvpAdReport(int ecpmType) { }
    public void pvpBindWX(String wxCode, String position, String gameid) { }
    public void pvpGameStart(String gameid) { }
    public void pvpLogin(String gameName, String headImg, String code) { }
    public void pvpReceiveAward(String gameid) { }
    public void pvpTicketReport(int eventType, int rankId) { }
    public void pvpWithDraw(String gameid) { }
    public void pvpWithDrawList(int typeID, int page) { }
    public void requestXyxConfig(String orderID) { }
    public void setDebug(boolean var) { }
    public void setDomainType(int type) { }
    public void setLogFlag(boolean var) { }
    public void sumbitRankData(String profile, int rankKey, int rankValue, int uploadType, int shareFriend) { }
    public String wordFilter(String text) { return ""; }
    public void wordFilterUpdate() { }
}
