/*
 * Covers the picture slider, the vertical tip slider and the long-image viewer, each built
 * straight from its newIntent helper with no backend. PICS is a JSON array of three URLs handed to
 * the slider. picked checks that the activity finished with RESULT_OK and returns the picture
 * array it hands back. The tests show that a tap returns all pictures, that deleting in preview
 * mode drops the one on screen, and that a malformed list yields an empty array.
 */
package com.zenrivik.client.activity.imageslider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.zenrivik.client.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;

/** Job: view pictures (the slider of a feed's or chat's pictures, the tip pages, a long banner image). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {

    /**
     * A JSON array string holding three URLs.
     */
    private static final String PICS = "[\"http://images.example/p/1.jpg\",\"http://images.example/p/2.jpg\",\"http://images.example/p/3.jpg\"]";

    /**
     * Asserts finishing and RESULT_OK before reading the extra, so a viewer that has not finished
     * fails here.
     */
    private static String[] picked(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayExtra(ImageSliderActivity.EXTRA_PICKED_IMAGE);
    }

    @Test
    public void theSliderOpensAtTheTappedPictureAndTheEditorDeletesOne() {
        ImageSliderActivity viewer = Robolectric.buildActivity(ImageSliderActivity.class,
                ImageSliderActivity.newIntent(RuntimeEnvironment.getApplication(), PICS, 1, false)).setup().get();
        SliderLayout slider = (SliderLayout) viewer.findViewById(R.id.slider);
        assertEquals(3, slider.getRealAdapter().getCount());
        // The 1 passed to newIntent opens the second picture.
        assertEquals(1, slider.getCurrentItem());
        assertEquals("Photo", viewer.getActionBar().getTitle());
        // A tap on the picture closes the viewer and hands back all three.
        viewer.onViewTap(slider, 0, 0);
        assertEquals(3, picked(viewer).length);

        // The post editor's preview: delete the picture on screen, the others come back.
        Intent preview = ImageSliderActivity.newIntent(viewer, PICS, 1, false)
                .putExtra(ImageSliderActivity.EXTRA_SHOW_DELETE, true);
        ImageSliderActivity editor = Robolectric.buildActivity(ImageSliderActivity.class, preview).setup().get();
        // RoboMenu lets the options menu be built and read without a real action bar.
        RoboMenu menu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(menu);
        assertEquals("Delete", menu.getItem(0).getTitle());
        // Deleting while index 1 is shown removes 2.jpg.
        editor.onOptionsItemSelected(menu.getItem(0));
        // finish is called explicitly so the result can be read afterwards.
        editor.finish();
        assertArrayEquals(new String[] {"http://images.example/p/1.jpg", "http://images.example/p/3.jpg"},
                picked(editor));
    }

    @Test
    public void aMalformedPictureListOpensAnEmptySlider() {
        // The list is a JSON array cut off mid-string.
        ImageSliderActivity viewer = Robolectric.buildActivity(ImageSliderActivity.class,
                ImageSliderActivity.newIntent(RuntimeEnvironment.getApplication(), "[\"http://images.ex", 0, false)).setup().get();
        viewer.finish();
        // The result is a zero-length array, not null.
        assertEquals(0, picked(viewer).length);
    }

    @Test
    public void theTipPagesAndTheLongBannerImage() {
        ImageVerticalSliderActivity tips = Robolectric.buildActivity(ImageVerticalSliderActivity.class,
                ImageVerticalSliderActivity.newIntent(RuntimeEnvironment.getApplication(), null,
                        new ArrayList<>(Arrays.asList(R.drawable.a_21_01, R.drawable.a_21_02)), 0)).setup().get();
        // One page per drawable id passed in, so two.
        assertEquals(2, ((com.daimajia.slider.library.VerticalSliderLayout) tips.findViewById(R.id.slider))
                .getWrapperAdapter().getCount());
        assertEquals(View.VISIBLE, tips.findViewById(R.id.iv_arrow_tip).getVisibility());

        LongImageActivity banner = Robolectric.buildActivity(LongImageActivity.class,
                LongImageActivity.newIntent(RuntimeEnvironment.getApplication(), "http://images.example/banner/long.jpg"))
                .setup().get();
        // A tap on the long image closes the viewer.
        banner.findViewById(R.id.iv_long_image).performClick();
        assertTrue(banner.isFinishing());
    }
}
