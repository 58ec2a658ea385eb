/*
 * Plays a floating "like" effect over an activity each time an item is clicked. Clicks on the same
 * position in quick succession are counted into a streak. For each click, an image built from the
 * streak count's digit bitmaps plus a tier text bitmap rises above the clicked view, and 5 to 9
 * small thumb images fly out in random directions while fading. The thumbs are tinted by tier, or
 * replaced by the user's avatar above 120. All views go into one overlay ViewGroup and remove
 * themselves when their animation ends or is cancelled.
 */
package com.privovio.newsflash.module.newsflash;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privovio.newsflash.R;
import com.privovio.newsflash.module.NewsFlashPrefs;
import com.privovio.newsflash.module.glide.NewsFlashImage;

import java.util.ArrayList;

public class LikeButtonClickAnimation {
    /**
     * Window in milliseconds within which a repeat click on the same position continues the streak
     * instead of starting a new one.
     */
    private static final int LIKE_BUTTON_ANIMATION_INTERVAL_TIME = 2000;
    private Activity mActivity;
    private ViewGroup mAnimationLayout; //用來放置動畫view
    /**
     * Decoded once in the constructor; besides being the small image, its size sets the avatar
     * request size and the small images' starting offset.
     */
    private Bitmap mThumb;
    /**
     * Loaded lazily the first time a streak passes 120 and reused afterwards.
     */
    private Bitmap mHeadImg;  //使用者頭圖
    private LastClickRecord mLastClickRecord; //紀錄上次按下讚按鈕的資料
    /**
     * Tracks only the rising number image's animator, so the next click can cancel it; the small
     * flying images are not tracked.
     */
    private ViewPropertyAnimator viewPropertyAnimator;
    /**
     * One DecelerateInterpolator shared by every animation started here.
     */
    private TimeInterpolator interpolator;

    public LikeButtonClickAnimation(Activity activity, ViewGroup animationLayout) {
        mActivity = activity;
        mThumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_thumb);
        mAnimationLayout = animationLayout;
        mLastClickRecord = new LastClickRecord();
        interpolator = new DecelerateInterpolator();
    }

    /**
     * 按讚按鈕的按壓動畫
     */
    public LikeButtonClickAnimation(Activity activity) {
        // The overlay lookup is static so it can run inside the this(...) call, before any
        // instance field exists.
        this(activity,findOrCreateAnimationLayout(activity));
    }

    /**
     * 初始化動畫要放置的layout
     */
    private static ViewGroup findOrCreateAnimationLayout(final Activity activity) {

        // Looking the overlay up by id first means a second instance in the same activity reuses
        // it instead of inflating another copy.
        final RelativeLayout animationRoot = activity.findViewById(R.id.like_animation_relativeLayout);
        if (animationRoot == null) {
            // 將layout放入主layout中
            final ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Inflating with a parent attaches the layout to the content view, which is why the
            // following findViewById can then find it.
            LayoutInflater.from(activity).inflate(R.layout.layout_like_animation, parent);
            return activity.findViewById(R.id.like_animation_relativeLayout);
        } else {
            return animationRoot;
        }
    }

    /**
     * 連續讚記錄
     *
     * @param view     按讚的物件元件
     * @param position 元件位置
     */
    public void ContinuousClick(View view, int position) {
        long timeStamp = System.currentTimeMillis();

        // TimeStamp is 0 only in a fresh record, so the very first click always starts a new
        // streak. Example at position 3: clicks at 0, 1500 and 3600 ms give counts 1 and 2, then
        // 3600 − 1500 = 2100 ≥ 2000 resets to 1. A different position also resets.
        if (mLastClickRecord.TimeStamp != 0 && (timeStamp - mLastClickRecord.TimeStamp) < LIKE_BUTTON_ANIMATION_INTERVAL_TIME && mLastClickRecord.PreClickPosition == position) {
            mLastClickRecord.LikeCount++;
        } else {
            mLastClickRecord = new LastClickRecord();
            mLastClickRecord.PreClickPosition = position;
            mLastClickRecord.LikeCount = 1;
        }

        // Updated on every click, so the 2000 ms window is measured from the previous click, not
        // from the start of the streak.
        mLastClickRecord.TimeStamp = timeStamp;

        showForumRowLikeAnimation(view, mLastClickRecord.LikeCount);
    }

    /**
     * 設定Like按下去放開後的動作，含有幾個動畫
     *
     * @param clickTarget clickTarget
     * @param likeCount   likeCount
     */
    private void showForumRowLikeAnimation(final View clickTarget, int likeCount) {

        //先取消前一個動畫
        if (viewPropertyAnimator != null) {
            // Cancelling fires onAnimationCancel, which removes the previous number image, so only
            // one count is shown at a time.
            viewPropertyAnimator.cancel();
        }

        //設定主要的視圖位子
        final ImageView image = getNumberImage(likeCount);
        image.setScaleType(ImageView.ScaleType.FIT_START);

        //複製Like按鈕按下的譜數並增高譜數的layout
        final ViewGroup.LayoutParams likeButtonParams = new ViewGroup.LayoutParams(clickTarget.getLayoutParams());
        // −2 is WRAP_CONTENT, so the copied size of the clicked view is discarded and the image
        // takes the composite bitmap's size.
        likeButtonParams.width = -2;
        likeButtonParams.height = -2;
        image.setLayoutParams(likeButtonParams);

        //取得Like按鈕按下去時的X,Y座標
        int[] likeLocation = new int[2];
        // Screen coordinates of the clicked view's top-left corner; the small images start from
        // this same point.
        clickTarget.getLocationOnScreen(likeLocation);

        //手機螢幕密度
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // xdpi and ydpi are physical pixels per inch, so the offsets below are fractions of an
        // inch rather than fixed pixels.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //設定譜數的X、Y座標

        final float divideNum = getDivideNum(likeCount);
        // Larger counts divide by less, shifting further left for the wider digit image. Example
        // with xdpi 400: a count of 7 gives 400/2 = 200 px left, a count of 150 gives 400/1.1 ≈
        // 363 px left. Vertically the image starts half an inch above the view.
        final int animatePositionX = likeLocation[0] - (int) (displayMetrics.xdpi / divideNum);
        final int animatePositionY = likeLocation[1] - ((int) displayMetrics.ydpi) / 2;

        image.setX(animatePositionX);
        image.setY(animatePositionY);
        mAnimationLayout.addView(image);
        // Kept in the field so the next click can cancel this animation.
        viewPropertyAnimator = image.animate();
        viewPropertyAnimator
                .yBy(-200)
                .setDuration(2000)
                .setInterpolator(interpolator)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mAnimationLayout.removeView(image);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mAnimationLayout.removeView(image);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

        //取得上升的小星星數
        final int count = 5 + (int) (Math.random() * 5);

        //增加上升的小星星
        for (int i = 0; i < count; i++) {
            setSmallLikeAnimation(likeLocation, mAnimationLayout, likeCount);
        }

    }

    /**
     * 設定小星星動畫
     *
     * @param likeLocation  likeLocation
     * @param AnimationView AnimationView
     * @param likeCount     likeCount
     */
    private void setSmallLikeAnimation(final int likeLocation[], final ViewGroup AnimationView, int likeCount) {

        // 在按下去的地方長出小愛心或頭像ImageView
        final ImageView image = new ImageView(mActivity);
        // Above 120 the avatar replaces the tinted thumb. While mHeadImg is still null, each image
        // in the same burst starts its own load, and each callback fills only its own image. Until
        // the load completes, an image is already animating with no bitmap.
        if (likeCount > 120) {
            if (mHeadImg == null) {
                // The request is sized to the thumb's width and height so the avatar matches the
                // small image size.
                NewsFlashImage.getBitmap(mActivity, NewsFlashPrefs.Companion.getInstance().getAvatarImagePath(), new CustomTarget<Bitmap>(mThumb.getWidth(), mThumb.getHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mHeadImg = resource;

                        image.setImageBitmap(mHeadImg);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            } else {
                image.setImageBitmap(mHeadImg);
            }
        } else {
            image.setImageBitmap(mThumb);
            // The tint follows the streak tiers; see getLikeImageColor.
            image.setColorFilter(getLikeImageColor(likeCount));
        }

        final int animatePositionX = likeLocation[0];
        // Starts at the view's left edge, one thumb height above its top.
        final int animatePositionY = likeLocation[1] - mThumb.getHeight();

        image.setX(animatePositionX);
        image.setY(animatePositionY);
        AnimationView.addView(image);

        //設定小愛心飛行的數值
        final int animateMoveX = (int) (Math.random() * 1000);
        final int animateMoveY = (int) (Math.random() * 1000);
        final int move_plus_x = (Math.random() > 0.5) ? 1 : -1;
        final int move_plus_y = (Math.random() > 0.5) ? 1 : -1;

        image.animate()
                .xBy(animateMoveX * move_plus_x)
                .yBy(animateMoveY * move_plus_y)
                .alpha(0)
                .setDuration(2000)
                .setInterpolator(interpolator)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimationView.removeView(image);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        AnimationView.removeView(image);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Builds the count image from its decimal digits. Example: 27 becomes "2","7", giving like_2
     * and like_7 side by side, then like_ch_d (count ≤ 50) is appended to the right.
     */
    private ImageView getNumberImage(int likeCount) {
        ImageView imageView = null;
        // Streak counts start at 1 and only increase, so every character here is a digit that
        // parseInt accepts.
        final String likeCountStr = String.valueOf(likeCount);
        final int len = likeCountStr.length();
        final ArrayList<Bitmap> bitmapList = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            final String imageNumber = likeCountStr.substring(i, i + 1);
            final int number = Integer.parseInt(imageNumber);
            final Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), getNumberImageResource(number));
            bitmapList.add(bitmap);
        }

        // The digit strip is merged first, then merged again with the text bitmap as one unit.
        final Bitmap numberBitmap = createSingleImageFromMultipleImages(bitmapList);
        final Bitmap textBitmap = BitmapFactory.decodeResource(mActivity.getResources(), getTextImageId(likeCount));
        final ArrayList<Bitmap> bitmapList2 = new ArrayList<>();
        bitmapList2.add(numberBitmap);
        bitmapList2.add(textBitmap);
        final Bitmap bitmap = createSingleImageFromMultipleImages(bitmapList2);

        imageView = new ImageView(mActivity);
        imageView.setImageBitmap(bitmap);

        return imageView;
    }

    private int getLikeImageColor(int likeCount) {
        // Tiers: ≤5, ≤10, ≤25, ≤50, ≤80, and above. Counts over 120 show the avatar without this
        // tint, so the sixth colour applies to 81 through 120.
        return likeCount <= 5 ? ColorCollection.INSTANCE.getLIKE_ANIM_COLOR_ONE() :
                likeCount <= 10 ? ColorCollection.INSTANCE.getLIKE_ANIM_COLOR_TWO() :
                        likeCount <= 25 ? ColorCollection.INSTANCE.getLIKE_ANIM_COLOR_THREE() :
                                likeCount <= 50 ? ColorCollection.INSTANCE.getLIKE_ANIM_COLOR_FOUR() :
                                        likeCount <= 80 ? ColorCollection.INSTANCE.getLIKE_ANIM_COLOR_FIVE() :
                                                ColorCollection.INSTANCE.getLIKE_ANIM_COLOR_SIX();

    }


    /**
     * Joins bitmaps left to right, top-aligned: width is the sum and height the maximum. Example:
     * 30×40 and 50×60 give 80×60, with the second drawn at x = 30. An empty or null list returns
     * null; the callers here always pass two or more entries.
     */
    private Bitmap createSingleImageFromMultipleImages(ArrayList<Bitmap> bitmapList) {

        if (bitmapList == null || bitmapList.size() == 0) {
            return null;
        }

        // Seeding with the first bitmap's height is safe because the loop still checks every
        // bitmap, including the first.
        int height = bitmapList.get(0).getHeight();
        int width = 0;

        // 寬度相加，高度取最大值
        for (Bitmap bmp : bitmapList) {
            width += bmp.getWidth();

            if (height < bmp.getHeight()) {
                height = bmp.getHeight();
            }
        }

        int tmpWidth = 0;

        // ARGB_8888 keeps the area below shorter bitmaps transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        for (Bitmap bmp : bitmapList) {
            canvas.drawBitmap(bmp, tmpWidth, 0, null);
            tmpWidth += bmp.getWidth();
        }

        return result;
    }

    private float getDivideNum(int likeCount) {
        //依照讚的數量，回傳要除的數值
        return likeCount < 10 ? 2f :
                likeCount < 100 ? 1.4f :
                        likeCount < 120 ? 1.2f :
                                likeCount < 300 ? 1.1f : 0.9f;
    }

    private int getNumberImageResource(int number) {
        //將對應的int轉到該顯示的數字
        switch (number) {
            // default falls through to case 0, so any value outside 0–9 shows the zero digit.
            default:
            case 0:
                return R.drawable.like_0;
            case 1:
                return R.drawable.like_1;
            case 2:
                return R.drawable.like_2;
            case 3:
                return R.drawable.like_3;
            case 4:
                return R.drawable.like_4;
            case 5:
                return R.drawable.like_5;
            case 6:
                return R.drawable.like_6;
            case 7:
                return R.drawable.like_7;
            case 8:
                return R.drawable.like_8;
            case 9:
                return R.drawable.like_9;
        }
    }

    private int getTextImageId(int likeCount) {
        // Eight tiers with inclusive upper bounds. For example, 120 selects like_ch_f and 121
        // selects like_ch_g.
        return likeCount <= 5 ? R.drawable.like_ch_a :
                likeCount <= 10 ? R.drawable.like_ch_b :
                        likeCount <= 25 ? R.drawable.like_ch_c :
                                likeCount <= 50 ? R.drawable.like_ch_d :
                                        likeCount <= 80 ? R.drawable.like_ch_e :
                                                likeCount <= 120 ? R.drawable.like_ch_f :
                                                        likeCount <= 300 ? R.drawable.like_ch_g : R.drawable.like_ch_h;
    }

    /**
     * Streak state for one position; a TimeStamp of 0 marks a record that has seen no click yet.
     */
    private static class LastClickRecord {
        public long TimeStamp;
        public int PreClickPosition;
        public int LikeCount;
    }
}
