/*
 * Builds a single-choice question as a list of checkboxes. Two attributes read in the constructor
 * pick the set of answers and whether they show in one column or a two-column grid. The
 * constructor creates the Option list, hands it to OptionAdapter and makes this group the
 * adapter's callback. A checkbox click lands in onItemChildClick, which records the position as
 * the adapter's checkedIndex. It then redraws the rows so that only that row is checked and passes
 * the position to the OnCheckedListener.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.yijianchengpian.R;

import java.util.ArrayList;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.ui.binding.FrameBinding;
import views.ViewFinder;

//引导页类型单选
public class QuateTorGuideCheckRadioGroup extends FrameLayout implements ItemViewHolder.OnItemChildClickListener {

    public OnCheckedListener onCheckedListener;
    /**
     * Chooses the answer set. It is read once from attributes in the constructor, so changing it
     * afterwards does not rebuild the options.
     */
    public int questionType = 0;
    public ArrayList<Option> options;
    public FrameBinding binding;
    public OptionAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * A value of 1 selects a two-column grid and any other value gives a vertical list; it is also
     * passed to the adapter to choose item margins.
     */
    public int layoutMode = 0;

    public static interface OnCheckedListener {
        void onChecked(int index);

    }

    public QuateTorGuideCheckRadioGroup(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorGuideCheckRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorGuideCheckRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context mContext = (Context) ContextToastHelper.checkNotNull(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorGuideCheckRadioGroup);
        // Indices are positions in R.styleable.QuateTorGuideCheckRadioGroup, so reordering that
        // declaration swaps these two values. Both default to 0.
        questionType = typedArray.getInt(1, questionType);
        layoutMode = typedArray.getInt(0, layoutMode);
        typedArray.recycle();

        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_box_guide_check_rg, this, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_radio, view);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(R.id.rv_radio);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = new FrameBinding((FrameLayout) view, recyclerView);
        this.recyclerView = recyclerView;
        // The same layoutMode decides the item margins in OptionAdapter, so the grid spacing there
        // assumes two columns.
        if (layoutMode == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }

        options = new ArrayList<>();
        // Value 0 gives four age ranges, 1 and 3 each give a two-answer pair, and every other
        // value, including 2, falls to the last pair.
        if (questionType == 0) {
            options.add(new Option("22岁以下"));
            options.add(new Option("23～35岁"));
            options.add(new Option("36～50岁"));
            options.add(new Option("50岁以上"));
        } else if (questionType == 1) {
            options.add(new Option("会"));
            options.add(new Option("不会"));
        } else if (questionType == 3) {
            options.add(new Option("有"));
            options.add(new Option("没有"));
        } else {
            options.add(new Option("是"));
            options.add(new Option("否"));
        }

        adapter = new OptionAdapter(mContext, layoutMode);
        adapter.replaceItems(options);
        this.recyclerView.setAdapter(adapter);
        // Registers this group with the adapter as the target of its item callbacks.
        adapter.itemLongClickCallback = this;
        // Added last, after the list has its layout manager and adapter.
        addView(binding.root);
    }

    @Override
    public void onItemChildClick(ItemViewHolder viewHolder, View view, Object obj, int position) {
        Option option = (Option) obj;
        // Only checkbox clicks count, and the listener receives the position, not the option text.
        if (view instanceof CheckBox) {
            adapter.checkedIndex = position;
            adapter.notifyDataSetChangedOnMain();
            if (onCheckedListener != null) {
                String text = option.text;
                onCheckedListener.onChecked(position);
            }
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    public static final class OptionAdapter extends BaseRecyclerAdapter {

        /**
         * -1 means no row starts checked; onBindItem checks the row whose position equals this
         * value.
         */
        public int checkedIndex = -1;
        public final int layoutMode;
        public final Context context3;

        public OptionAdapter(Context context, int layoutMode) {
            super(context);
            context3 = (Context) ContextToastHelper.checkNotNull(context);
            this.layoutMode = layoutMode;
        }

        @Override
        public int getLayoutId(int pos) {
            // Every position uses the same row layout, in grid and list mode alike.
            return R.layout.item_guide_check_rg_h;
        }

        @Override
        public int[] getItemMargins() {
            return new int[0];
        }

        @Override
        public void onBindItem(ItemViewHolder holder, Object obj, int pos) {
            Option option = (Option) obj;
            CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_filed);
            checkBox.setText(option.text);
            // Rebinding after a click sets each row from checkedIndex, which unchecks the earlier
            // choice.
            checkBox.setChecked(checkedIndex == pos);
            // Passes the checkbox, option and position to the base adapter's click wiring.
            bindHolderClick(holder, checkBox, option, pos);

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Fresh params keep only width and height, so any margins from the row layout are
            // replaced by the ones set below.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(params.width, params.height);
            if (layoutMode == 1) {
                int colGap = (int) context3.getResources().getDimension(R.dimen.dp_6);
                int rowGap = (int) context3.getResources().getDimension(R.dimen.dp_12);
                // Odd positions sit in the right column: pos 3 gets left dp_6 and top dp_12, while
                // pos 2 gets top dp_12 and right dp_6, so the two columns end up two gaps apart.
                if (pos % 2 == 1) {
                    //第二列
                    marginLayoutParams.setMargins(colGap, rowGap, 0, 0);
                } else {
                    marginLayoutParams.setMargins(0, rowGap, colGap, 0);
                }
            } else {
                int gap = (int) context3.getResources().getDimension(R.dimen.dp_16);
                int widthGap = (int) context3.getResources().getDimension(R.dimen.dp_32);
                // List rows get dp_32 on both sides and dp_16 below.
                marginLayoutParams.setMargins(widthGap, 0, widthGap, gap);
            }
            holder.itemView.setLayoutParams(marginLayoutParams);
        }
    }

    public static final class Option {

        public String text;

        public Option(String text) {
            this.text = text;
        }
    }
}
