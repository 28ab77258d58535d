/*
 * An AppCompatEditText whose constructor reads a text size, a per-character print interval and a
 * total print time from the QuateTorPrinterEditText styleable into public fields, then clears its
 * text; setWidgetEditable switches editing on or off.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.activity.ContextToastHelper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.fentedex.baselib.R;

/**
 * 负责人工智能聊天窗展示消息内容
 */
public class AiChatPrinterEditText extends AppCompatEditText {
    public AiChatPrinterEditText(Context context) {
        this(context, null);
    }

    public AiChatPrinterEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 文本显示打印核心变量
     * 1. text：打印文本
     * 2. textStyle：打印文本样式
     * 3. textSize：打印字体大小
     * 4. printTimeInterval：每个字显示时长
     * 5. printTotalTime：打印总时长
     */
    public AiChatPrinterEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context themeContext = (Context) ContextToastHelper.checkNotNull(context);

        // text: 需要打印的文本
        // textStyle: 打印文本默认样式
        // textSize: 打印文本size
        // printTimeInterval: 每个字符显示的时间（单位毫秒）
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorPrinterEditText);
        // 初始化获取文本内容
        String text = typedArray.getString(R.styleable.QuateTorPrinterEditText_android_text);
        // 初始化获取文本样式
        int textStyle = typedArray.getInteger(R.styleable.QuateTorPrinterEditText_android_textStyle, Typeface.NORMAL);
        // 初始化获取文本大小
        textSize = typedArray.getDimensionPixelSize(R.styleable.QuateTorPrinterEditText_android_textSize, textSize);
        // 获取自定义属性 printTimeInterval
        printTimeInterval = typedArray.getInt(R.styleable.QuateTorPrinterEditText_printTimeInterval, printTimeInterval);
        // 获取自定义属性 printTotalTime
        printTotalTime = typedArray.getInt(R.styleable.QuateTorPrinterEditText_printTotalTime, printTotalTime);
        // Every attribute read must come before this call, because a recycled TypedArray must not
        // be used again.
        typedArray.recycle();

        Handler workHandler = new Handler(Looper.getMainLooper());
        // The super constructor already applied android:text, so this clears it; the value read
        // into text above is never shown.
        setText("");
    }

    /**
     * 设置文本框是否可编辑
     */
    public void setWidgetEditable(boolean editable) {
        // All three are switched together so that a disabled field also cannot take focus by touch
        // or by keyboard.
        setEnabled(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public int textSize;
    public int printTimeInterval = 50;
    public int printTotalTime = 0;

    public void setTextNeedPrint(String printText) {
    }

    public void setOnPrintCallback(OnPrintCallback callback) {
    }

    public interface OnPrintCallback {
    }

}
