// Stand-in for the elegant-number-button library's counter view (not served): a "− value +" row
// with the members the app calls. initialNumber is the lowest value and finalNumber the highest.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * setNumber neither clamps to initialNumber and finalNumber nor reformats the text, unlike the
 * library's; only the buttons enforce the range here.
 */
public class ElegantNumberButton extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    public int initialNumber = 0;
    public int finalNumber = Integer.MAX_VALUE;
    private int value;
    private final TextView number;
    private OnValueChangeListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("−");
        minus.setOnClickListener(v -> change(value - 1));
        number = new TextView(context);
        number.setGravity(Gravity.CENTER);
        number.setTextColor(Color.WHITE);
        number.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> change(value + 1));
        addView(minus);
        addView(number);
        addView(plus);
        number.setText(String.valueOf(value));
    }

    private void change(int newValue) {
        if (newValue < initialNumber || newValue > finalNumber) {
            return;
        }
        int oldValue = value;
        setNumber(String.valueOf(newValue));
        if (listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public String getNumber() {
        return String.valueOf(value);
    }

    public void setNumber(String number) {
        value = Integer.parseInt(number);
        this.number.setText(number);
    }
}
