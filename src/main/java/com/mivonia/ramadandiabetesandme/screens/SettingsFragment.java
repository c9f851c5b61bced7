/*
 * Settings screen: a list of setting rows backed by SettingsAdapter, plus one option adapter for
 * each setting. onCreateView creates fresh lists in the shared FactsData and builds every adapter
 * over those lists. It then starts FactsLoadTask. Each set...Listener method, and
 * refreshLocationList, wraps one of these adapters in its ListOptionFragment subclass and shows it
 * as a child screen. The handler reads the chosen value back from that same adapter by position,
 * as SunriseAdjustmentFragment does. The fixed numeric choices are added here, while the other
 * lists start empty.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mivonia.ramadandiabetesandme3.R;

import java.util.ArrayList;

public class SettingsFragment extends NavigationFragment {
    private ListView listView;
    BaseAdapter settingsAdapter;
    CalculationTypeAdapter captionAdapter;
    HighLatitudeAdapter calculationAdapter;
    LanguageAdapter locationAdapter;
    CityAdapter valueAdapter;
    ArrayAdapter methodAdapter;
    ArrayAdapter sunriseAdapter;

    ArrayAdapter<Integer> preAlarmAdapter;
    ArrayAdapter offsetAdapter;
    ArrayAdapter adjustmentAdapter;
    ArrayAdapter sunriseAdjustmentAdapter;
    ArrayAdapter<Integer> dayAdjustmentAdapter;

    /**
     * Shared holder for every list on this screen; the adapters wrap its lists, so those lists
     * must exist before any init method runs.
     */
    FactsData data = new FactsData(this);

    private void initSettingsAdapter() {
        this.settingsAdapter = new SettingsAdapter(this);
        this.listView.setAdapter(settingsAdapter);
        this.listView.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    private void initCaptionAdapter() {
        this.captionAdapter = new CalculationTypeAdapter(this, getActivity(), R.layout.settings_options_list_item, data.calculationTypes);
    }

    final void setCaptionListener() {
        // Each call builds a new child screen over the same adapter, so the choice made there is
        // read from an adapter this fragment owns.
        ListOptionFragment newFragment = new CalculationTypeClickListener(this, this.captionAdapter);

        this.showChildFragment(newFragment);
    }

    private void initCalculationAdapter() {
        this.calculationAdapter = new HighLatitudeAdapter(this, getActivity(), R.layout.settings_options_list_item, data.highLatitudeTypes);
    }

    final void setCalculationListener() {
        ListOptionFragment newFragment = new HighLatitudeClickListener(this, this.calculationAdapter);
        this.showChildFragment(newFragment);
    }

    private void initPreAlarmAdapter() {
        data.preAlarmOptions.add(-15);
        data.preAlarmOptions.add(-10);
        data.preAlarmOptions.add(-5);
        data.preAlarmOptions.add(0);

        // ArrayAdapter keeps this list as its backing data, so the rows show -15, -10, -5 and 0 in
        // that order.
        this.preAlarmAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.settings_options_list_item, data.preAlarmOptions);
    }

    final void setPreAlarmListener() {
        ListOptionFragment newFragment = new GeneralAlarmClickListener(this, this.preAlarmAdapter);

        this.showChildFragment(newFragment);
    }

    private void initOffsetAdapter() {
        // Eleven fixed values, from -120 up to 30 in uneven steps; the adjustment list below uses
        // the same eleven.
        data.offsetOptions.add(-120);
        data.offsetOptions.add(-90);
        data.offsetOptions.add(-60);
        data.offsetOptions.add(-45);
        data.offsetOptions.add(-30);
        data.offsetOptions.add(-15);
        data.offsetOptions.add(-5);
        data.offsetOptions.add(0);
        data.offsetOptions.add(5);
        data.offsetOptions.add(15);
        data.offsetOptions.add(30);
        this.offsetAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.settings_options_list_item, data.offsetOptions);
    }

    final void setOffsetListener() {
        ListOptionFragment newFragment = new SunriseAdjustmentHandler(this, this.offsetAdapter);

        this.showChildFragment(newFragment);
    }

    private void initAdjustmentAdapter() {
        data.adjustmentOptions.add(-120);
        data.adjustmentOptions.add(-90);
        data.adjustmentOptions.add(-60);
        data.adjustmentOptions.add(-45);
        data.adjustmentOptions.add(-30);
        data.adjustmentOptions.add(-15);
        data.adjustmentOptions.add(-5);
        data.adjustmentOptions.add(0);
        data.adjustmentOptions.add(5);
        data.adjustmentOptions.add(15);
        data.adjustmentOptions.add(30);
        this.adjustmentAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.settings_options_list_item, data.adjustmentOptions);
    }

    final void setAdjustmentListener() {
        ListOptionFragment newFragment = new SunsetAdjustmentHandler(this, this.adjustmentAdapter);

        this.showChildFragment(newFragment);
    }

    private void initSunriseAdjustmentOptions() {
        // 41 values, from -20 to 20 inclusive in steps of 1.
        for (int i = -20; i <= 20; i++) {
            data.sunriseAdjustments.add(i);
        }
        this.sunriseAdjustmentAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.settings_options_list_item, data.sunriseAdjustments);
    }

    final void setSunriseListener() {
        // SunriseAdjustmentFragment reads its choice from sunriseAdjustmentAdapter by position, so
        // the adapter handed in here must be that same object.
        ListOptionFragment newFragment = new SunriseAdjustmentFragment(this, this.sunriseAdjustmentAdapter);

        this.showChildFragment(newFragment);
    }

    private void initDayAdapter() {
        for (int i = -20; i <= 20; i++) {
            data.dayAdjustments.add(i);
        }
        this.dayAdjustmentAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.settings_options_list_item, data.dayAdjustments);
    }

    final void setDayListener() {
        ListOptionFragment newFragment = new SunsetTimeAdjustmentClickListener(this, this.dayAdjustmentAdapter);

        this.showChildFragment(newFragment);
    }

    private void initValueAdapter() {
        this.valueAdapter = new CityAdapter(this, getActivity(), R.layout.settings_options_list_item, data.cities);
    }

    final void setValueListener() {
        ListOptionFragment newFragment = new CityClickListener(this, this.valueAdapter);

        this.showChildFragment(newFragment);
    }

    private void initMethodAdapter() {
        this.methodAdapter = new LocationTypeAdapter(this, getActivity(), R.layout.settings_options_list_item, data.locationRecognitionTypes);
    }

    final void setMethodListener() {
        ListOptionFragment newFragment = new LocationTypeClickListener(this, this.methodAdapter);

        this.showChildFragment(newFragment);
    }

    private void initLocationAdapter() {
        this.locationAdapter = new LanguageAdapter(this, getActivity(), R.layout.settings_options_list_item, data.languages);
    }

    private void initSunriseAdjustmentAdapter() {
        // This adapter lists data.uoms, and setSunriseAdjustmentListener shows it through
        // UomClickListener.
        this.sunriseAdapter = new UomAdapter(this, getActivity(), R.layout.settings_options_list_item, data.uoms);
    }

    final void setSunriseAdjustmentListener() {
        ListOptionFragment newFragment = new UomClickListener(this, this.sunriseAdapter);

        this.showChildFragment(newFragment);
    }

    public void refreshLocationList() {
        // Shows the options held in locationAdapter, which lists data.languages.
        ListOptionFragment newFragment = new LanguageClickListener(this, this.locationAdapter);

        this.showChildFragment(newFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_settings, container, false);
        // The button row is hidden, so every change is made by picking a row.
        result.findViewById(R.id.buttonContainerLayout).setVisibility(View.GONE);
        this.listView = (ListView) result.findViewById(R.id.settingsListView);

        // New lists on every view creation keep the init methods' add calls from doubling the
        // fixed options when the view is built again.
        data.settings = new ArrayList<>();
        data.calculationTypes = new ArrayList<>();
        data.highLatitudeTypes = new ArrayList<>();
        data.languages = new ArrayList<>();
        data.cities = new ArrayList<>();
        data.locationRecognitionTypes = new ArrayList<>();
        data.uoms = new ArrayList<>();
        data.preAlarmOptions = new ArrayList<>();
        data.offsetOptions = new ArrayList<>();
        data.adjustmentOptions = new ArrayList<>();
        data.sunriseAdjustments = new ArrayList<>();
        data.dayAdjustments = new ArrayList<>();

        // Every init call must come after the list creation above, since each adapter wraps one of
        // those lists.
        this.initSettingsAdapter();

        this.initCaptionAdapter();
        this.initCalculationAdapter();

        this.initPreAlarmAdapter();
        this.initOffsetAdapter();
        this.initAdjustmentAdapter();
        this.initSunriseAdjustmentOptions();
        this.initDayAdapter();

        this.initValueAdapter();

        this.initLocationAdapter();
        this.initMethodAdapter();
        this.initSunriseAdjustmentAdapter();


        // Started only after every adapter and list exists.
        FactsLoadTask loadTask = new FactsLoadTask(this);

        loadTask.execute(new Void[0]);
        return result;
    }
}
