/*
 * Runs the Banner, InsertAD and Splash wrappers inside a Robolectric activity against the
 * cn.sirius.nga ad classes, checking which views they attach and which host callbacks they make.
 * Each test builds a wrapper with a host, calls show(), then drains the main looper with idle(),
 * because every SDK callback is posted there rather than run at once. Assertions read the window
 * manager's views, the activity content or a given container, and the host's calls list in order.
 */
package com.ixvanor.api.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /** The host an app passes in: records each callback the wrappers make. */
    public static class Host {
        public final List<String> calls = new ArrayList<>();

        public void onExposure() { calls.add("onExposure"); }

        public void onClick() { calls.add("onClick"); }

        public void onAdDismissed() { calls.add("onAdDismissed"); }

        /**
         * The message is kept after the prefix so tests can match the exact error text.
         */
        public void onError(String message) { calls.add("onError:" + message); }
    }

    /** A host without onExposure(). */
    public static class PartialHost {
        /**
         * Lets a test check that a host missing a callback still receives the others.
         */
        public final List<String> calls = new ArrayList<>();

        public void onAdDismissed() { calls.add("onAdDismissed"); }
    }

    private Activity activity;
    private final Host host = new Host();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs only tasks already due on the paused main looper; delayed posts such as the splash
     * countdown wait for idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A banner container is expected as a RelativeLayout added straight to the window manager, so
     * it is picked from the shadow's view list by type; once removed it drops out of the list.
     */
    private List<RelativeLayout> bannerContainers() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().stream().filter(v -> v instanceof RelativeLayout)
                .map(v -> (RelativeLayout) v).collect(Collectors.toList());
    }

    @Test
    public void bannerShowsItsContainerInTheWindowUntilDestroyAd() {
        Banner banner = new Banner(activity, host);
        banner.show("app", "banner");
        idle();

        RelativeLayout container = bannerContainers().get(0);
        assertTrue(container.isAttachedToWindow());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The single child is the ad layout that the SDK's showAd() adds.
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onExposure"), host.calls);

        banner.destroyAd(activity);
        idle();
        assertTrue(bannerContainers().isEmpty());
        assertEquals(Arrays.asList("onExposure", "onAdDismissed"), host.calls);
    }

    @Test
    public void bannerKeepsOneContainerAndReportsClickAndClose() {
        Banner banner = new Banner(activity, host);
        banner.show("app", "banner");
        idle();
        // A second show() must reuse the container, though onExposure is still reported again.
        banner.show("app", "banner");
        idle();
        assertEquals(1, bannerContainers().size());

        RelativeLayout container = bannerContainers().get(0);
        // Child 0 is the "Ad" text (a tap reports onClick) and child 1 is the "Close" button (it
        // reports onAdDismissed).
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.getChildAt(0).performClick();
        idle();
        ad.getChildAt(1).performClick();
        idle();

        // Closing hides the banner container instead of removing it from the window.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(Arrays.asList("onExposure", "onExposure", "onClick", "onAdDismissed"), host.calls);
    }

    @Test
    public void interstitialShowsAndDestroyAdClosesItOnce() {
        InsertAD insert = new InsertAD(activity, host);
        // destroyAd() before show() must add nothing to host.calls.
        insert.destroyAd(activity);
        insert.show("app", "insert");
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());

        // A repeated destroyAd() must still yield only one onAdDismissed.
        insert.destroyAd(activity);
        insert.destroyAd(activity);
        idle();

        assertEquals(0, content.getChildCount());
        assertEquals(Arrays.asList("onExposure", "onAdDismissed"), host.calls);
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() {
        FrameLayout container = new FrameLayout(activity);
        new Splash(activity, container, host).show("app", "splash");
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onExposure"), host.calls);

        // The splash ticks are posted at 0, 1000 and 2000 ms (3000, 2000 and 1000 ms left) and
        // closeAd at 3000 ms, so advancing 3 s runs the close and its zero-delay onCloseAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onExposure", "onAdDismissed"), host.calls);
    }

    @Test
    public void errorsReachTheHostAsOnError() {
        new Banner(activity, host).show("app", "");
        new InsertAD(activity, host).show("app", "");
        new Splash(activity, new FrameLayout(activity), host).show("app", "");
        new Splash(activity, new FrameLayout(activity), host).show("", "splash");
        new Splash(activity, null, host).show("app", "splash");
        idle();

        String empty = "onError:appId or positionId is empty";
        // The empty-id text comes from the SDK's load(), "init error" from init failing on the
        // empty appId, and "container is null" from the splash load check. The order is the order
        // in which the posted callbacks run, which need not match the order of the show() calls.
        assertEquals(Arrays.asList(empty, empty, "onError:init error", "onError:container is null", empty),
                host.calls);
    }

    @Test
    public void aHostWithoutACallbackStillGetsTheOthers() {
        PartialHost partial = new PartialHost();
        InsertAD insert = new InsertAD(activity, partial);
        insert.show("app", "insert");
        idle();
        insert.destroyAd(activity);
        idle();

        // PartialHost has no onExposure(), yet onAdDismissed still arrives.
        assertEquals(Arrays.asList("onAdDismissed"), partial.calls);
    }
}
