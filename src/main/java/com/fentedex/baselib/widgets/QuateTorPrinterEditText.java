package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;

/**
 * Edit box that "types" its text one character at a time (printTimeInterval ms per character, or
 * printTotalTime ms for the whole text). The text comes from android:text, setTextNeedPrint or,
 * for a streamed AI answer, print(result); the listener hears when printing starts and ends.
 */
public class QuateTorPrinterEditText extends AppCompatEditText {

    public int textSize;
    public int printTimeInterval = 50;
    public int printTotalTime = 0;

    /** The whole text to print; printIndex characters of it are shown. */
    public String printText = "";
    public int printIndex;

    public final Handler printHandler = new Handler(Looper.getMainLooper());
    public PrintEndListener printListener;

    public boolean isPrinting;
    public boolean printStarted;
    public boolean printEnded;
    public boolean printFinished;
    /** The streamed answer was cut off and can be continued. */
    public boolean needContinue;
    /** A streamed answer is still arriving; printing waits for more text instead of ending. */
    public boolean loading;

    private final Runnable printRunnable = new Runnable() {
        @Override
        public void run() {
            if (printIndex < printText.length()) {
                printIndex++;
                setText(printText.substring(0, printIndex));
                setSelection(printIndex);
                printHandler.postDelayed(this, interval());
            } else if (loading) {
                printHandler.postDelayed(this, printTimeInterval);
            } else {
                isPrinting = false;
                printStarted = false;
                printEnded = true;
                printFinished = true;
                if (printListener != null) {
                    printListener.onPrintEnd();
                }
            }
        }
    };

    public QuateTorPrinterEditText(Context context) {
        this(context, null);
    }

    public QuateTorPrinterEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QuateTorPrinterEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorPrinterEditText);
        String text = typedArray.getString(R.styleable.QuateTorPrinterEditText_android_text);
        textSize = typedArray.getDimensionPixelSize(R.styleable.QuateTorPrinterEditText_android_textSize, textSize);
        printTimeInterval = typedArray.getInt(R.styleable.QuateTorPrinterEditText_printTimeInterval, printTimeInterval);
        printTotalTime = typedArray.getInt(R.styleable.QuateTorPrinterEditText_printTotalTime, printTotalTime);
        typedArray.recycle();
        // The layout text is what gets printed; the box starts empty.
        if (text != null) {
            printText = text;
        }
        setText("");
    }

    private long interval() {
        if (printTotalTime > 0 && printText.length() > 0) {
            return Math.max(1, printTotalTime / printText.length());
        }
        return printTimeInterval;
    }

    public void setOnPrintCallback(PrintEndListener listener) {
        this.printListener = listener;
    }

    /** The text the next startPrinting types out. */
    public void setTextNeedPrint(String text) {
        printText = text == null ? "" : text;
        printIndex = 0;
    }

    /** Adds a streamed chunk of an AI answer to the text being printed. */
    public void print(AiBaiduChatStreamResult result) {
        if (result.result != null) {
            printText = printText + result.result;
        }
        needContinue = result.is_truncated;
        loading = !result.is_end;
    }

    public void startPrinting() {
        printHandler.removeCallbacks(printRunnable);
        isPrinting = true;
        printStarted = true;
        printEnded = false;
        printFinished = false;
        if (printListener != null) {
            printListener.onPrintStart();
        }
        printHandler.post(printRunnable);
    }

    public void startPrint() {
        startPrinting();
    }

    public void start() {
        startPrinting();
    }

    public void stopPrint() {
        printHandler.removeCallbacksAndMessages(null);
        isPrinting = false;
    }

    /** Shows text at once, without typing it. */
    public void setTextNow(String text) {
        stopPrint();
        printText = text == null ? "" : text;
        printIndex = printText.length();
        setText(printText);
        setSelection(printIndex);
    }

    /** Stops printing and empties the box, ready for a new text. */
    public void resetPrint() {
        stopPrint();
        printText = "";
        printIndex = 0;
        printStarted = false;
        printEnded = false;
        printFinished = false;
        needContinue = false;
        loading = false;
        setText("");
    }

    /** 设置文本框是否可编辑 */
    public void setWidgetEditable(boolean editable) {
        setEnabled(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public interface PrintEndListener {
        void onPrintStart();

        void onPrintEnd();
    }
}
