/*
 * A GridLayout that keeps its own list of checkboxes and reads back the checked ones. put only
 * records a box. The box becomes a child when the view is attached to a window. Reads go through
 * the recorded list, so the results follow put order.
 */
package com.ellaza.iot.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxGroupView extends GridLayout {
    /**
     * Every box passed to put, in insertion order. The readers scan this list, not the layout's
     * children.
     */
    List<CheckBox> checkboxes = new ArrayList<CheckBox>();

    public CheckBoxGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The box is not added as a child here: one put after the view is attached shows only on a
     * later attach.
     */
    public void put(CheckBox checkBox){
        checkboxes.add(checkBox);
        invalidate();
        requestLayout();
    }
    public void remove(Integer id){

    }
    public ArrayList<String> getCheckboxesChecked(){
        ArrayList<String> questions = new ArrayList<>();
        for(CheckBox checkbox: checkboxes){
            if(checkbox.isChecked()) {
               questions.add(checkbox.getText().toString());
            }
        }
        return questions;
    }
    /**
     * Returns the tag of each checked box. A box with no tag set contributes null.
     */
    public List<Object> getCheckedIds(){
        List<Object> ids = new ArrayList<>();
        for(CheckBox checkbox: checkboxes){
            if(checkbox.isChecked()){
                ids.add(checkbox.getTag());
            }
        }
        return ids;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every recorded box is added here, at the first attach.
        for(CheckBox checkBox: checkboxes){
            // Attached again, the group already holds the boxes it added before.
            if(checkBox.getParent() != this){
                addView(checkBox);
            }

        }
        invalidate();
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

}
