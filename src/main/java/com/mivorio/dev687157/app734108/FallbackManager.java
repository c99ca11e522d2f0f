/*
 * Holds static ad and tracking handlers and forwards Activity resume, pause and destroy to each
 * non-null handler in one fixed order. It also serves as the fallback callback for ad networks.
 * getNextFallbackNetwork advances a static slot index, searches slots up to maxFallbackIndex,
 * links any chosen network back to this manager, and shows its ad in a container under the given
 * root view. resetFallbackIndex returns the index to zero, and onCreate, onStart and onStop do
 * nothing.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.view.View;

public final class FallbackManager implements FallbackCallback {
   /**
    * Highest slot searched. The static block sets it to Math.max(debugOverride ? 1 : 0, 9), which
    * is 9 for either flag value.
    */
   private static final int maxFallbackIndex;
   /**
    * Any handler field may be null, and the lifecycle methods check each one and skip it.
    */
   private static ExitAdHandler exitHandler;
   private static BannerAdHandler bannerHandler;
   private static InterstitialAdHandler interstitialHandler;
   private static NativeAdHandler nativeHandler;
   private static VideoAdHandler videoHandler;
   /**
    * Created on first use inside getNextFallbackNetwork, then reused.
    */
   private static NoopMenuHandler fallbackNetwork;
   private static RewardAdHandler rewardHandler;
   private static NoopGridHandler offerwallHandler;
   private static SplashAdHandler splashHandler;
   private static TrackingHandler trackingHandler;
   private static NoopTabHandler promoHandler;
   private static final boolean debugOverride = false;
   private static final boolean verboseLogging = false;
   /**
    * Static, so every FallbackManager instance shares one position. It starts at 0.
    */
   private static int currentFallbackIndex;

   static void onCreate() {
   }

   static void onStart() {
   }

   /**
    * Forwards in this order: tracking, banner, interstitial, native, video, fallback, reward,
    * offerwall, splash, exit, promo. onPause and onDestroy keep the same order.
    */
   static void onResume(Activity activity) {
      if (trackingHandler != null) {
         trackingHandler.onResume(activity);
      }

      if (bannerHandler != null) {
         bannerHandler.onResume(activity);
      }

      if (interstitialHandler != null) {
         interstitialHandler.onResume(activity);
      }

      if (nativeHandler != null) {
         nativeHandler.onResume(activity);
      }

      if (videoHandler != null) {
         videoHandler.onResume(activity);
      }

      if (fallbackNetwork != null) {
         fallbackNetwork.onResume(activity);
      }

      if (rewardHandler != null) {
         rewardHandler.onResume(activity);
      }

      if (offerwallHandler != null) {
         offerwallHandler.onResume(activity);
      }

      if (splashHandler != null) {
         splashHandler.onResume(activity);
      }

      if (exitHandler != null) {
         exitHandler.onResume(activity);
      }

      if (promoHandler != null) {
         promoHandler.onResume(activity);
      }

   }

   static void onPause(Activity activity) {
      if (trackingHandler != null) {
         trackingHandler.onPause(activity);
      }

      if (bannerHandler != null) {
         bannerHandler.onPause(activity);
      }

      if (interstitialHandler != null) {
         interstitialHandler.onPause(activity);
      }

      if (nativeHandler != null) {
         nativeHandler.onPause(activity);
      }

      if (videoHandler != null) {
         videoHandler.onPause(activity);
      }

      if (fallbackNetwork != null) {
         fallbackNetwork.onPause(activity);
      }

      if (rewardHandler != null) {
         rewardHandler.onPause(activity);
      }

      if (offerwallHandler != null) {
         offerwallHandler.onPause(activity);
      }

      if (splashHandler != null) {
         splashHandler.onPause(activity);
      }

      if (exitHandler != null) {
         exitHandler.onPause(activity);
      }

      if (promoHandler != null) {
         promoHandler.onPause(activity);
      }

   }

   static void onStop() {
   }

   static void onDestroy(Activity activity) {
      if (trackingHandler != null) {
         trackingHandler.onDestroy(activity);
      }

      if (bannerHandler != null) {
         bannerHandler.onDestroy(activity);
      }

      if (interstitialHandler != null) {
         interstitialHandler.onDestroy(activity);
      }

      if (nativeHandler != null) {
         nativeHandler.onDestroy(activity);
      }

      if (videoHandler != null) {
         videoHandler.onDestroy(activity);
      }

      if (fallbackNetwork != null) {
         fallbackNetwork.onDestroy(activity);
      }

      if (rewardHandler != null) {
         rewardHandler.onDestroy(activity);
      }

      if (offerwallHandler != null) {
         offerwallHandler.onDestroy(activity);
      }

      if (splashHandler != null) {
         splashHandler.onDestroy(activity);
      }

      if (exitHandler != null) {
         exitHandler.onDestroy(activity);
      }

      if (promoHandler != null) {
         promoHandler.onDestroy(activity);
      }

   }

   @Override
   public final void resetFallbackIndex() {
      // The next search then starts at slot 1, since getNextFallbackNetwork increments before
      // looking.
      currentFallbackIndex = 0;
   }

   @Override
   public final void getNextFallbackNetwork(Activity activity, View fallbackRootView) {
      // With a null root view the index stays put and no ad is shown.
      if (fallbackRootView != null) {
         // The advanced index is saved before searching, so it moves on even when no network is
         // found.
         int i = currentFallbackIndex + 1;
         currentFallbackIndex = i;

         AdNetwork network;
         // Search the remaining fallback slots for an enabled network.
         while (true) {
            // Example: from index 0 the search checks slots 1 to 9 and stops at i = 10 with no
            // network.
            if (i > maxFallbackIndex) {
               network = null;
               break;
            }

            // A slot is taken only when debugOverride is true and i equals -1. Every other slot is
            // skipped.
            if (!debugOverride || i != -1) {
               i++;
               continue;
            }

            currentFallbackIndex = i;
            if (fallbackNetwork == null) {
               fallbackNetwork = new NoopMenuHandler();
            }

            network = fallbackNetwork;
            break;
         }

         if (network != null) {
            // Links the network back to this manager and flags it as a fallback before it shows
            // anything.
            network.fallbackCallback = this;
            network.isFallback = true;
         }

         if (network != null) {
            // The ad is shown only when the network's container id is found under the root view.
            // Otherwise the index stays advanced and nothing is shown.
            View containerView = ViewFinder.findView(fallbackRootView, network.getContainerViewId());
            if (containerView != null) {
               network.showAd(activity, containerView);
               return;
            }
         }

      }
   }

   static {
      maxFallbackIndex = Math.max(debugOverride ? 1 : 0, 9);
   }
}
