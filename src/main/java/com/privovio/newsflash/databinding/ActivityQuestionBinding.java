/*
 * Holds typed references to the views of the activity_question layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate R.layout.activity_question and pass the root
 * to bind. bind looks up each of twenty required children by id and constructs the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 * The children include a RecyclerView inside a SwipeRefreshLayout position-independent of nesting,
 * a ViewStub and a Material Components ExtendedFloatingActionButton.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityQuestionBinding implements ViewBinding {
    /**
     * Private and typed as CoordinatorLayout. bind casts the incoming root to this type, so
     * getRoot can return it without a cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout answerHintConstraintLayout;

    @NonNull
    public final EditText answerInputEditText;

    @NonNull
    public final ImageView answerQuestionImageView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final ImageView clearPickImageImageView;

    @NonNull
    public final ConstraintLayout constraintLayout23;

    @NonNull
    public final ConstraintLayout constraintLayout24;

    /**
     * This type comes from the Material Components library. The lookup succeeds only if the layout
     * declares that exact class, or a subclass, under this id.
     */
    @NonNull
    public final ExtendedFloatingActionButton goTopFloatingActionButton;

    @NonNull
    public final ImageView imageView52;

    @NonNull
    public final ImageView pickImageImageView;

    @NonNull
    public final ConstraintLayout previewPickedImageConstraintLayout;

    @NonNull
    public final ImageView previewPickedImageImageView;

    @NonNull
    public final RecyclerView questionContentRecyclerView;

    /**
     * Refers to the stub itself, not to the view it inflates. Once ViewStub.inflate runs, the stub
     * removes itself from the hierarchy and the inflated view takes its place. After that this
     * field points at a detached stub, and calling bind again on the same root would throw at
     * question_not_found_viewStub.
     */
    @NonNull
    public final ViewStub questionNotFoundViewStub;

    @NonNull
    public final SwipeRefreshLayout questionRefreshSwipeRefreshLayout;

    @NonNull
    public final ImageView questionRuleImageView;

    @NonNull
    public final ImageView shareImageView;

    /**
     * A Space only reserves room and draws nothing. It is still a required lookup, so removing it
     * from the layout makes bind throw.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView textView175;

    @NonNull
    public final TextView textView178;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded. Parameter order
     * must match the argument list in bind exactly, because several neighbours share a type, such
     * as the ImageView and ConstraintLayout pairs.
     */
    private ActivityQuestionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout answerHintConstraintLayout,
            @NonNull EditText answerInputEditText, @NonNull ImageView answerQuestionImageView,
            @NonNull ImageView backImageView, @NonNull ImageView clearPickImageImageView,
            @NonNull ConstraintLayout constraintLayout23, @NonNull ConstraintLayout constraintLayout24,
            @NonNull ExtendedFloatingActionButton goTopFloatingActionButton,
            @NonNull ImageView imageView52, @NonNull ImageView pickImageImageView,
            @NonNull ConstraintLayout previewPickedImageConstraintLayout,
            @NonNull ImageView previewPickedImageImageView,
            @NonNull RecyclerView questionContentRecyclerView,
            @NonNull ViewStub questionNotFoundViewStub,
            @NonNull SwipeRefreshLayout questionRefreshSwipeRefreshLayout,
            @NonNull ImageView questionRuleImageView, @NonNull ImageView shareImageView,
            @NonNull Space space, @NonNull TextView textView175, @NonNull TextView textView178) {
        this.rootView = rootView;
        this.answerHintConstraintLayout = answerHintConstraintLayout;
        this.answerInputEditText = answerInputEditText;
        this.answerQuestionImageView = answerQuestionImageView;
        this.backImageView = backImageView;
        this.clearPickImageImageView = clearPickImageImageView;
        this.constraintLayout23 = constraintLayout23;
        this.constraintLayout24 = constraintLayout24;
        this.goTopFloatingActionButton = goTopFloatingActionButton;
        this.imageView52 = imageView52;
        this.pickImageImageView = pickImageImageView;
        this.previewPickedImageConstraintLayout = previewPickedImageConstraintLayout;
        this.previewPickedImageImageView = previewPickedImageImageView;
        this.questionContentRecyclerView = questionContentRecyclerView;
        this.questionNotFoundViewStub = questionNotFoundViewStub;
        this.questionRefreshSwipeRefreshLayout = questionRefreshSwipeRefreshLayout;
        this.questionRuleImageView = questionRuleImageView;
        this.shareImageView = shareImageView;
        this.space = space;
        this.textView175 = textView175;
        this.textView178 = textView178;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout root that bind received. This is the view to pass to
        // setContentView or to add to a parent.
        return rootView;
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams here; passing false makes the inflater return the
        // layout root instead of the parent. bind depends on that root for its CoordinatorLayout
        // cast.
        View root = inflater.inflate(R.layout.activity_question, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuestionBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported after the block.
        int id;
        // Each break leaves id set to the lookup that failed. For example, if the first five views
        // are found but constraintLayout23 is not, id equals R.id.constraintLayout23 when control
        // reaches the error path after the block.
        missingId: {
            id = R.id.answer_hint_constraintLayout;
            ConstraintLayout answerHintConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerHintConstraintLayout == null) {
                break missingId;
            }

            id = R.id.answer_input_editText;
            EditText answerInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (answerInputEditText == null) {
                break missingId;
            }

            id = R.id.answer_question_imageView;
            ImageView answerQuestionImageView = ViewBindings.findChildViewById(rootView, id);
            if (answerQuestionImageView == null) {
                break missingId;
            }

            id = R.id.back_imageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.clear_pick_image_imageView;
            ImageView clearPickImageImageView = ViewBindings.findChildViewById(rootView, id);
            if (clearPickImageImageView == null) {
                break missingId;
            }

            id = R.id.constraintLayout23;
            ConstraintLayout constraintLayout23 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout23 == null) {
                break missingId;
            }

            id = R.id.constraintLayout24;
            ConstraintLayout constraintLayout24 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout24 == null) {
                break missingId;
            }

            id = R.id.go_top_floatingActionButton;
            ExtendedFloatingActionButton goTopFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (goTopFloatingActionButton == null) {
                break missingId;
            }

            id = R.id.imageView52;
            ImageView imageView52 = ViewBindings.findChildViewById(rootView, id);
            if (imageView52 == null) {
                break missingId;
            }

            id = R.id.pick_image_imageView;
            ImageView pickImageImageView = ViewBindings.findChildViewById(rootView, id);
            if (pickImageImageView == null) {
                break missingId;
            }

            id = R.id.preview_picked_image_constraintLayout;
            ConstraintLayout previewPickedImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewPickedImageConstraintLayout == null) {
                break missingId;
            }

            id = R.id.preview_picked_image_imageView;
            ImageView previewPickedImageImageView = ViewBindings.findChildViewById(rootView, id);
            if (previewPickedImageImageView == null) {
                break missingId;
            }

            id = R.id.question_content_recyclerView;
            RecyclerView questionContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (questionContentRecyclerView == null) {
                break missingId;
            }

            // Succeeds only while the stub is still in the hierarchy. bind must therefore run
            // before question_not_found_viewStub is inflated.
            id = R.id.question_not_found_viewStub;
            ViewStub questionNotFoundViewStub = ViewBindings.findChildViewById(rootView, id);
            if (questionNotFoundViewStub == null) {
                break missingId;
            }

            id = R.id.question_refresh_swipeRefreshLayout;
            SwipeRefreshLayout questionRefreshSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionRefreshSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.question_rule_imageView;
            ImageView questionRuleImageView = ViewBindings.findChildViewById(rootView, id);
            if (questionRuleImageView == null) {
                break missingId;
            }

            id = R.id.share_imageView;
            ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
            if (shareImageView == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.textView175;
            TextView textView175 = ViewBindings.findChildViewById(rootView, id);
            if (textView175 == null) {
                break missingId;
            }

            id = R.id.textView178;
            TextView textView178 = ViewBindings.findChildViewById(rootView, id);
            if (textView178 == null) {
                break missingId;
            }

            // The CoordinatorLayout cast happens only after all twenty lookups. A root of the
            // wrong type reaches here and throws ClassCastException rather than the missing-view
            // error.
            return new ActivityQuestionBinding((CoordinatorLayout) rootView, answerHintConstraintLayout,
                    answerInputEditText, answerQuestionImageView, backImageView, clearPickImageImageView,
                    constraintLayout23, constraintLayout24, goTopFloatingActionButton, imageView52,
                    pickImageImageView, previewPickedImageConstraintLayout, previewPickedImageImageView,
                    questionContentRecyclerView, questionNotFoundViewStub, questionRefreshSwipeRefreshLayout,
                    questionRuleImageView, shareImageView, space, textView175, textView178);
        }
        // Converts the failing numeric id into its resource name so the message is readable, for
        // example package:id/constraintLayout23.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path. Callers receive either a complete binding or this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
