/*
 * Exercises two tool widgets inside a bare FragmentActivity. One is the card fragment, whose
 * single text child shows its position plus one. The other is CheckBoxGroupView, which reports the
 * labels and tags of its ticked boxes and adds its boxes as children when shown.
 */
package com.ellaza.iot;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellaza.iot.tool.CheckBoxGroupView;
import com.ellaza.iot.tool.TabSlider_SuperAwesomeCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    @Test
    public void cardFragmentShowsItsPositionCountedFromOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's view exist at once, so it can be read on the next line;
        // position 2 is expected to show as CARD 3.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabSlider_SuperAwesomeCardFragment.newInstance(2)).commitNow();
        FrameLayout card = (FrameLayout) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("CARD 3", ((TextView) card.getChildAt(0)).getText().toString());
    }

    @Test
    public void checkBoxGroupGivesLabelsAndTagsOfTheTickedBoxes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckBoxGroupView group = new CheckBoxGroupView(activity, null);
        String[] labels = {"Sensors", "Cloud", "Security"};
        CheckBox[] boxes = new CheckBox[labels.length];
        for (int i = 0; i < labels.length; i++) {
            boxes[i] = new CheckBox(activity);
            boxes[i].setText(labels[i]);
            // Each box's tag is its index, so getCheckedIds can be checked against known numbers.
            boxes[i].setTag(i);
            group.put(boxes[i]);
        }
        assertEquals(0, group.getCheckboxesChecked().size());

        boxes[2].setChecked(true);
        // Ticked as 2 then 0, yet both lists come back in the order the boxes were put, [0, 2].
        boxes[0].setChecked(true);
        assertEquals(Arrays.asList("Sensors", "Security"), group.getCheckboxesChecked());
        assertEquals(Arrays.asList((Object) 0, 2), group.getCheckedIds());

        activity.setContentView(group);
        // Three children show the group adds the boxes it was given once it is shown.
        assertEquals(3, group.getChildCount());
        // Shown a second time, the group keeps the boxes it already holds.
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(group);
        assertEquals(3, group.getChildCount());
    }
}
