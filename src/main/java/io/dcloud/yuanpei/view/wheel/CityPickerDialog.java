/*
 * A dialog docked at the bottom of the screen where a province, city and county are picked on
 * three cascading NumberPicker wheels. The province wheel's value selects the list shown on the
 * city wheel, and the city wheel's value selects the county list. showCities refills the city
 * wheel and then calls showCounties, so any change higher up resets the levels below it. The
 * selected methods read the wheels' current values back into entities, each through the level
 * above it. setValues is the one place that loads a wheel, so each wheel's range and labels stay
 * matched.
 */
package io.dcloud.yuanpei.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * A dialog at the bottom of the screen with three wheels: province, its cities, the city's
 * counties. The given province, city and county (each may be null) are preselected by name;
 * 确定 reports the pick, with null for a level that has no entries.
 */
public class CityPickerDialog extends Dialog {

    /**
     * Called after the dialog is dismissed through 确定; any of the three arguments may be null.
     */
    public interface onCityPickedListener {
        void onPicked(Province province, City city, County county);
    }

    /**
     * Wheel values index straight into this list and into its nested city and county lists.
     */
    private final List<Province> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker countyPicker;

    public CityPickerDialog(Context context, List<Province> provinces, Province province, City city,
                            County county, final onCityPickedListener listener) {
        super(context);
        this.provinces = provinces;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", 0xFF999999);
        TextView title = text(context, "选择地区", 0xFF333333);
        title.setGravity(Gravity.CENTER);
        TextView sure = text(context, "确定", 0xFF3F8CFF);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // Added in this order, each a third of the width, so the wheels read province, city,
        // county from left to right.
        provincePicker = picker(context, wheels);
        cityPicker = picker(context, wheels);
        countyPicker = picker(context, wheels);
        root.addView(wheels);
        setContentView(root);

        String[] names = new String[provinces.size()];
        int selected = 0;
        // The last province whose name equals the given one is preselected; with no match, or a
        // null province, the first is.
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
            if (province != null && names[i] != null && names[i].equals(province.getAreaName())) {
                selected = i;
            }
        }
        setValues(provincePicker, names, selected);
        // The initial city and county names are looked up only within the preselected province and
        // city, so a city from another province falls back to index 0.
        showCities(city == null ? null : city.getAreaName(), county == null ? null : county.getAreaName());

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province shows its first city and that city's first county.
                showCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCounties(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Each level is read from the current wheels, so it is null when its list is
                    // null or empty.
                    listener.onPicked(selectedProvince(), selectedCity(), selectedCounty());
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white root
            // sit as a strip along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Province selectedProvince() {
        // An empty list gives null instead of indexing into it; the wheel then holds its one blank
        // entry.
        return provinces.isEmpty() ? null : provinces.get(provincePicker.getValue());
    }

    private City selectedCity() {
        Province province = selectedProvince();
        List<City> cities = province == null ? null : province.getCities();
        // The empty check matters: for an empty level the wheel still has value 0 with a blank
        // label, and get(0) on an empty list would throw.
        return cities == null || cities.isEmpty() ? null : cities.get(cityPicker.getValue());
    }

    private County selectedCounty() {
        City city = selectedCity();
        List<County> counties = city == null ? null : city.getCounties();
        return counties == null || counties.isEmpty() ? null : counties.get(countyPicker.getValue());
    }

    /** Fills the city wheel for the selected province, selecting cityName if it is there. */
    private void showCities(String cityName, String countyName) {
        Province province = selectedProvince();
        List<City> cities = province == null ? null : province.getCities();
        // A missing province or city list gives a zero-length array, which setValues shows as one
        // blank entry.
        String[] names = new String[cities == null ? 0 : cities.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
            if (cityName != null && cityName.equals(names[i])) {
                selected = i;
            }
        }
        setValues(cityPicker, names, selected);
        // countyName is matched only among the chosen city's counties.
        showCounties(countyName);
    }

    /** Fills the county wheel for the selected city, selecting countyName if it is there. */
    private void showCounties(String countyName) {
        City city = selectedCity();
        List<County> counties = city == null ? null : city.getCounties();
        String[] names = new String[counties == null ? 0 : counties.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
            if (countyName != null && countyName.equals(names[i])) {
                selected = i;
            }
        }
        setValues(countyPicker, names, selected);
    }

    private static void setValues(NumberPicker picker, String[] names, int selected) {
        // the old values must go before the range shrinks
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still needs a range of one value, from 0 to 0.
        picker.setMaxValue(Math.max(names.length - 1, 0));
        // The labels cover the whole range, so an empty list gets one empty label.
        picker.setDisplayedValues(names.length > 0 ? names : new String[]{""});
        picker.setValue(selected);
        // Set after the range, because setMaxValue decides wrapping from the range size; turning
        // it off last makes every wheel stop at its first and last entry.
        picker.setWrapSelectorWheel(false);
    }

    private static NumberPicker picker(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus, so values are chosen by scrolling, not
        // by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView text(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 15dp in pixels, truncated rather than rounded.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }
}
