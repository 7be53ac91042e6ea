/*
 * Relays rewarded video events to an ironSource RewardedVideoSmashListener, with one static helper
 * per listener method of the matching name, each forwarding once and synchronously. The class
 * keeps no state, so duplicate or out-of-order events reach the listener exactly as the caller
 * sends them. The listener must be non-null because it is dereferenced directly.
 */
package ad.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.Map;

public abstract class RewardedVideoCallbacks {
    /**
     * Both true and false are forwarded, and a repeated value is not filtered, so the listener
     * sees every call.
     */
    public static void notifyRewardedVideoAvailabilityChanged(
            RewardedVideoSmashListener rewardedSmashListener, boolean isAvailable, Map map) {
        rewardedSmashListener.onRewardedVideoAvailabilityChanged(isAvailable);
    }

    public static void notifyRewardedVideoAdOpened(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdOpened();
    }

    public static void notifyRewardedVideoAdClosed(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdClosed();
    }

    public static void notifyRewardedVideoAdStarted(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdStarted();
    }

    public static void notifyRewardedVideoAdEnded(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdEnded();
    }

    /**
     * Each call forwards one reward event; two calls deliver two, with no guard against repeats.
     */
    public static void notifyRewardedVideoAdRewarded(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdRewarded();
    }

    /**
     * The error object reaches the listener unchanged, without mapping or logging.
     */
    public static void notifyRewardedVideoAdShowFailed(
            RewardedVideoSmashListener rewardedSmashListener, IronSourceError ironSourceError, Map map) {
        rewardedSmashListener.onRewardedVideoAdShowFailed(ironSourceError);
    }

    public static void notifyRewardedVideoAdClicked(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdClicked();
    }

    public static void notifyRewardedVideoAdVisible(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoAdVisible();
    }

    public static void notifyRewardedVideoInitSuccess(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoInitSuccess();
    }

    /**
     * Init failure is kept apart from load and show failure, each going to its own listener
     * method.
     */
    public static void notifyRewardedVideoInitFailed(
            RewardedVideoSmashListener rewardedSmashListener, IronSourceError ironSourceError, Map map) {
        rewardedSmashListener.onRewardedVideoInitFailed(ironSourceError);
    }

    /**
     * Load success and the load failure below are separate listener methods; nothing here ties
     * them to the availability flag above.
     */
    public static void notifyRewardedVideoLoadSuccess(
            RewardedVideoSmashListener rewardedSmashListener, Map map) {
        rewardedSmashListener.onRewardedVideoLoadSuccess();
    }

    public static void notifyRewardedVideoLoadFailed(
            RewardedVideoSmashListener rewardedSmashListener, IronSourceError ironSourceError, Map map) {
        rewardedSmashListener.onRewardedVideoLoadFailed(ironSourceError);
    }
}
