/*
 * Lets the user choose a lighting mode from a radio group and a brightness level from a seek bar,
 * then uploads both as JSON through a presenter. The arguments "enityID" and "isFromStreet" must
 * be set. isFromStreet hides four of the six modes and chooses whether the command goes to
 * "street" or "device". Calling setCurrentChoose before the view is created preselects a mode. The
 * presenter is created in onCreateView and stopped in onDestroyView, and its success or failure
 * message is shown as a short toast.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.presenter.LightPeriodPresenter;
import com.garrora.universalthingssystem.http.view.LightPeriodView;
import com.garrora.universalthingssystem.ui.entity.Manual;
import com.garrora.universalthingssystem.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 路灯控制功能--手动控制
 */
public class LightPeriodByHandFragment extends Fragment implements LightPeriodView {
    /**
     * The inflated root view is kept so that applyCurrentSetting and update can look up the
     * checked radio button.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.checkbox1)
    RadioButton checkbox1;
    @BindView(R.id.checkbox2)
    RadioButton checkbox2;
    @BindView(R.id.checkbox3)
    RadioButton checkbox3;
    @BindView(R.id.checkbox4)
    RadioButton checkbox4;
    @BindView(R.id.checkbox5)
    RadioButton checkbox5;
    @BindView(R.id.checkbox6)
    RadioButton checkbox6;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_light_grade)
    TextView mTxtLightGrade;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    LightPeriodPresenter mPresenter;
    String enityID;
    private boolean isFromStreet;
    /**
     * Mirrors the seek bar progress. It starts at 50 and is sent unchanged as "lightGrade".
     */
    int lightGrade;
    /**
     * The mode name set through setCurrentChoose. It is read only once, in applyCurrentSetting,
     * and null means "allLight".
     */
    String currentContent;
    Manual manual;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_light_period_hand, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new LightPeriodPresenter(getActivity());
        mPresenter.onCreate();
        mPresenter.attachView(this);
        init();
        return view;
    }


    private void init() {
        // getArguments() must not be null here, otherwise this line throws.
        enityID = getArguments().getString("enityID");
        isFromStreet = getArguments().getBoolean("isFromStreet");
        // Without the street flag only the first two modes stay visible.
        if (!isFromStreet) {
            checkbox3.setVisibility(View.GONE);
            checkbox4.setVisibility(View.GONE);
            checkbox5.setVisibility(View.GONE);
            checkbox6.setVisibility(View.GONE);
        }

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });

        lightGrade = 50;
        mTxtLightGrade.setText(lightGrade + "%");
        mSeekBar.setProgress(lightGrade);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTxtLightGrade.setText(progress + "%");
                lightGrade = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // This runs after isFromStreet is read, because the mode conversion in setManualType
        // depends on it.
        applyCurrentSetting();
    }

    private void applyCurrentSetting() {
        if (currentContent == null)
            currentContent = "allLight";
        int index;
        // Maps a mode name to a radio-group child index. For example, "oddLight" gives 2, which
        // checks the third child. Any unknown name falls to index 0.
        switch (currentContent.trim()) {
            case "allLight":
            default:
                index = 0;
                break;
            case "allDestroy":
                index = 1;
                break;
            case "oddLight":
                index = 2;
                break;
            case "evenLight":
                index = 3;
                break;
            case "interval2Light":
                index = 4;
                break;
            case "interval3Light":
                index = 5;
                break;
        }
        manual = new Manual();
        // The lookup goes by child position, so the group's children must stay in the same order
        // as the cases above.
        RadioButton rb = (RadioButton) view.findViewById(radioGroup.getChildAt(index).getId());
        rb.setChecked(true);

        // The checked button's label, not the mode name, is what gets converted into the manual
        // type.
        String value = rb.getText().toString();
        manual.setManualType(value, isFromStreet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onStop();
        // The presenter is stopped before the views are unbound, and after this the bound fields
        // are null.
        unbinder.unbind();
    }

    /**
     * This only has an effect if it is called before onCreateView, because the value is read only
     * during init.
     */
    public void setCurrentChoose(String modeName) {
        currentContent = modeName;
    }

    private void update() {
        // applyCurrentSetting has already checked a button, so a checked id is available when the
        // user taps upload.
        String value = ((RadioButton) view.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString().trim();
        manual.setManualType(value, isFromStreet);
        Map<String, Object> baseMap = new HashMap<>();
        // Example: with the slider at 75 the JSON holds "lightGrade":75 and "manualType" set to
        // the converted mode. HashMap does not fix the order of the two keys.
        baseMap.put("lightGrade", lightGrade);
        baseMap.put("manualType", manual.getManualType());
        String json = new Gson().toJson(baseMap);
        // Sends the command "setLightState" for the entity id, with the target kind chosen by the
        // street flag.
        mPresenter.lightPeriod(enityID, "setLightState", json, isFromStreet ? "street" : "device");
    }

    @Override
    public void onFailed(String msg) {
        T.showShort(getActivity(), msg);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        T.showShort(getActivity(), bean.getMsg());
    }
}
