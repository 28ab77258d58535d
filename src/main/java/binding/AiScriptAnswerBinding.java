/*
 * Holds every child view the script answer screen uses as final fields, so callers reach views
 * through fields instead of lookups. The constructor stores exactly what it is given, in parameter
 * order, with no inflation, lookup or null check. Whatever builds the binding therefore decides
 * which view ends up in each field, and a binding never changes after construction.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.QuateTorPointsView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorSecondLevelToolbar;

/** View binding of activity_ai_script_answer (AiScriptAnswerActivity: the script, its options and start). */
public final class AiScriptAnswerBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Two custom selection widgets; this class only keeps references to them, and their behaviour
     * is defined in their own types.
     */
    public final QuateTorBgmVoiceSelectWidget bgmVoiceWidget;
    public final QuateTorPersonSelectWidget personSelectWidget;
    public final QuateTorPointsView pointsView;
    public final QuateTorSecondLevelToolbar toolbar;
    /**
     * Three plain ImageViews follow; any selected or hidden state on them is set through these
     * fields, not by this class.
     */
    public final ImageView likeIv;
    public final ImageView reportIv;
    public final ImageView dislikeIv;
    public final ConstraintLayout originalLayout;
    /**
     * Two independent CheckBoxes rather than a RadioGroup, so nothing in this class ties their
     * checked states together.
     */
    public final CheckBox abbreviatedCheckBox;
    public final CheckBox originalCheckBox;
    public final ConstraintLayout abbreviatedLayout;
    public final ConstraintLayout expandLayout;
    public final ConstraintLayout videoOptionsLayout;
    public final ConstraintLayout captionOptionsLayout;
    public final ConstraintLayout sizeOptionsLayout;
    public final LinearLayout topBarLayout;
    /**
     * A custom edit text type from the base library; it is used through this field like any
     * EditText subclass.
     */
    public final QuateTorPrinterEditText scriptEditText;
    /**
     * ConstraintLayout Groups: setting a Group's visibility applies it to all views the Group
     * references, so contentGroup and tipsGroup show or hide whole sets of views at once.
     */
    public final Group contentGroup;
    public final Group tipsGroup;
    public final ImageView arrowIv;
    public final ImageView scrollDownIv;
    /**
     * Plays a Lottie animation; starting and stopping it is done through this field.
     */
    public final LottieAnimationView loadingView;
    public final ImageView generateStateIv;
    public final LinearLayout regenerateLayout;
    public final LinearLayout simplifyLayout;
    public final LinearLayout generateControlLayout;
    /**
     * Two RecyclerViews; each shows nothing until it has both a layout manager and an adapter, and
     * this class sets neither.
     */
    public final RecyclerView videoSizeRecyclerView;
    public final RecyclerView videoStyleRecyclerView;
    public final RelativeLayout expandTitleLayout;
    /**
     * Two separate scroll containers: a NestedScrollView, which takes part in nested scrolling,
     * and a plain ScrollView.
     */
    public final NestedScrollView scrollView;
    public final ScrollView scriptScrollView;
    public final TextView abbreviatedTv;
    public final TextView titleTv;
    public final TextView wordCountTv;
    public final TextView startVideoTv;
    /**
     * An ImageView placed among the TextViews; the constructor's parameters follow the same mixed
     * order, so its position there must be kept.
     */
    public final ImageView clearIv;
    public final TextView lengthTipsTv;
    public final TextView copyTv;
    public final TextView startTipsTv;
    public final TextView consumeVipTipsTv;
    public final TextView originalTv;
    public final TextView expandTv;
    public final TextView generateStateTv;
    public final TextView captionConfigTv;
    public final TextView sizeTitleTv;
    /**
     * Typed as plain View, so only generic View calls such as visibility or background are
     * reachable without a cast.
     */
    public final View collapseMaskView;
    public final ConstraintLayout startTipsLayout;

    /**
     * Many parameters share a type (TextView, ImageView, ConstraintLayout, LinearLayout), so
     * swapping two arguments of the same type still compiles but binds the wrong views. Keep every
     * call in step with this order.
     */
    public AiScriptAnswerBinding(ConstraintLayout rootLayout, QuateTorBgmVoiceSelectWidget bgmVoiceWidget, QuateTorPersonSelectWidget
            personSelectWidget, QuateTorPointsView pointsView, QuateTorSecondLevelToolbar toolbar, ImageView
            likeIv, ImageView reportIv, ImageView dislikeIv, ConstraintLayout originalLayout, CheckBox
            abbreviatedCheckBox, CheckBox originalCheckBox, ConstraintLayout abbreviatedLayout, ConstraintLayout
            expandLayout, ConstraintLayout videoOptionsLayout, ConstraintLayout captionOptionsLayout,
            ConstraintLayout sizeOptionsLayout, LinearLayout topBarLayout, QuateTorPrinterEditText
            scriptEditText, Group contentGroup, Group tipsGroup, ImageView arrowIv, ImageView scrollDownIv,
            LottieAnimationView loadingView, ImageView generateStateIv, LinearLayout regenerateLayout,
            LinearLayout simplifyLayout, LinearLayout generateControlLayout, RecyclerView videoSizeRecyclerView,
            RecyclerView videoStyleRecyclerView, RelativeLayout expandTitleLayout, NestedScrollView scrollView,
            ScrollView scriptScrollView, TextView abbreviatedTv, TextView titleTv, TextView wordCountTv,
            TextView startVideoTv, ImageView clearIv, TextView lengthTipsTv, TextView copyTv, TextView
            startTipsTv, TextView consumeVipTipsTv, TextView originalTv, TextView expandTv, TextView
            generateStateTv, TextView captionConfigTv, TextView sizeTitleTv, View collapseMaskView,
            ConstraintLayout startTipsLayout) {
        // One assignment per field, in declaration order; the same view objects that were passed
        // in are kept.
        this.rootLayout = rootLayout;
        this.bgmVoiceWidget = bgmVoiceWidget;
        this.personSelectWidget = personSelectWidget;
        this.pointsView = pointsView;
        this.toolbar = toolbar;
        this.likeIv = likeIv;
        this.reportIv = reportIv;
        this.dislikeIv = dislikeIv;
        this.originalLayout = originalLayout;
        this.abbreviatedCheckBox = abbreviatedCheckBox;
        this.originalCheckBox = originalCheckBox;
        this.abbreviatedLayout = abbreviatedLayout;
        this.expandLayout = expandLayout;
        this.videoOptionsLayout = videoOptionsLayout;
        this.captionOptionsLayout = captionOptionsLayout;
        this.sizeOptionsLayout = sizeOptionsLayout;
        this.topBarLayout = topBarLayout;
        this.scriptEditText = scriptEditText;
        this.contentGroup = contentGroup;
        this.tipsGroup = tipsGroup;
        this.arrowIv = arrowIv;
        this.scrollDownIv = scrollDownIv;
        this.loadingView = loadingView;
        this.generateStateIv = generateStateIv;
        this.regenerateLayout = regenerateLayout;
        this.simplifyLayout = simplifyLayout;
        this.generateControlLayout = generateControlLayout;
        this.videoSizeRecyclerView = videoSizeRecyclerView;
        this.videoStyleRecyclerView = videoStyleRecyclerView;
        this.expandTitleLayout = expandTitleLayout;
        this.scrollView = scrollView;
        this.scriptScrollView = scriptScrollView;
        this.abbreviatedTv = abbreviatedTv;
        this.titleTv = titleTv;
        this.wordCountTv = wordCountTv;
        this.startVideoTv = startVideoTv;
        this.clearIv = clearIv;
        this.lengthTipsTv = lengthTipsTv;
        this.copyTv = copyTv;
        this.startTipsTv = startTipsTv;
        this.consumeVipTipsTv = consumeVipTipsTv;
        this.originalTv = originalTv;
        this.expandTv = expandTv;
        this.generateStateTv = generateStateTv;
        this.captionConfigTv = captionConfigTv;
        this.sizeTitleTv = sizeTitleTv;
        this.collapseMaskView = collapseMaskView;
        // The last field to be set; after this the binding holds all of its views and never
        // changes them.
        this.startTipsLayout = startTipsLayout;
    }
}
