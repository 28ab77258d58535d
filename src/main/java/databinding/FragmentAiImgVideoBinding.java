/*
 * Holds fixed references to every view of the image-to-video page, so the page's code reads views
 * through fields instead of repeated lookups. The fields form parallel sets for the modes named by
 * tvSingleMode, tvDoubleMode and tvThirdMode. The double- and third- sets each carry a
 * QuateTorPrinterEditText, a clear container, a words text and a Group, and their image slots
 * number two (left, right) and three (left, middle, right). One constructor stores all 76 views
 * without checks, and every field is final, so no view can be swapped after construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.belmevel.libimgvideo.widgets.CustomHorizontalScrollView;
import com.fentedex.baselib.widgets.QuateTorPrinterEditText;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_ai_img_video (the image-to-video page), built by PelleTorFragment from
 * its own lookups; the constructor takes the views in field order.
 */
public final class FragmentAiImgVideoBinding {
    /**
     * The root of the inflated layout. This class has no getRoot, so callers read this field to
     * attach or return the view tree.
     */
    public final ConstraintLayout rootView;
    /**
     * The unprefixed counterpart of doubleQuateTorPrinter and thirdQuateTorPrinter, paired by name
     * with clearEdit and tvWords. It breaks the alphabetical order of the fields, just as each
     * prefixed printer input leads its own prefix.
     */
    public final QuateTorPrinterEditText quateTorPrinter;
    /**
     * cDsModeView and the two tab containers are plain ConstraintLayouts; the binding only holds
     * them and keeps no visibility or selection state of its own.
     */
    public final ConstraintLayout cDsModeView;
    public final ConstraintLayout cLingganTabView;
    public final ConstraintLayout cLingganView;
    public final ConstraintLayout cTexiaoTabView;
    /**
     * Typed as a ConstraintLayout rather than an ImageView, so a click to clear is handled on the
     * container; doubleClearEdit and thirdClearEdit follow the same pattern.
     */
    public final ConstraintLayout clearEdit;
    public final QuateTorPrinterEditText doubleQuateTorPrinter;
    public final ConstraintLayout doubleClearEdit;
    public final ConstraintLayout doubleEidtView;
    /**
     * The first of the left double slot's four views: cancel image, choose-local image, show-local
     * container and violation text. The right slot mirrors them with the same four types in the
     * same order, so a left argument swapped by mistake with a right one still compiles.
     */
    public final ImageView doubleLeftImgCancelChoose;
    public final ImageView doubleLeftImgChooseLocal;
    public final ConstraintLayout doubleLeftShowLocalView;
    public final TextView doubleLeftViolation;
    public final RecyclerView doubleLingganRv;
    public final ImageView doubleRightImgCancelChoose;
    public final ImageView doubleRightImgChooseLocal;
    public final ConstraintLayout doubleRightShowLocalView;
    public final TextView doubleRightViolation;
    public final TextView doubleTvWords;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references in one call and
     * overrides visibility set on those views directly; singleViewGroup, doubleViewGroup,
     * thirdViewGroup and pointsViewGroup all work this way.
     */
    public final Group doubleViewGroup;
    /**
     * CustomHorizontalScrollView comes from the libimgvideo widgets package, not from the
     * platform.
     */
    public final CustomHorizontalScrollView hScroll;
    /**
     * This view has a single version and a double version but no third one.
     */
    public final ImageView imgDoubleSetDsDoor;
    /**
     * The single slot's cancel and choose-local images put the img prefix first, while the double
     * and third slots put the mode first, so a rename has to search both patterns.
     */
    public final ImageView imgSingleCancelChoose;
    public final ImageView imgSingleChooseLocal;
    public final ImageView imgSingleSetDsDoor;
    public final NestedScrollView imgVideoScrollview;
    public final ConstraintLayout lingganEidtView;
    public final ConstraintLayout lingganMgr;
    /**
     * peopleLingganRv, recommendMRv, rvTexiao and sceneryLingganRv, together with doubleLingganRv
     * and thirdLingganRv, make six RecyclerViews. The binding sets none of their adapters, so each
     * must be given one before it shows items.
     */
    public final RecyclerView peopleLingganRv;
    public final Group pointsViewGroup;
    public final RecyclerView recommendMRv;
    public final RecyclerView rvTexiao;
    public final RecyclerView sceneryLingganRv;
    /**
     * Six album-select containers, one per image slot: one single, two double and three third.
     * Each slot also has a show-local container, a choose-local image, a cancel image and a
     * violation text, which makes five views per slot and thirty across the six slots.
     */
    public final ConstraintLayout selectDoubleLeftAlbumBtn;
    public final ConstraintLayout selectDoubleRightAlbumBtn;
    public final ConstraintLayout selectSingleAlbumBtn;
    public final ConstraintLayout selectThirdLeftAlbumBtn;
    public final ConstraintLayout selectThirdMiddleAlbumBtn;
    public final ConstraintLayout selectThirdRightAlbumBtn;
    /**
     * singleImgUploadView has no double or third counterpart.
     */
    public final ConstraintLayout singleImgUploadView;
    public final ConstraintLayout singleShowLocalView;
    public final Group singleViewGroup;
    public final TextView singleViolation;
    /**
     * A Material TabLayout; this binding adds no tabs to it.
     */
    public final TabLayout tabLayout;
    public final ConstraintLayout texiaoMgr;
    public final QuateTorPrinterEditText thirdQuateTorPrinter;
    public final ConstraintLayout thirdClearEdit;
    public final ConstraintLayout thirdEidtView;
    public final ImageView thirdLeftImgCancelChoose;
    public final ImageView thirdLeftImgChooseLocal;
    public final ConstraintLayout thirdLeftShowLocalView;
    public final TextView thirdLeftViolation;
    public final RecyclerView thirdLingganRv;
    public final ImageView thirdMiddleImgCancelChoose;
    public final ImageView thirdMiddleImgChooseLocal;
    public final ConstraintLayout thirdMiddleShowLocalView;
    public final TextView thirdMiddleViolation;
    public final ImageView thirdRightImgCancelChoose;
    public final ImageView thirdRightImgChooseLocal;
    public final ConstraintLayout thirdRightShowLocalView;
    public final TextView thirdRightViolation;
    public final TextView thirdTvWords;
    public final Group thirdViewGroup;
    /**
     * Only the three third slots have a crop view, and these take the three- prefix rather than
     * third-; each is typed only as View.
     */
    public final View threeLeftCrop;
    public final View threeMiddleCrop;
    public final View threeRightCrop;
    public final TextView tvDoubleMode;
    public final TextView tvIdeaAll;
    /**
     * tvMakeVideoBtn is a TextView while tvMakeVideoNoEnabledBtn is a plain View, so only the
     * first exposes TextView methods such as setText.
     */
    public final TextView tvMakeVideoBtn;
    public final View tvMakeVideoNoEnabledBtn;
    public final TextView tvPoints;
    /**
     * tvSingleMode, tvDoubleMode and tvThirdMode are three TextViews of the same type, one per
     * mode set.
     */
    public final TextView tvSingleMode;
    public final TextView tvThirdMode;
    public final TextView tvWords;
    /**
     * A ViewAnimator shows one child at a time, selected by zero-based index with
     * setDisplayedChild.
     */
    public final ViewAnimator viewAnimator;

    /**
     * Takes 76 positional parameters, many of them adjacent and of the same type. A misplaced
     * argument therefore compiles and only shows up as the wrong view at run time, so the caller
     * must pass them in exactly this order.
     */
    public FragmentAiImgVideoBinding(ConstraintLayout rootView,
            QuateTorPrinterEditText quateTorPrinter,
            ConstraintLayout cDsModeView,
            ConstraintLayout cLingganTabView,
            ConstraintLayout cLingganView,
            ConstraintLayout cTexiaoTabView,
            ConstraintLayout clearEdit,
            QuateTorPrinterEditText doubleQuateTorPrinter,
            ConstraintLayout doubleClearEdit,
            ConstraintLayout doubleEidtView,
            ImageView doubleLeftImgCancelChoose,
            ImageView doubleLeftImgChooseLocal,
            ConstraintLayout doubleLeftShowLocalView,
            TextView doubleLeftViolation,
            RecyclerView doubleLingganRv,
            ImageView doubleRightImgCancelChoose,
            ImageView doubleRightImgChooseLocal,
            ConstraintLayout doubleRightShowLocalView,
            TextView doubleRightViolation,
            TextView doubleTvWords,
            Group doubleViewGroup,
            CustomHorizontalScrollView hScroll,
            ImageView imgDoubleSetDsDoor,
            ImageView imgSingleCancelChoose,
            ImageView imgSingleChooseLocal,
            ImageView imgSingleSetDsDoor,
            NestedScrollView imgVideoScrollview,
            ConstraintLayout lingganEidtView,
            ConstraintLayout lingganMgr,
            RecyclerView peopleLingganRv,
            Group pointsViewGroup,
            RecyclerView recommendMRv,
            RecyclerView rvTexiao,
            RecyclerView sceneryLingganRv,
            ConstraintLayout selectDoubleLeftAlbumBtn,
            ConstraintLayout selectDoubleRightAlbumBtn,
            ConstraintLayout selectSingleAlbumBtn,
            ConstraintLayout selectThirdLeftAlbumBtn,
            ConstraintLayout selectThirdMiddleAlbumBtn,
            ConstraintLayout selectThirdRightAlbumBtn,
            ConstraintLayout singleImgUploadView,
            ConstraintLayout singleShowLocalView,
            Group singleViewGroup,
            TextView singleViolation,
            TabLayout tabLayout,
            ConstraintLayout texiaoMgr,
            QuateTorPrinterEditText thirdQuateTorPrinter,
            ConstraintLayout thirdClearEdit,
            ConstraintLayout thirdEidtView,
            ImageView thirdLeftImgCancelChoose,
            ImageView thirdLeftImgChooseLocal,
            ConstraintLayout thirdLeftShowLocalView,
            TextView thirdLeftViolation,
            RecyclerView thirdLingganRv,
            ImageView thirdMiddleImgCancelChoose,
            ImageView thirdMiddleImgChooseLocal,
            ConstraintLayout thirdMiddleShowLocalView,
            TextView thirdMiddleViolation,
            ImageView thirdRightImgCancelChoose,
            ImageView thirdRightImgChooseLocal,
            ConstraintLayout thirdRightShowLocalView,
            TextView thirdRightViolation,
            TextView thirdTvWords,
            Group thirdViewGroup,
            View threeLeftCrop,
            View threeMiddleCrop,
            View threeRightCrop,
            TextView tvDoubleMode,
            TextView tvIdeaAll,
            TextView tvMakeVideoBtn,
            View tvMakeVideoNoEnabledBtn,
            TextView tvPoints,
            TextView tvSingleMode,
            TextView tvThirdMode,
            TextView tvWords,
            ViewAnimator viewAnimator) {
        // Each argument is stored as given, with no null checks, so a view missing from the layout
        // leaves its field null and the first dereference throws NullPointerException.
        this.rootView = rootView;
        this.quateTorPrinter = quateTorPrinter;
        this.cDsModeView = cDsModeView;
        this.cLingganTabView = cLingganTabView;
        this.cLingganView = cLingganView;
        this.cTexiaoTabView = cTexiaoTabView;
        this.clearEdit = clearEdit;
        this.doubleQuateTorPrinter = doubleQuateTorPrinter;
        this.doubleClearEdit = doubleClearEdit;
        this.doubleEidtView = doubleEidtView;
        this.doubleLeftImgCancelChoose = doubleLeftImgCancelChoose;
        this.doubleLeftImgChooseLocal = doubleLeftImgChooseLocal;
        this.doubleLeftShowLocalView = doubleLeftShowLocalView;
        this.doubleLeftViolation = doubleLeftViolation;
        this.doubleLingganRv = doubleLingganRv;
        this.doubleRightImgCancelChoose = doubleRightImgCancelChoose;
        this.doubleRightImgChooseLocal = doubleRightImgChooseLocal;
        this.doubleRightShowLocalView = doubleRightShowLocalView;
        this.doubleRightViolation = doubleRightViolation;
        this.doubleTvWords = doubleTvWords;
        this.doubleViewGroup = doubleViewGroup;
        this.hScroll = hScroll;
        this.imgDoubleSetDsDoor = imgDoubleSetDsDoor;
        this.imgSingleCancelChoose = imgSingleCancelChoose;
        this.imgSingleChooseLocal = imgSingleChooseLocal;
        this.imgSingleSetDsDoor = imgSingleSetDsDoor;
        this.imgVideoScrollview = imgVideoScrollview;
        this.lingganEidtView = lingganEidtView;
        this.lingganMgr = lingganMgr;
        this.peopleLingganRv = peopleLingganRv;
        this.pointsViewGroup = pointsViewGroup;
        this.recommendMRv = recommendMRv;
        this.rvTexiao = rvTexiao;
        this.sceneryLingganRv = sceneryLingganRv;
        this.selectDoubleLeftAlbumBtn = selectDoubleLeftAlbumBtn;
        this.selectDoubleRightAlbumBtn = selectDoubleRightAlbumBtn;
        this.selectSingleAlbumBtn = selectSingleAlbumBtn;
        this.selectThirdLeftAlbumBtn = selectThirdLeftAlbumBtn;
        this.selectThirdMiddleAlbumBtn = selectThirdMiddleAlbumBtn;
        this.selectThirdRightAlbumBtn = selectThirdRightAlbumBtn;
        this.singleImgUploadView = singleImgUploadView;
        this.singleShowLocalView = singleShowLocalView;
        this.singleViewGroup = singleViewGroup;
        this.singleViolation = singleViolation;
        this.tabLayout = tabLayout;
        this.texiaoMgr = texiaoMgr;
        this.thirdQuateTorPrinter = thirdQuateTorPrinter;
        this.thirdClearEdit = thirdClearEdit;
        this.thirdEidtView = thirdEidtView;
        this.thirdLeftImgCancelChoose = thirdLeftImgCancelChoose;
        this.thirdLeftImgChooseLocal = thirdLeftImgChooseLocal;
        this.thirdLeftShowLocalView = thirdLeftShowLocalView;
        this.thirdLeftViolation = thirdLeftViolation;
        this.thirdLingganRv = thirdLingganRv;
        this.thirdMiddleImgCancelChoose = thirdMiddleImgCancelChoose;
        this.thirdMiddleImgChooseLocal = thirdMiddleImgChooseLocal;
        this.thirdMiddleShowLocalView = thirdMiddleShowLocalView;
        this.thirdMiddleViolation = thirdMiddleViolation;
        this.thirdRightImgCancelChoose = thirdRightImgCancelChoose;
        this.thirdRightImgChooseLocal = thirdRightImgChooseLocal;
        this.thirdRightShowLocalView = thirdRightShowLocalView;
        this.thirdRightViolation = thirdRightViolation;
        this.thirdTvWords = thirdTvWords;
        this.thirdViewGroup = thirdViewGroup;
        this.threeLeftCrop = threeLeftCrop;
        this.threeMiddleCrop = threeMiddleCrop;
        this.threeRightCrop = threeRightCrop;
        this.tvDoubleMode = tvDoubleMode;
        this.tvIdeaAll = tvIdeaAll;
        this.tvMakeVideoBtn = tvMakeVideoBtn;
        this.tvMakeVideoNoEnabledBtn = tvMakeVideoNoEnabledBtn;
        this.tvPoints = tvPoints;
        this.tvSingleMode = tvSingleMode;
        this.tvThirdMode = tvThirdMode;
        this.tvWords = tvWords;
        this.viewAnimator = viewAnimator;
    }
}
