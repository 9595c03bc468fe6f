/*
 * Holds string constants for advertising: three ad unit IDs, an Amazon app ID with two Amazon slot
 * IDs, and a default remote configuration written as one JSON object whose values are all strings.
 * Nothing here computes anything. The fields are public, static and final, so they are read
 * without an instance. Several configuration values pack lists into one string separated by
 * semicolons, and one groups such lists with a vertical bar.
 */
package com.qualalor.wordgame;

/**
 * The class has no methods or instance state, so the only thing an instance could offer is its
 * static fields.
 */
public class AdConsf {

    /**
     * These are compile-time constant strings, so Java inlines their values into every class that
     * reads them. Changing one means recompiling those classes, not only this one.
     */
    public static final String BANNERAD = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIALAD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARDVIDEOAD = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    /**
     * The three Amazon values are kept apart from the three ad unit IDs above: one is the app ID,
     * and the other two are the banner and interstitial slot IDs.
     */
    public static final String AMAZONAPPID="YOUR_AMAZON_APP_ID";
    public static final String AMAZONBANNERID="YOUR_AMAZON_BANNER_SLOT_ID";
    public static final String AMAZONINTERID="YOUR_AMAZON_INTERSTITIAL_SLOT_ID";

    // Default remote configuration as a JSON string
    public static final String ConstantConf = "{\"config042\":\"0.5\",\"loadVideoMaxTime\":\"30\",\"shopUrl\":\"\",\"discardNative\":\"1800\",\"config050\":\"https://terms.example/\",\"interstitialNPV\":\"-1\",\"config051\":\"https://privacy.example/\",\"config060\":\"0\",\"config001\":\"1\",\"config005\":\"3\",\"nativeTemplateId\":\"1\",\"discardInterstitial\":\"1800\",\"discardRewardVideo\":\"1800\",\"aolBannerRefreshTime\":\"30\",\"config048\":\"true\",\"delayToNextCache\":\"60\",\"loadTimeCD\":\"10\",\"adLoadWaitingTime\":\"5\",\"interstitialTimeCD\":\"80\",\"config002\":\"3\",\"config003\":\"3\",\"tryCacheTimes\":\"0\",\"videoLoadWaitingTime\":\"10\",\"InterstitialCoverTime\":\"1.5\",\"config043\":\"0\",\"discardMenu\":\"1800\",\"discardVideo\":\"1800\",\"discardBanner\":\"1800\",\"config004\":\"3\",\"config040\":\"false\",\"bannerTimeCD\":\"30\",\"config061\":\"0\",\"config052\":\"\",\"delayToChangeText\":\"5\",\"nativeRefreshInterval\":\"1\",\"interstitialCD\":\"0\",\"config041\":\"\",\"nativeMenuTimeCD\":\"180\",\"nativeAdsCloseTime\":\"3\",\"bannerRefreshTime\":\"20\",\"config068\":\"43200\",\"weightGroup\":\"condition245_tailor_default\",\"notifyQueue\":\"1;0\",\"extrahint\":\"150\",\"siglePopCd\":\"360\",\"sigleLevel\":\"22\",\"siglePopMax\":\"3\",\"rateinterval\":\"10\",\"extrawordrewardrate\":\"1.2\",\"popfacebook\":\"20\",\"passStageReward_levelConfig\":\"12;32;5;2|35;62;3;2|67;9999;4;3\",\"passStageReward_switch\":\"1\",\"wheel_config\":\"5;7;4;99;10000;10\",\"interstitialadsappear\":\"20\",\"discountappear\":\"10\",\"openNativeBannerAddition\":\"1\",\"popupsAfterShop\":\"0\",\"enterForegroundInterstitial\":\"0\",\"askfriendappeartimes\":\"10\",\"passStageReward_chapterVideoMul\":\"2\",\"rateappear\":\"50\",\"wheel_rewardweight\":\"20;20;5;20;10;25\",\"videoadCD\":\"0\",\"wheel_switch\":\"0\",\"adsappear\":\"20\",\"videoadreward\":\"0.3;0.5\",\"pushAppear\":\"1\",\"passStageReward_stageVideoNum\":\"30\",\"dailyrewardcount\":\"100\",\"pushTime\":\"12;30;00;24\",\"foregroundAdCD\":\"99999\",\"dailybonusappear\":\"11\",\"dailybonus\":\"25;35;45;55;65;75;90\",\"hintparameter\":\"50;30;120;60\"}";

}
