package com.lanvitor.android.baselib.widget.countryCodePicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.data.UserAreaNo;

/**
 * A bottom sheet listing the countries and regions the app takes phone numbers from. Confirm hands
 * the one picked (China until another is tapped) to the listener.
 */
public class CountryCodePickerPopWin extends PopupWindow {
    private static final UserAreaNo[] AREAS = {
            new UserAreaNo(86, "中国"), new UserAreaNo(852, "中国香港"), new UserAreaNo(855, "柬埔寨"),
            new UserAreaNo(60, "马来西亚"), new UserAreaNo(63, "菲律宾")};
    private int selected;

    public interface OnCodePickedListener {
        void onCodePicked(UserAreaNo code);
    }

    private CountryCodePickerPopWin(Builder builder) {
        super(LayoutInflater.from(builder.activity).inflate(R.layout.pop_country_code, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        TextView cancel = root.findViewById(R.id.tv_country_cancel);
        TextView confirm = root.findViewById(R.id.tv_country_confirm);
        cancel.setText(builder.cancelText);
        cancel.setTextColor(builder.cancelColor);
        confirm.setText(builder.confirmText);
        confirm.setTextColor(builder.confirmColor);
        setOutsideTouchable(builder.cancelable);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ListView list = root.findViewById(R.id.lv_country);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String[] names = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            names[i] = AREAS[i].getZhName() + "  +" + AREAS[i].getStateCode();
        }
        list.setAdapter(new ArrayAdapter<>(builder.activity, android.R.layout.simple_list_item_single_choice, names));
        list.setItemChecked(0, true);
        list.setOnItemClickListener((parent, view, position, id) -> selected = position);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            builder.listener.onCodePicked(AREAS[selected]);
        });
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Activity activity;
        private final OnCodePickedListener listener;
        private int cancelColor = Color.GRAY, confirmColor = Color.BLACK;
        private String confirmText = "", cancelText = "";
        private boolean cancelable = true;

        public Builder(Activity activity, OnCodePickedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder cancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder confirmColor(int color) {
            confirmColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder cancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder cancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public CountryCodePickerPopWin build() {
            return new CountryCodePickerPopWin(this);
        }
    }
}
