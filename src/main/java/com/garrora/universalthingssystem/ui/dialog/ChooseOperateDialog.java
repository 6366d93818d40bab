/*
 * Lets the user choose how many light groups there are and which of them an action applies to,
 * then reports the choice through OnRadioSelectListener. A seek bar sets the count, and
 * addLayoutView keeps one numbered checkbox row per group in llGroupContent, adding or trimming
 * rows only at the end so existing rows keep their checked state. Each checkbox click rebuilds
 * choseGroup from the rows and refreshes the LightControlView preview; confirm rebuilds it once
 * more, hands it to the listener and dismisses. setData must run before the dialog is first shown,
 * because onCreate builds the first rows from groupCount and choseGroup.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.LightControlView;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ChooseOperateDialog extends Dialog implements View.OnClickListener {
    SeekBar seekBarGroupCount;
    TextView txtGroupCount;
    LinearLayout llGroupContent;
    LightControlView lightControlView;
    Button btnConfirm;
    public OnRadioSelectListener onRadioSelect;
    /**
     * Number of group rows; 3 unless setData supplies another value, and after that it follows the
     * seek bar.
     */
    int groupCount = 3;
    /**
     * Holds the selected 1-based group numbers. After setData this is a copy of the caller's list,
     * so leaving without confirm changes nothing. It is cleared and refilled on every checkbox
     * click and on confirm.
     */
    List<Integer> choseGroup = new ArrayList<>();

    public ChooseOperateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_handle_model);
        setTitle("请选择执行动作");
        seekBarGroupCount = findViewById(R.id.seekBar_group_count);
        txtGroupCount = findViewById(R.id.txt_group_count);
        llGroupContent = findViewById(R.id.ll_group_content);
        lightControlView = findViewById(R.id.light_queue);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Builds the first rows from the values given to setData. Later rebuilds from the listener
        // also call setProgress, which reports fromUser as false, so they never trigger another
        // rebuild.
        addLayoutView(groupCount, choseGroup);
        seekBarGroupCount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // A progress of 0 removes every row; moving back up then takes the
                    // empty-container branch and inflates all rows again.
                    groupCount = progress;
                    addLayoutView(groupCount, choseGroup);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Only stores values and rebuilds no rows, so a call made after the dialog is shown takes
     * effect at the next seek bar move. A null list counts as no selection.
     */
    public ChooseOperateDialog setData(int count, List<Integer> choseArray) {
        if (choseArray == null) {
            choseArray = new ArrayList<>();
        }
        choseGroup = new ArrayList<>(choseArray);
        groupCount = count;
        return this;
    }

    /**
     * Reconciles the row count with count. Example: 3 rows and count 5 appends rows labelled 4 and
     * 5, checked if listsub holds those numbers; 5 rows and count 2 removes indices 4, 3 and 2
     * from the end. listsub itself is not trimmed, but confirm and every checkbox click rebuild
     * the selection from the rows that remain.
     */
    private void addLayoutView(int count, List<Integer> listsub) {
        seekBarGroupCount.setProgress(count);
        txtGroupCount.setText(count + "");
        if (llGroupContent.getChildCount() == 0) {
            for (int i = 0; i < count; i++) {
                View v = View.inflate(getContext(), R.layout.item_team_control, null);
                CheckBox check = v.findViewById(R.id.check);
                check.setOnClickListener(new CheckBoxClickListener());
                check.setText(i + 1 + "");
                if (listsub.contains(i + 1)) {
                    check.setChecked(true);
                } else {
                    check.setChecked(false);
                }
                llGroupContent.addView(v);
            }
        } else if (llGroupContent.getChildCount() >= count) {
            for (int i = llGroupContent.getChildCount() - 1; i >= count; i--) {
                llGroupContent.removeViewAt(i);
            }
        } else if (llGroupContent.getChildCount() < count) {
            for (int i = llGroupContent.getChildCount(); i < count; i++) {

                View v = View.inflate(getContext(), R.layout.item_team_control, null);
                CheckBox check = v.findViewById(R.id.check);
                check.setOnClickListener(new CheckBoxClickListener());
                check.setText(i + 1 + "");
                if (listsub.contains(i + 1)) {
                    check.setChecked(true);
                } else {
                    check.setChecked(false);
                }
                llGroupContent.addView(v);
            }
        }
        lightControlView.setView(count, listsub);
    }

    public interface OnRadioSelectListener {
        public void onSelect(List<Integer> selectSub, int count);
    }

    public ChooseOperateDialog setOnRadioSelectListener(OnRadioSelectListener onRadioSelect) {
        this.onRadioSelect = onRadioSelect;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            if (onRadioSelect != null) {
                // Row position decides the number, not the checkbox label: the row at index i is
                // reported as group i + 1, in ascending order.
                choseGroup.clear();
                for (int i = 0; i < llGroupContent.getChildCount(); i++) {
                    View v1 = llGroupContent.getChildAt(i);
                    CheckBox checkBox = v1.findViewById(R.id.check);
                    if (checkBox.isChecked()) {
                        choseGroup.add(i + 1);
                    }
                }
                // The listener receives the dialog's own list instance, not a copy.
                onRadioSelect.onSelect(choseGroup, groupCount);
            } else {
                T.showShort(getContext(), "No Listener with confirm");
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        }

    }

    /**
     * Shared by all row checkboxes; it ignores which one was clicked and rescans every row, so the
     * preview always matches the full set of checked rows.
     */
    class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            choseGroup.clear();
            for (int i = 0; i < llGroupContent.getChildCount(); i++) {
                View v1 = llGroupContent.getChildAt(i);
                CheckBox checkBox = v1.findViewById(R.id.check);
                if (checkBox.isChecked()) {
                    choseGroup.add(i + 1);
                }
            }
            lightControlView.setView(groupCount, choseGroup);
        }
    }
}
